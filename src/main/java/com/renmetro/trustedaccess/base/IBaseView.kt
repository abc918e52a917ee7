/*
 * Views expose their presenter, of type T, as a mutable property.
 */
package com.renmetro.trustedaccess.base

interface IBaseView<T> {
    var mPresenter: T
}

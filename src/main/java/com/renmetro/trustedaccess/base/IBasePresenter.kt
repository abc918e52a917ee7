/*
 * Presenter lifecycle callbacks, each a default no-op that implementers override as needed.
 */
package com.renmetro.trustedaccess.base

interface IBasePresenter {
    fun onResume() {}
    fun onPause() {}
    fun onCreate() {}
    fun onDestroy() {}
}

/*
 * Concrete payload entity stored in table "unknown", with only the inherited columns.
 */
package com.renmetro.trustedaccess.data.entity.base

import androidx.room.Entity

@Entity(tableName = "unknown")
class UnknownEntity : IPayloadEntity() {

}

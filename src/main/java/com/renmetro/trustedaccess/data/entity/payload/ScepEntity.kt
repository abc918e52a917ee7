/*
 * Holds a SCEP payload that Gson fills from the keys PayloadContent, InstalledAlias and
 * InstalledPayloadVersion, on top of the IPayloadEntity fields. Before a stored record is
 * replaced, prepareToUpdate copies its row ID and install state into the new entity. Equality
 * compares only the properties listed in the companion array.
 */
package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class ScepEntity(): IPayloadEntity() {

    @SerializedName("PayloadContent")
    var mScepContent: ScepContent? = null

    @SerializedName("InstalledAlias")
    var mInstalledAlias:String? = null

    @SerializedName("InstalledPayloadVersion")
    var mInstalledPayloadVersion:Int=-1

    override fun prepareToUpdate(record: IBaseEntity) {
        (record as? ScepEntity)?.let {
            mAutoID = it.mAutoID
            // The installed certificate stays known, so it is replaced or removed later.
            mInstalledAlias = it.mInstalledAlias
            mInstalledPayloadVersion = it.mInstalledPayloadVersion
        }?: run {
            // A record of another type has no row to reuse, so the ID is reset to -1.
            mAutoID = -1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other===this){
           return true
        }else {
            if(other is ScepEntity){
                // The install alias and version are not in the list, so two entities that differ
                // only there are equal.
                for(field in mProperties){
                    if(field.get(this)!=field.get(other))
                        return false
                }
                return true
            }else
                return false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }

    companion object{
        private val mProperties: Array<KMutableProperty1<ScepEntity, out Any?>> = arrayOf(ScepEntity::mPayloadUUID,ScepEntity::mParentPayloadUUID,ScepEntity::mPayloadDisplayName,ScepEntity::mPayloadOrganization,ScepEntity:: mPayloadDescription,ScepEntity::mPayloadIdentifier,ScepEntity::mPayloadType,ScepEntity::mPayloadKey,ScepEntity::mPayloadVersion,ScepEntity::mScepContent)
    }
}

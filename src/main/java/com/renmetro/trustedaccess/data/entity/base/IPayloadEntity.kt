package com.renmetro.trustedaccess.data.entity.base

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
abstract class IPayloadEntity : IBaseEntity {
    /**
     * At 0 Room treats the key as unset and assigns one on insert, so mUniqueID only identifies a
     * row after it is stored.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("auto_id")
    var mAutoID : Int = 0

    override val mUniqueID: Int
        get() = mAutoID

    // Identity that other payload entity that current entity associated with.
    @ColumnInfo(name = "parent_auto_id")
    @SerializedName("parent_auto_id")
    var mParentAutoID : Int = -1

    @SerializedName("PayloadType")
    var mPayloadType : String? = null

    @SerializedName("PayloadDisplayName")
    var mPayloadDisplayName : String? = null

    @SerializedName("PayloadIdentifier")
    var mPayloadIdentifier : String? = null

    @SerializedName("PayloadOrganization")
    var mPayloadOrganization : String? = null

    @SerializedName("PayloadVersion")
    var mPayloadVersion : Int = 0

    @SerializedName("PayloadUUID")
    var mPayloadUUID = ""

    @SerializedName("PayloadDescription")
    var mPayloadDescription : String? = null

    @SerializedName("PayloadKey")
    var mPayloadKey : String? = null

    @ColumnInfo(name = "parent_payload_uuid")
    @SerializedName("parent_payload_uuid")
    var mParentPayloadUUID = ""

    override val mBackendID : String
        get() = mPayloadUUID

}

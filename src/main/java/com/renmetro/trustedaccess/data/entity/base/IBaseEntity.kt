package com.renmetro.trustedaccess.data.entity.base

/**
 * Stands for base entity element
 */
interface IBaseEntity {

    // Room local database key
    val mUniqueID: Int

    // backend id
    val mBackendID: String

    /**
     * Lifecycle hooks default to no-ops, so implementers override only the ones they need.
     */
    fun prepareToUse(){

    }
    fun prepareToUpdate(record : IBaseEntity){

    }

    fun prepareToInsert(){

    }

    fun prepareToDelete(){

    }

    /**
     * foreignKey may be empty, since it is a vararg.
     */
    fun formalizeSelf(vararg foreignKey: Int) {

    }

    fun formalizeChildren() {

    }
}

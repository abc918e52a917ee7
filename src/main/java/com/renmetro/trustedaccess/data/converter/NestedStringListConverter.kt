/*
 * Room converter that stores a three-level nested list of strings as Gson JSON text; reading
 * relies on Gson building an ArrayList for the outer List type.
 */
package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class NestedStringListConverter {

    @TypeConverter
    fun fromString(value: String?): ArrayList<List<List<String>>>? {
        val listType: Type = object : TypeToken<List<List<List<String>>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<List<List<String>>>?): String {
        return Gson().toJson(list)
    }
}

/*
 * Room converter that stores a List<Int> as Gson JSON text: a null list is written as the text
 * null, and a null column reads back as null.
 */
package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class IntListConverter {

    @TypeConverter
    fun fromInt(value: String?): List<Int>? {
        val listType: Type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<Int>?): String {
        return Gson().toJson(list)
    }
}

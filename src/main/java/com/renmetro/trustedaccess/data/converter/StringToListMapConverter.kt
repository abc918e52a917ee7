/*
 * Room converter that stores a map from string keys to string lists as Gson JSON text; a null map
 * round-trips through the text null.
 */
package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringToListMapConverter {
    @TypeConverter
    fun fromString(value: String?): Map<String, List<String>>? {
        val mapType = object : TypeToken<Map<String, List<String>>>() {}.type
        return Gson().fromJson(value, mapType)
    }

    @TypeConverter
    fun fromArrayList(map: Map<String, List<String>>?): String {
        return Gson().toJson(map)
    }
}

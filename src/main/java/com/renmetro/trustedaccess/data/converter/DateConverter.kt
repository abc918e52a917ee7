package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromString(value: String?): Date? {
        val listType: Type = object : TypeToken<Date>() {}.type
        // The column holds Gson's JSON form of the Date, so it must be read back with the same
        // Gson date format.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromDate(date: Date?): String {
        // A null date is written as the text null.
        return Gson().toJson(date)
    }
}

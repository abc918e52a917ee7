package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromString(value: String?): Date? {
        val dateType: Type = object : TypeToken<Date>() {}.type
        // The column holds the time in milliseconds. Rows written before hold Gson's JSON form of
        // the Date, which is read back with the same Gson date format.
        return value?.toLongOrNull()?.let { Date(it) } ?: Gson().fromJson(value, dateType)
    }

    @TypeConverter
    fun fromDate(date: Date?): String {
        // The time is kept in milliseconds, so it reads back whole in any locale. A null date is
        // written as the text null.
        return date?.time?.toString() ?: Gson().toJson(date)
    }
}

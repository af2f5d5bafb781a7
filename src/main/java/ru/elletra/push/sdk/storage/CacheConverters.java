package ru.elletra.push.sdk.storage;

import androidx.room.TypeConverter;

import java.util.Date;

/** Dates are stored as milliseconds since the epoch. */
public class CacheConverters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}

/*
 * Room type converters that store a Date as UTC text with fixed-width, zero-padded fields, so that
 * comparing the text compares the times. Null maps to null in both directions.
 */
package com.norridex.ecat.database.entities;

import androidx.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stores dates as sortable UTC text, so that ORDER BY on a date column follows time.
 */
public class TimestampConverter {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * A new formatter is made on each call, since SimpleDateFormat is not thread-safe. Locale.US
     * keeps the digits ASCII.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @TypeConverter
    public static String dateToTimestamp(Date date) {
        return date == null ? null : format().format(date);
    }

    @TypeConverter
    public static Date fromTimestamp(String value) {
        if (value == null) {
            return null;
        }
        try {
            // For example, epoch 0 is written as "1970-01-01 00:00:00.000" and reads back as the
            // same Date.
            return format().parse(value);
        } catch (ParseException e) {
            // Text that does not parse reads back as null instead of throwing.
            return null;
        }
    }
}

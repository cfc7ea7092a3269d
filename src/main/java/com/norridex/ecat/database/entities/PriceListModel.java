/*
 * Plain class not annotated as a Room entity, holding a status flag and two timestamps, with no
 * accessors.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import java.util.Date;

public class PriceListModel {
    private boolean status;
    @ColumnInfo(name = "created_at")
    @TypeConverters(TimestampConverter.class)
    private Date createdAt;
    @ColumnInfo(name = "modified_at")
    @TypeConverters(TimestampConverter.class)
    private Date modifiedAt;
}

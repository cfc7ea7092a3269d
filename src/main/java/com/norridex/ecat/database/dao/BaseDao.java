/*
 * Generic DAO base: update returns the changed-row count, and the list insert replaces conflicting
 * rows and returns their row ids.
 */
package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class BaseDao<T> {

    @Update
    public abstract int update(T obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insert(List<T> dbObjects);
}

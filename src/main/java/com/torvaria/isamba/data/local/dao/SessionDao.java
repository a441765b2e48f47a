/*
 * Room DAO over key-value session rows: add or replace, change in place, read, and delete by key
 * or all at once.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torvaria.isamba.data.model.local.SessionEntity;

/**
 * Key-value rows; findByKey answers null for an absent key.
 */
@Dao
public interface SessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SessionEntity entity);

    @Update
    void update(SessionEntity entity);

    /**
     * `key` is quoted because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM SessionEntity WHERE `key` = :key LIMIT 1")
    SessionEntity findByKey(String key);

    @Query("DELETE FROM SessionEntity WHERE `key` = :key")
    void deleteByKey(String key);

    @Query("DELETE FROM SessionEntity")
    void deleteAll();
}

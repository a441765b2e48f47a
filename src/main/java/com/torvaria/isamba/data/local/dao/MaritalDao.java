/*
 * Room DAO for MaritalEntity rows, found singly by code or listed in id order.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.MaritalEntity;

import java.util.List;

@Dao
public interface MaritalDao {
    /**
     * Because of the unique index on code, a repeated code replaces the old row, and the new row
     * gets a new generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MaritalEntity entity);

    @Query("DELETE FROM MaritalEntity")
    void deleteAll();

    @Query("SELECT * FROM MaritalEntity WHERE code = :kode LIMIT 1")
    MaritalEntity findByKode(String kode);

    @Query("SELECT * FROM MaritalEntity ORDER BY id")
    List<MaritalEntity> findAll();
}

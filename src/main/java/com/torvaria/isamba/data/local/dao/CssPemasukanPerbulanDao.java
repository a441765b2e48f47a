/*
 * Room DAO for the CssPemasukanPerbulan pick list; single rows are found by kode, the whole list
 * in id order.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssPemasukanPerbulanEntity;

import java.util.List;

@Dao
public interface CssPemasukanPerbulanDao {
    /**
     * On a primary-key or unique-index clash, SQLite deletes the old row and inserts this one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssPemasukanPerbulanEntity entity);

    @Query("DELETE FROM CssPemasukanPerbulanEntity")
    void deleteAll();

    @Query("SELECT * FROM CssPemasukanPerbulanEntity WHERE kode = :kode LIMIT 1")
    CssPemasukanPerbulanEntity findByKode(String kode);

    @Query("SELECT * FROM CssPemasukanPerbulanEntity ORDER BY id")
    List<CssPemasukanPerbulanEntity> findAll();
}

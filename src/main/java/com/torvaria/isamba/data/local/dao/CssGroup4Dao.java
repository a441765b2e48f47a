/*
 * Room DAO for the CssGroup4 pick list: insert with replace, clear, find by kode, and list all by
 * id.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssGroup4Entity;

import java.util.List;

@Dao
public interface CssGroup4Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssGroup4Entity entity);

    /**
     * Clearing before inserting a fresh list is needed because insert alone never removes rows the
     * new list lacks.
     */
    @Query("DELETE FROM CssGroup4Entity")
    void deleteAll();

    @Query("SELECT * FROM CssGroup4Entity WHERE kode = :kode LIMIT 1")
    CssGroup4Entity findByKode(String kode);

    @Query("SELECT * FROM CssGroup4Entity ORDER BY id")
    List<CssGroup4Entity> findAll();
}

/*
 * Room DAO for the DepGroup4 pick list, shaped like the Css pick-list DAOs.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.DepGroup4Entity;

import java.util.List;

@Dao
public interface DepGroup4Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DepGroup4Entity entity);

    @Query("DELETE FROM DepGroup4Entity")
    void deleteAll();

    /**
     * Returns null when the kode is absent; LIMIT 1 stops at the first matching row.
     */
    @Query("SELECT * FROM DepGroup4Entity WHERE kode = :kode LIMIT 1")
    DepGroup4Entity findByKode(String kode);

    @Query("SELECT * FROM DepGroup4Entity ORDER BY id")
    List<DepGroup4Entity> findAll();
}

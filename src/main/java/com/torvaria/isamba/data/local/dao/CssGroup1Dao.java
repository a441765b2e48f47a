/*
 * Room DAO that stores, clears and reads the CssGroup1 pick list, finding single rows by kode.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssGroup1Entity;

import java.util.List;

@Dao
public interface CssGroup1Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssGroup1Entity entity);

    @Query("DELETE FROM CssGroup1Entity")
    void deleteAll();

    /**
     * Gives null for an unknown kode; with duplicate kodes, LIMIT 1 returns one of them, and the
     * query does not fix which.
     */
    @Query("SELECT * FROM CssGroup1Entity WHERE kode = :kode LIMIT 1")
    CssGroup1Entity findByKode(String kode);

    @Query("SELECT * FROM CssGroup1Entity ORDER BY id")
    List<CssGroup1Entity> findAll();
}

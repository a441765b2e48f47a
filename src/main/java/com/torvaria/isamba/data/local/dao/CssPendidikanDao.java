/*
 * Room DAO for the CssPendidikan pick list, cleared in one statement and refilled row by row.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssPendidikanEntity;

import java.util.List;

@Dao
public interface CssPendidikanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssPendidikanEntity entity);

    @Query("DELETE FROM CssPendidikanEntity")
    void deleteAll();

    /**
     * Returns null for an unknown kode and at most one row for a known one.
     */
    @Query("SELECT * FROM CssPendidikanEntity WHERE kode = :kode LIMIT 1")
    CssPendidikanEntity findByKode(String kode);

    @Query("SELECT * FROM CssPendidikanEntity ORDER BY id")
    List<CssPendidikanEntity> findAll();
}

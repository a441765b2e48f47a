/*
 * Room DAO for the CssJabatan pick list, read by kode or in full.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssJabatanEntity;

import java.util.List;

@Dao
public interface CssJabatanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssJabatanEntity entity);

    @Query("DELETE FROM CssJabatanEntity")
    void deleteAll();

    /**
     * Matches kode exactly as stored; a null argument matches no row, since SQL equality with NULL
     * is never true.
     */
    @Query("SELECT * FROM CssJabatanEntity WHERE kode = :kode LIMIT 1")
    CssJabatanEntity findByKode(String kode);

    @Query("SELECT * FROM CssJabatanEntity ORDER BY id")
    List<CssJabatanEntity> findAll();
}

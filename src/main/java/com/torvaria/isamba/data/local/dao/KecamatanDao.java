/*
 * Room DAO for Kecamatan rows, filtered by two parent codes instead of a code of their own.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.KecamatanEntity;

import java.util.List;

@Dao
public interface KecamatanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KecamatanEntity entity);

    @Query("DELETE FROM KecamatanEntity")
    void deleteAll();

    /**
     * Both codes must match. A null for either matches nothing, and no match gives an empty list
     * rather than null.
     */
    @Query("SELECT * FROM KecamatanEntity WHERE provinsi_code = :provinsi_code AND kotakab_code = :kotakab_code ORDER BY id")
    List<KecamatanEntity> findByKode(String provinsi_code, String kotakab_code);

    @Query("SELECT * FROM KecamatanEntity ORDER BY id")
    List<KecamatanEntity> findAll();
}

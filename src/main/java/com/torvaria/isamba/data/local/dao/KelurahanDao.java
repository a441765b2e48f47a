/*
 * Room DAO for Kelurahan rows, listed only under a given province, KotaKab and Kecamatan code.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.KelurahanEntity;

import java.util.List;

@Dao
public interface KelurahanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KelurahanEntity entity);

    @Query("DELETE FROM KelurahanEntity")
    void deleteAll();

    /**
     * All three codes must match together, so a right Kecamatan code with a wrong province or
     * KotaKab code lists nothing. No match gives an empty list.
     */
    @Query("SELECT * FROM KelurahanEntity WHERE provinsi_code = :provinsi_code AND kotakab_code = :kotakab_code AND kecamatan_code = :kecamatan_code ORDER BY id")
    List<KelurahanEntity> findByKode(String provinsi_code, String kotakab_code, String kecamatan_code);

    @Query("SELECT * FROM KelurahanEntity ORDER BY id")
    List<KelurahanEntity> findAll();
}

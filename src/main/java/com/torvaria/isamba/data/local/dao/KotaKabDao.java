/*
 * Room DAO for KotaKab rows, read in full or narrowed to one provinsi_code.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.KotaKabEntity;

import java.util.List;

@Dao
public interface KotaKabDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KotaKabEntity entity);

    @Query("DELETE FROM KotaKabEntity")
    void deleteAll();

    /**
     * Gives an empty list, not null, when the province has no stored rows; results keep id order.
     */
    @Query("SELECT * FROM KotaKabEntity WHERE provinsi_code = :provinsi_code ORDER BY id")
    List<KotaKabEntity> findByProvinsi(String provinsi_code);

    @Query("SELECT * FROM KotaKabEntity ORDER BY id")
    List<KotaKabEntity> findAll();
}

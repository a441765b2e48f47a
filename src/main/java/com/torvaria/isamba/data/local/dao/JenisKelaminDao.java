/*
 * Room DAO for JenisKelaminEntity rows, found by their code column.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.JenisKelaminEntity;

import java.util.List;

@Dao
public interface JenisKelaminDao {
    /**
     * The entity has a unique index on code, so inserting an existing code deletes that row and
     * adds the new one with a freshly generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(JenisKelaminEntity entity);

    @Query("DELETE FROM JenisKelaminEntity")
    void deleteAll();

    @Query("SELECT * FROM JenisKelaminEntity WHERE code = :kode LIMIT 1")
    JenisKelaminEntity findByKode(String kode);

    @Query("SELECT * FROM JenisKelaminEntity ORDER BY id")
    List<JenisKelaminEntity> findAll();
}

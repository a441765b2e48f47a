/*
 * Room DAO for the CssAgunan pick list, with single rows found by the kode column.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssAgunanEntity;

import java.util.List;

@Dao
public interface CssAgunanDao {
    /**
     * REPLACE acts only when the row clashes on the primary key or a unique index; otherwise every
     * call adds another row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssAgunanEntity entity);

    @Query("DELETE FROM CssAgunanEntity")
    void deleteAll();

    @Query("SELECT * FROM CssAgunanEntity WHERE kode = :kode LIMIT 1")
    CssAgunanEntity findByKode(String kode);

    @Query("SELECT * FROM CssAgunanEntity ORDER BY id")
    List<CssAgunanEntity> findAll();
}

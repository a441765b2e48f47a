/*
 * Room DAO for the CssHunian pick list; rows are written one at a time and read singly by kode or
 * all at once.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssHunianEntity;

import java.util.List;

@Dao
public interface CssHunianDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssHunianEntity entity);

    @Query("DELETE FROM CssHunianEntity")
    void deleteAll();

    /**
     * A null result means the kode is not stored.
     */
    @Query("SELECT * FROM CssHunianEntity WHERE kode = :kode LIMIT 1")
    CssHunianEntity findByKode(String kode);

    @Query("SELECT * FROM CssHunianEntity ORDER BY id")
    List<CssHunianEntity> findAll();
}

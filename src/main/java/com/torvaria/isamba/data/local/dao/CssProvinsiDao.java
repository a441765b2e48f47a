/*
 * Room DAO for the CssProvinsi pick list, looked up singly by kode or listed whole.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssProvinsiEntity;

import java.util.List;

@Dao
public interface CssProvinsiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssProvinsiEntity entity);

    /**
     * Deletes every row in one statement with no filter, so a partial refresh has to rely on
     * insert alone.
     */
    @Query("DELETE FROM CssProvinsiEntity")
    void deleteAll();

    @Query("SELECT * FROM CssProvinsiEntity WHERE kode = :kode LIMIT 1")
    CssProvinsiEntity findByKode(String kode);

    @Query("SELECT * FROM CssProvinsiEntity ORDER BY id")
    List<CssProvinsiEntity> findAll();
}

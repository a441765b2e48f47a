/*
 * Room DAO for the CssLamaKerja pick list, with an insert that replaces on conflict, a clear, and
 * two reads.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssLamaKerjaEntity;

import java.util.List;

@Dao
public interface CssLamaKerjaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssLamaKerjaEntity entity);

    @Query("DELETE FROM CssLamaKerjaEntity")
    void deleteAll();

    @Query("SELECT * FROM CssLamaKerjaEntity WHERE kode = :kode LIMIT 1")
    CssLamaKerjaEntity findByKode(String kode);

    /**
     * Ordered by id, so the list keeps a stable order between calls rather than whatever order
     * SQLite scans in.
     */
    @Query("SELECT * FROM CssLamaKerjaEntity ORDER BY id")
    List<CssLamaKerjaEntity> findAll();
}

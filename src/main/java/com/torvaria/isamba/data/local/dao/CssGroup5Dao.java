/*
 * Room DAO for the CssGroup5 pick list, with the same insert, clear, kode lookup and id-ordered
 * listing as the other pick-list DAOs.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.CssGroup5Entity;

import java.util.List;

@Dao
public interface CssGroup5Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CssGroup5Entity entity);

    @Query("DELETE FROM CssGroup5Entity")
    void deleteAll();

    @Query("SELECT * FROM CssGroup5Entity WHERE kode = :kode LIMIT 1")
    CssGroup5Entity findByKode(String kode);

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM CssGroup5Entity ORDER BY id")
    List<CssGroup5Entity> findAll();
}

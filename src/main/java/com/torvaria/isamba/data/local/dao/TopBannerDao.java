/*
 * Room DAO that stores, clears and lists banner rows; it has no lookup of a single banner.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.TopBannerEntity;

import java.util.List;

@Dao
public interface TopBannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TopBannerEntity entity);

    @Query("DELETE FROM TopBannerEntity")
    void deleteAll();

    /**
     * Rows come back in id order.
     */
    @Query("SELECT * FROM TopBannerEntity ORDER BY id")
    List<TopBannerEntity> findAll();
}

/*
 * Room DAO for DepProduk rows, whose lookup column is kode_produk rather than kode.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.DepProdukEntity;

import java.util.List;

@Dao
public interface DepProdukDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DepProdukEntity entity);

    @Query("DELETE FROM DepProdukEntity")
    void deleteAll();

    /**
     * The kode argument is bound to the kode_produk column; null comes back when no product row
     * matches.
     */
    @Query("SELECT * FROM DepProdukEntity WHERE kode_produk = :kode LIMIT 1")
    DepProdukEntity findByKode(String kode);

    @Query("SELECT * FROM DepProdukEntity ORDER BY id")
    List<DepProdukEntity> findAll();
}

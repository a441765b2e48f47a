/*
 * Room DAO for the bank list: insert that replaces on conflict, a full clear, a lookup by the code
 * column, and all rows in id order.
 */
package com.torvaria.isamba.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvaria.isamba.data.model.local.BankEntity;

import java.util.List;

/**
 * A repeated code replaces the stored row instead of adding another.
 */
@Dao
public interface BankDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BankEntity entity);

    @Query("DELETE FROM BankEntity")
    void deleteAll();

    /**
     * Answers null when no row has the code; LIMIT 1 returns a single row even if codes repeat.
     */
    @Query("SELECT * FROM BankEntity WHERE code = :kode LIMIT 1")
    BankEntity findByKode(String kode);

    @Query("SELECT * FROM BankEntity ORDER BY id")
    List<BankEntity> findAll();
}

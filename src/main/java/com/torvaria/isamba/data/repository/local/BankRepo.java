/*
 * Static pass-through over the bank table: insert a BankEntity, clear the table, fetch one entity
 * by kode, or list every row, each call forwarded straight to the DAO.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.BankDao;
import com.torvaria.isamba.data.model.local.BankEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class BankRepo {
    /**
     * Evaluated when BankRepo is first used, so App.getAppDatabase() must already be able to
     * supply the database then.
     */
    private static BankDao dao = App.getAppDatabase().bankDao();

    public static void add(BankEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    public static BankEntity get(String kode) {
        return dao.findByKode(kode);
    }

    public static List<BankEntity> getAll() {
        return dao.findAll();
    }
}

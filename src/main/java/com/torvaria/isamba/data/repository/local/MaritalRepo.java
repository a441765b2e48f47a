/*
 * Static pass-through over the MaritalEntity table: insert, clear, single lookup by kode, or full
 * listing, each forwarded to the DAO.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.MaritalDao;
import com.torvaria.isamba.data.model.local.MaritalEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class MaritalRepo {
    /**
     * Evaluated on first use of MaritalRepo, so the app database must be obtainable by then.
     */
    private static MaritalDao dao = App.getAppDatabase().maritalDao();

    public static void add(MaritalEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Returns the DAO's result for kode unchanged.
     */
    public static MaritalEntity get(String kode) {
        return dao.findByKode(kode);
    }

    public static List<MaritalEntity> getAll() {
        return dao.findAll();
    }
}

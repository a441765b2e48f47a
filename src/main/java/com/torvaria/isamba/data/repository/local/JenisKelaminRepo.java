/*
 * Static pass-through over the JenisKelaminEntity table: insert, clear, fetch one by kode, or list
 * all, each delegated to the DAO unchanged.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.JenisKelaminDao;
import com.torvaria.isamba.data.model.local.JenisKelaminEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class JenisKelaminRepo {
    /**
     * Evaluated on first use of the class, so the app database must already be reachable then.
     */
    private static JenisKelaminDao dao = App.getAppDatabase().jenisKelaminDao();

    public static void add(JenisKelaminEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Returns the DAO's result for kode as is, with no fallback here.
     */
    public static JenisKelaminEntity get(String kode) {
        return dao.findByKode(kode);
    }

    public static List<JenisKelaminEntity> getAll() {
        return dao.findAll();
    }


}

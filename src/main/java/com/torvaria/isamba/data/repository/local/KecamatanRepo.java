/*
 * Static access to KecamatanEntity rows; unlike the single-kode repositories, get returns a list
 * filtered by two parent codes.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.KecamatanDao;
import com.torvaria.isamba.data.model.local.KecamatanEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class KecamatanRepo {

    private static KecamatanDao dao = App.getAppDatabase().kecamatanDao();

    public static void add(KecamatanEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Passes provinsi_code then kotakab_code to findByKode in that order; swapping the arguments
     * sends a different query.
     */
    public static List<KecamatanEntity> get(String provinsi_code, String kotakab_code) {
        return dao.findByKode(provinsi_code,kotakab_code);
    }

    /**
     * Returns every row without filtering by parent code.
     */
    public static List<KecamatanEntity> getAll() {
        return dao.findAll();
    }

}

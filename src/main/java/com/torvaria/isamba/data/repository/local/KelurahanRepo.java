/*
 * Static access to KelurahanEntity rows, with get narrowing the list by three parent codes.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.KelurahanDao;
import com.torvaria.isamba.data.model.local.KelurahanEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class KelurahanRepo {
    private static KelurahanDao dao = App.getAppDatabase().kelurahanDao();

    public static void add(KelurahanEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    /**
     * The codes reach findByKode in order provinsi_code, kotakab_code, kecamatan_code; all three
     * are passed even if one is null.
     */
    public static List<KelurahanEntity> get(String provinsi_code, String kotakab_code, String kecamatan_code) {
        return dao.findByKode(provinsi_code,kotakab_code,kecamatan_code);
    }

    /**
     * Returns every row regardless of codes.
     */
    public static List<KelurahanEntity> getAll() {
        return dao.findAll();
    }


}

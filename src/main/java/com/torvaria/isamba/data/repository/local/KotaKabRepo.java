/*
 * Static access to KotaKabEntity rows, listed either all at once or narrowed to one provinsi_code
 * through the DAO.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.KotaKabDao;
import com.torvaria.isamba.data.model.local.KotaKabEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class KotaKabRepo {
    private static KotaKabDao dao = App.getAppDatabase().kotaKabDao();

    public static void add(KotaKabEntity entity) {
        dao.insert(entity);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Returns a list, not a single entity, since one provinsi_code may match several rows.
     */
    public static List<KotaKabEntity> getByProvinsi(String provinsi_code) {
        return dao.findByProvinsi(provinsi_code);
    }

    /**
     * No filtering here; every stored row is returned.
     */
    public static List<KotaKabEntity> getAll() {
        return dao.findAll();
    }

}

/*
 * Static access to TopBannerEntity rows with no single-item lookup: banners are only inserted,
 * listed together, or cleared.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.TopBannerDao;
import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class TopBannerRepo {
    private static TopBannerDao dao = App.getAppDatabase().topBannerDao();

    /**
     * Inserts without checking for an existing row.
     */
    public static void add(TopBannerEntity topBannerEntity) {
        dao.insert(topBannerEntity);
    }

    /**
     * Returns the DAO's list directly.
     */
    public static List<TopBannerEntity> getAll() {
        return dao.findAll();
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

}

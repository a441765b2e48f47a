/*
 * Key-based session storage: add inserts a new key or updates an existing one, and entries can be
 * read or removed by key or cleared entirely.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.SessionDao;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.main.App;

public class SessionRepo {

    private static SessionDao dao = App.getAppDatabase().sessionDao();

    /**
     * Looks up session.getKey() first, then updates a matching row or inserts a new one, so
     * repeated calls with the same key keep one entry; a null session fails at getKey().
     */
    public static void add(SessionEntity session) {
        if (dao.findByKey(session.getKey()) != null) {
            dao.update(session);
        } else {
            dao.insert(session);
        }

    }

    public static SessionEntity get(String key) {
        return dao.findByKey(key);
    }

    /**
     * Removes only the entry for this key; deleteAll clears every key.
     */
    public static void deleteByKey(String key) {
        dao.deleteByKey(key);
    }

    public static void deleteAll() {
        dao.deleteAll();
    }

}

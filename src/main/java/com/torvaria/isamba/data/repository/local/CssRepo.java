/*
 * Groups twelve lookup tables, each behind its own static nested class with the same four
 * operations: insert one entity, delete every row, fetch one entity by its kode string, and list
 * all rows. Each nested class holds its own DAO taken from the shared app database and forwards
 * every call unchanged, adding no checks, caching or transactions. Java initializes nested classes
 * separately, so a table's DAO is fetched only when its nested class is first touched. Two of the
 * twelve, DepProduk and DepGroup4, use Dep-prefixed DAOs rather than Css ones.
 */
package com.torvaria.isamba.data.repository.local;

import com.torvaria.isamba.data.local.dao.CssAgunanDao;
import com.torvaria.isamba.data.local.dao.CssGroup1Dao;
import com.torvaria.isamba.data.local.dao.CssGroup4Dao;
import com.torvaria.isamba.data.local.dao.CssGroup5Dao;
import com.torvaria.isamba.data.local.dao.CssHunianDao;
import com.torvaria.isamba.data.local.dao.CssJabatanDao;
import com.torvaria.isamba.data.local.dao.CssLamaKerjaDao;
import com.torvaria.isamba.data.local.dao.CssPemasukanPerbulanDao;
import com.torvaria.isamba.data.local.dao.CssPendidikanDao;
import com.torvaria.isamba.data.local.dao.CssProvinsiDao;
import com.torvaria.isamba.data.local.dao.DepGroup4Dao;
import com.torvaria.isamba.data.local.dao.DepProdukDao;
import com.torvaria.isamba.data.model.local.CssAgunanEntity;
import com.torvaria.isamba.data.model.local.CssGroup1Entity;
import com.torvaria.isamba.data.model.local.CssGroup4Entity;
import com.torvaria.isamba.data.model.local.CssGroup5Entity;
import com.torvaria.isamba.data.model.local.CssHunianEntity;
import com.torvaria.isamba.data.model.local.CssJabatanEntity;
import com.torvaria.isamba.data.model.local.CssLamaKerjaEntity;
import com.torvaria.isamba.data.model.local.CssPemasukanPerbulanEntity;
import com.torvaria.isamba.data.model.local.CssPendidikanEntity;
import com.torvaria.isamba.data.model.local.CssProvinsiEntity;
import com.torvaria.isamba.data.model.local.DepGroup4Entity;
import com.torvaria.isamba.data.model.local.DepProdukEntity;
import com.torvaria.isamba.main.App;

import java.util.List;

public class CssRepo {
    /**
     * Binds the four operations to CssProvinsiDao; every method is a one-line delegation, so any
     * behaviour change belongs in the DAO or its queries.
     */
    public static class Provinsi {
        /**
         * Evaluated on the first use of Provinsi, so App.getAppDatabase() must already be able to
         * supply the database at that point.
         */
        private static CssProvinsiDao dao = App.getAppDatabase().cssProvinsiDao();

        /**
         * Single-row insert; how a repeated kode is handled is left entirely to the DAO's insert.
         */
        public static void add(CssProvinsiEntity entity) {
            dao.insert(entity);
        }

        /**
         * Clears through this class's DAO alone; refreshing every table means calling deleteAll on
         * each nested class in turn.
         */
        public static void deleteAll() {
            dao.deleteAll();
        }

        /**
         * Passes kode through untouched; whatever findByKode yields for an unknown kode is
         * returned as is.
         */
        public static CssProvinsiEntity get(String kode) {
            return dao.findByKode(kode);
        }

        /**
         * The list comes straight from the DAO; no copy is made here.
         */
        public static List<CssProvinsiEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Same shape as Provinsi, bound to CssPendidikanDao, whose DAO is fetched only when Pendidikan
     * is first used.
     */
    public static class Pendidikan {
        private static CssPendidikanDao dao = App.getAppDatabase().cssPendidikanDao();

        public static void add(CssPendidikanEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssPendidikanEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssPendidikanEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssPemasukanPerbulanDao; get and getAll return the DAO's results without any filtering
     * here.
     */
    public static class PemasukanPerbulan {
        private static CssPemasukanPerbulanDao dao = App.getAppDatabase().cssPemasukanPerbulanDao();

        public static void add(CssPemasukanPerbulanEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssPemasukanPerbulanEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssPemasukanPerbulanEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssLamaKerjaDao, following the same forward-only pattern as its sibling classes.
     */
    public static class LamaKerja {
        private static CssLamaKerjaDao dao = App.getAppDatabase().cssLamaKerjaDao();

        public static void add(CssLamaKerjaEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssLamaKerjaEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssLamaKerjaEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Draws on depProdukDao rather than a Css-prefixed DAO, yet exposes the same add, deleteAll,
     * get and getAll calls.
     */
    public static class DepProduk {
        /**
         * Initialized independently of the other nested classes, so touching DepProduk does not
         * fetch any Css DAO.
         */
        private static DepProdukDao dao = App.getAppDatabase().depProdukDao();

        public static void add(DepProdukEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static DepProdukEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<DepProdukEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssJabatanDao; lookups take the same single kode string as the other tables here.
     */
    public static class Jabatan {
        private static CssJabatanDao dao = App.getAppDatabase().cssJabatanDao();

        public static void add(CssJabatanEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssJabatanEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssJabatanEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssHunianDao, with the same four delegating methods.
     */
    public static class Hunian {
        private static CssHunianDao dao = App.getAppDatabase().cssHunianDao();

        public static void add(CssHunianEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssHunianEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssHunianEntity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * The second Dep-prefixed table; its DAO comes from depGroup4Dao, distinct from the
     * CssGroup4Dao used by Group4 below.
     */
    public static class DepGroup4 {
        private static DepGroup4Dao dao = App.getAppDatabase().depGroup4Dao();

        public static void add(DepGroup4Entity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static DepGroup4Entity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<DepGroup4Entity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssGroup5Dao, with the same four delegating methods.
     */
    public static class Group5 {
        private static CssGroup5Dao dao = App.getAppDatabase().cssGroup5Dao();

        public static void add(CssGroup5Entity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssGroup5Entity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssGroup5Entity> getAll() {
            return dao.findAll();
        }
    }


    /**
     * Uses CssGroup4Dao; keep it distinct from DepGroup4, which reads a different DAO despite the
     * similar name.
     */
    public static class Group4 {
        private static CssGroup4Dao dao = App.getAppDatabase().cssGroup4Dao();

        public static void add(CssGroup4Entity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssGroup4Entity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssGroup4Entity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssGroup1Dao, with the same four delegating methods.
     */
    public static class Group1 {
        private static CssGroup1Dao dao = App.getAppDatabase().cssGroup1Dao();

        public static void add(CssGroup1Entity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssGroup1Entity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssGroup1Entity> getAll() {
            return dao.findAll();
        }
    }

    /**
     * Wraps CssAgunanDao, the last table in the group, with the same forward-only methods.
     */
    public static class Agunan {
        private static CssAgunanDao dao = App.getAppDatabase().cssAgunanDao();

        public static void add(CssAgunanEntity entity) {
            dao.insert(entity);
        }

        public static void deleteAll() {
            dao.deleteAll();
        }

        public static CssAgunanEntity get(String kode) {
            return dao.findByKode(kode);
        }

        public static List<CssAgunanEntity> getAll() {
            // Result comes directly from findAll; nothing here sorts or filters it.
            return dao.findAll();
        }
    }


}

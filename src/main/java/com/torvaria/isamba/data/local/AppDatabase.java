/*
 * Room database over twenty tables, one for each entity class listed in the annotation, each
 * reached through the matching abstract DAO getter that Room implements in generated code. Most
 * tables are code-and-name pick lists. The session table holds key-value rows. The three regional
 * tables are filtered by parent codes in their DAOs: KotaKab by province, Kecamatan by province
 * and KotaKab, and Kelurahan by all three. The schema is pinned at version 1 with no exported
 * schema file, so changing any entity's columns needs a version bump and a migration or
 * destructive fallback, or Room refuses to open the existing file.
 */
package com.torvaria.isamba.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.torvaria.isamba.data.local.dao.BankDao;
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
import com.torvaria.isamba.data.local.dao.JenisKelaminDao;
import com.torvaria.isamba.data.local.dao.KecamatanDao;
import com.torvaria.isamba.data.local.dao.KelurahanDao;
import com.torvaria.isamba.data.local.dao.KotaKabDao;
import com.torvaria.isamba.data.local.dao.MaritalDao;
import com.torvaria.isamba.data.local.dao.SessionDao;
import com.torvaria.isamba.data.local.dao.TopBannerDao;
import com.torvaria.isamba.data.model.local.BankEntity;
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
import com.torvaria.isamba.data.model.local.JenisKelaminEntity;
import com.torvaria.isamba.data.model.local.KecamatanEntity;
import com.torvaria.isamba.data.model.local.KelurahanEntity;
import com.torvaria.isamba.data.model.local.KotaKabEntity;
import com.torvaria.isamba.data.model.local.MaritalEntity;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.local.TopBannerEntity;

/**
 * Local store of the session and the pick lists; built once by App.
 */
@Database(entities = {
        BankEntity.class,
        CssAgunanEntity.class,
        CssGroup1Entity.class,
        CssGroup4Entity.class,
        CssGroup5Entity.class,
        CssHunianEntity.class,
        CssJabatanEntity.class,
        CssLamaKerjaEntity.class,
        CssPemasukanPerbulanEntity.class,
        CssPendidikanEntity.class,
        CssProvinsiEntity.class,
        DepGroup4Entity.class,
        DepProdukEntity.class,
        JenisKelaminEntity.class,
        KecamatanEntity.class,
        KelurahanEntity.class,
        KotaKabEntity.class,
        MaritalEntity.class,
        SessionEntity.class,
        TopBannerEntity.class
}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room implements every getter here; an entity added to the list above without a getter here
    // has no DAO reachable from this class.
    public abstract BankDao bankDao();

    public abstract CssAgunanDao cssAgunanDao();

    public abstract CssGroup1Dao cssGroup1Dao();

    public abstract CssGroup4Dao cssGroup4Dao();

    public abstract CssGroup5Dao cssGroup5Dao();

    public abstract CssHunianDao cssHunianDao();

    public abstract CssJabatanDao cssJabatanDao();

    public abstract CssLamaKerjaDao cssLamaKerjaDao();

    public abstract CssPemasukanPerbulanDao cssPemasukanPerbulanDao();

    public abstract CssPendidikanDao cssPendidikanDao();

    public abstract CssProvinsiDao cssProvinsiDao();

    public abstract DepGroup4Dao depGroup4Dao();

    public abstract DepProdukDao depProdukDao();

    public abstract JenisKelaminDao jenisKelaminDao();

    // Kecamatan rows are looked up by province and KotaKab code together, so both parent choices
    // must be known before this list can be filtered.
    public abstract KecamatanDao kecamatanDao();

    // Kelurahan rows need the province, KotaKab and Kecamatan codes, the deepest step of the
    // regional filter chain.
    public abstract KelurahanDao kelurahanDao();

    public abstract KotaKabDao kotaKabDao();

    public abstract MaritalDao maritalDao();

    // Session rows are keyed by a text key rather than a pick-list code, and are read and deleted
    // one key at a time.
    public abstract SessionDao sessionDao();

    // Banners have no code lookup; the DAO only replaces, clears and lists them in id order.
    public abstract TopBannerDao topBannerDao();
}

/*
 * Fills and checks the local reference data the app needs before it can start. initMainData clears
 * every local table, the session included, writes the fixed gender and marital options, and then
 * starts a chain of remote calls: a successful bank list fetches the selection lists, and a
 * successful selection fetch requests the top banners. Each step saves its results into the
 * matching local repository. A failure at any step stops the chain and, if a view is attached,
 * shows one generic error message. The existence checks read the same repositories, so the splash
 * screen treats the data as ready only when every required table holds rows.
 */
package com.torvaria.isamba.ui.splash;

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
import com.torvaria.isamba.data.model.local.MaritalEntity;
import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.data.model.request.IDReq;
import com.torvaria.isamba.data.model.request.MainTopBannerReq;
import com.torvaria.isamba.data.model.response.MainBankCodesRes;
import com.torvaria.isamba.data.model.response.MainSelectionRes;
import com.torvaria.isamba.data.model.response.MainTopBannerRes;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.JenisKelaminRepo;
import com.torvaria.isamba.data.repository.local.KecamatanRepo;
import com.torvaria.isamba.data.repository.local.KelurahanRepo;
import com.torvaria.isamba.data.repository.local.KotaKabRepo;
import com.torvaria.isamba.data.repository.local.MaritalRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.local.TopBannerRepo;
import com.torvaria.isamba.data.repository.remote.MainRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class SplashPresenter implements SplashContract.Presenter {
    /**
     * The one message shown for any failed step, whatever the server returned.
     */
    private static final String FAILED_INIT_DATA = "Failed Initialize Data";

    /**
     * This is null after onDetach, so every callback checks it before use, since a response can
     * come back after the screen is gone.
     */
    private SplashContract.View view;

    @Override
    public boolean mainDataIsExist() {
        // cssIsExist runs first and short-circuits, so the bank and banner tables are read only
        // when all selection tables are filled. Example: banks loaded but zero banners still
        // returns false, and the splash screen then loads everything again.
        return cssIsExist() && BankRepo.getAll().size() > 0 && TopBannerRepo.getAll().size() > 0;
    }

    @Override
    public boolean cssIsExist(){
        // Requires rows in ten selection tables plus gender and marital. The DepGroup4 and
        // DepProduk tables are filled by getListCss but not checked here, so an empty one does not
        // trigger a reload. A selection list that the server sends empty leaves its table empty,
        // so this stays false.
        return CssRepo.Agunan.getAll().size() > 0
                && CssRepo.Group1.getAll().size() > 0
                && CssRepo.Group4.getAll().size() > 0
                && CssRepo.Group5.getAll().size() > 0
                && CssRepo.Hunian.getAll().size() > 0
                && CssRepo.Jabatan.getAll().size() > 0
                && CssRepo.LamaKerja.getAll().size() > 0
                && CssRepo.PemasukanPerbulan.getAll().size() > 0
                && CssRepo.Pendidikan.getAll().size() > 0
                && CssRepo.Provinsi.getAll().size() > 0
                && JenisKelaminRepo.getAll().size() > 0
                && MaritalRepo.getAll().size() > 0;
    }

    @Override
    public boolean checkIntro() {
        // Only tests that a hasintro entry exists and never reads its value. Because
        // deleteAllLocalStorage clears the session, a data reload also makes this false.
        return SessionRepo.get("hasintro") != null;
    }

    @Override
    public boolean hasLogin() {
        // Uses the same presence test on the haslogin entry that is written after login.
        return SessionRepo.get("haslogin") != null;
    }

    @Override
    public void initMainData() {
        // Clearing comes first so that a repeated load does not append duplicate rows to tables
        // that were only partly filled before.
        deleteAllLocalStorage();
        // Gender and marital options are written locally without a network call, so they exist
        // even if the download chain fails.
        addJenisKelamin();
        addMarital();

        // Starts the remote chain; the remaining tables are filled in its success callbacks, not
        // by this method's own code.
        getListBank();
    }

    @Override
    public void deleteAllLocalStorage() {
        // Clears every table the loader writes, plus KotaKabRepo, KecamatanRepo and KelurahanRepo,
        // which nothing here refills, and the session, which drops any stored login and intro
        // flag.
        BankRepo.deleteAll();
        CssRepo.Agunan.deleteAll();
        CssRepo.Group1.deleteAll();
        CssRepo.Group4.deleteAll();
        CssRepo.Group5.deleteAll();
        CssRepo.Hunian.deleteAll();
        CssRepo.Jabatan.deleteAll();
        CssRepo.LamaKerja.deleteAll();
        CssRepo.PemasukanPerbulan.deleteAll();
        CssRepo.Pendidikan.deleteAll();
        CssRepo.Provinsi.deleteAll();
        CssRepo.DepGroup4.deleteAll();
        CssRepo.DepProduk.deleteAll();
        KotaKabRepo.deleteAll();
        KecamatanRepo.deleteAll();
        KelurahanRepo.deleteAll();
        SessionRepo.deleteAll();
        TopBannerRepo.deleteAll();
        JenisKelaminRepo.deleteAll();
        MaritalRepo.deleteAll();
    }

    /**
     * These are fixed options with no server source, written fresh on each load because the table
     * was just cleared.
     */
    @Override
    public void addJenisKelamin() {
        JenisKelaminRepo.add(new JenisKelaminEntity("L", "Laki-laki"));
        JenisKelaminRepo.add(new JenisKelaminEntity("P", "Perempuan"));
    }

    @Override
    public void addMarital() {
        MaritalRepo.add(new MaritalEntity("Cerai", "Cerai"));
        MaritalRepo.add(new MaritalEntity("Menikah", "Menikah"));
        MaritalRepo.add(new MaritalEntity("Single", "Single"));
        MaritalRepo.add(new MaritalEntity("Single", "Single"));
    }

    @Override
    public void getListBank() {
        MainRepo.getBankCodes(new IDReq(), new Callbacks.Handler<MainBankCodesRes>() {
            @Override
            public void onSuccess(MainBankCodesRes response) {
                // Each server entry becomes one row holding its bank code and name.
                for (MainBankCodesRes.Data data: response.getData()) {
                    BankEntity bankEntity = new BankEntity();
                    bankEntity.setCode(data.getBankCode());
                    bankEntity.setName(data.getBankName());
                    BankRepo.add(bankEntity);
                }

                // Selection lists are fetched only after the banks are stored, and only if this
                // call succeeded.
                getListCss();
            }

            @Override
            public void onFailed(BaseResponse response) {
                // A failure ends the chain here, so the selection lists and banners are never
                // requested.
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }
        });
    }

    @Override
    public void getListCss() {
        MainRepo.getSelection(new IDReq(), new Callbacks.Handler<MainSelectionRes>() {
            @Override
            public void onSuccess(MainSelectionRes response) {
                // A null data block skips every insert but still moves on to the banners, which
                // leaves the selection tables empty, so cssIsExist later reports false.
                MainSelectionRes.Data data = response.getData();

                if (data != null) {
                    if (data.getCssKodeHunians().size() > 0) {
                        for (MainSelectionRes.CssKodeHunian hunian : data.getCssKodeHunians()) {
                            CssHunianEntity css = new CssHunianEntity();
                            css.setKode(hunian.getKode_hunian());
                            css.setDeskripsi(hunian.getDeskripsi_hunian());
                            CssRepo.Hunian.add(css);
                        }
                    }

                    if (data.getCssKodeGroup1s().size() > 0) {
                        for (MainSelectionRes.CssKodeGroup1 group1 : data.getCssKodeGroup1s()) {
                            CssGroup1Entity css = new CssGroup1Entity();
                            css.setKode(group1.getKode_group1());
                            css.setDeskripsi(group1.getDeskripsi_group1());
                            CssRepo.Group1.add(css);
                        }
                    }

                    if (data.getCssKodeGroup4s().size() > 0) {
                        for (MainSelectionRes.CssKodeGroup4 group4 : data.getCssKodeGroup4s()) {
                            CssGroup4Entity css = new CssGroup4Entity();
                            css.setKode(group4.getKode_group4());
                            css.setDeskripsi(group4.getDeskripsi_group4());
                            CssRepo.Group4.add(css);
                        }
                    }

                    if (data.getCssKodeGroup5s().size() > 0) {
                        for (MainSelectionRes.CssKodeGroup5 group5 : data.getCssKodeGroup5s()) {
                            CssGroup5Entity css = new CssGroup5Entity();
                            css.setKode(group5.getKode_group5());
                            css.setDeskripsi(group5.getDeskripsi_group5());
                            CssRepo.Group5.add(css);
                        }
                    }

                    // Deposit group rows go into CssRepo.DepGroup4, apart from the Group4 table
                    // filled above, even though both carry a group-4 code and description.
                    if (data.getDepKodeGroup4s().size() > 0) {
                        for (MainSelectionRes.DepKodeGroup4 depgroup4 : data.getDepKodeGroup4s()) {
                            DepGroup4Entity css = new DepGroup4Entity();
                            css.setKode(depgroup4.getKode_group4());
                            css.setDeskripsi(depgroup4.getDeskripsi_group4());
                            CssRepo.DepGroup4.add(css);
                        }
                    }

                    if (data.getCssPemasukanPerbulans().size() > 0) {
                        for (MainSelectionRes.CssPemasukanPerbulan pemasukanPerbulan : data.getCssPemasukanPerbulans()) {
                            CssPemasukanPerbulanEntity css = new CssPemasukanPerbulanEntity();
                            css.setKode(pemasukanPerbulan.getKode_pemasukan_per_bulan());
                            css.setDeskripsi(pemasukanPerbulan.getDesk_pemasukan_per_bulan());
                            CssRepo.PemasukanPerbulan.add(css);
                        }
                    }

                    if (data.getCssKodePendidikans().size() > 0) {
                        for (MainSelectionRes.CssKodePendidikan pendidikan : data.getCssKodePendidikans()) {
                            CssPendidikanEntity css = new CssPendidikanEntity();
                            css.setKode(pendidikan.getKode_pendidikan());
                            css.setDeskripsi(pendidikan.getDeskripsi_pendidikan());
                            CssRepo.Pendidikan.add(css);
                        }
                    }

                    if (data.getCssKodeAgunans().size() > 0) {
                        for (MainSelectionRes.CssKodeAgunan agunan : data.getCssKodeAgunans()) {
                            CssAgunanEntity css = new CssAgunanEntity();
                            css.setKode(agunan.getKode_agunan());
                            css.setDeskripsi(agunan.getDeskripsi_agunan());
                            CssRepo.Agunan.add(css);
                        }
                    }

                    if (data.getCssKodeProvinsis().size() > 0) {
                        for (MainSelectionRes.CssKodeProvinsi provinsi : data.getCssKodeProvinsis()) {
                            CssProvinsiEntity css = new CssProvinsiEntity();
                            css.setKode(provinsi.getKode_provinsi());
                            css.setDeskripsi(provinsi.getNama_provinsi());
                            CssRepo.Provinsi.add(css);
                        }
                    }

                    if (data.getCssKodeLamakerjas().size() > 0) {
                        for (MainSelectionRes.CssKodeLamakerja lamakerja : data.getCssKodeLamakerjas()) {
                            CssLamaKerjaEntity css = new CssLamaKerjaEntity();
                            css.setKode(lamakerja.getKode_lamakerja());
                            css.setDeskripsi(lamakerja.getDeskripsi_lamakerja());
                            CssRepo.LamaKerja.add(css);
                        }
                    }

                    if (data.getCssKodeJabatans().size() > 0) {
                        for (MainSelectionRes.CssKodeJabatan jabatan : data.getCssKodeJabatans()) {
                            CssJabatanEntity css = new CssJabatanEntity();
                            css.setKode(jabatan.getKode_jabatan());
                            css.setDeskripsi(jabatan.getDeskripsi_jabatan());
                            CssRepo.Jabatan.add(css);
                        }
                    }

                    // Products carry two extra default values besides code and description, and
                    // both are copied as they are.
                    if (data.getDepProduks().size() > 0) {
                        for (MainSelectionRes.DepProduk produk : data.getDepProduks()) {
                            DepProdukEntity css = new DepProdukEntity();
                            css.setKode_produk(produk.getKode_produk());
                            css.setDeskripsi_produk(produk.getDeskripsi_produk());
                            css.setSuku_bunga_default(produk.getSuku_bunga_default());
                            css.setJkw_default(produk.getJkw_default());
                            CssRepo.DepProduk.add(css);
                        }
                    }
                }

                // Called whether or not data was present, as the last link of the chain.
                getListTopBanner();
            }

            @Override
            public void onFailed(BaseResponse response) {
                // A failure here leaves the bank table filled but stops before the banners, so
                // mainDataIsExist stays false.
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }
        });
    }

    @Override
    public void getListTopBanner() {
        MainRepo.getTopBanner(new MainTopBannerReq(), new Callbacks.Handler<MainTopBannerRes>() {
            @Override
            public void onSuccess(MainTopBannerRes response) {
                // Banners are the last step. On success nothing is sent to the view, and the
                // splash screen learns the result only through its next existence check.
                for (MainTopBannerRes.Data data: response.getData()) {
                    TopBannerEntity banner = new TopBannerEntity();
                    banner.setImg_url(data.getBanner_imgurl());
                    banner.setLink_url(data.getLink_url());
                    TopBannerRepo.add(banner);
                }
            }

            @Override
            public void onFailed(BaseResponse response) {
                // Leaves the banner table empty, so the next check on launch or retry reloads
                // everything.
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.showMessageError(FAILED_INIT_DATA);
            }
        });
    }

    @Override
    public void onAttach(SplashContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // Callbacks from pending requests still write to the repositories after this; only the
        // view updates are skipped.
        this.view = null;
    }
}

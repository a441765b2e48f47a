/*
 * Shows a personal data form seeded from a NasabahAllInfoRes.LoanPersonalInfo passed in the
 * launching intent, lets the user edit it, and posts it back. onCreate binds the views, reads the
 * record, fills the spinners from local repositories and then copies the stored values into the
 * form. The four address spinners form a cascade: ms_provinsi drives ms_kabkot, ms_kabkot drives
 * ms_kecamatan, and ms_kecamatan drives ms_kelurahan. Each level reads its rows from a local repo
 * and, when that returns nothing, fetches them through MainRepo, stores them and reloads. The save
 * button runs Saripaar validation, and only success calls saveData, which maps each spinner
 * position back to its entity code and sends the camera photos as Base64 strings.
 */
package com.torvaria.isamba.ui.infodatadiri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.CssHunianEntity;
import com.torvaria.isamba.data.model.local.CssPendidikanEntity;
import com.torvaria.isamba.data.model.local.CssProvinsiEntity;
import com.torvaria.isamba.data.model.local.JenisKelaminEntity;
import com.torvaria.isamba.data.model.local.KecamatanEntity;
import com.torvaria.isamba.data.model.local.KelurahanEntity;
import com.torvaria.isamba.data.model.local.KotaKabEntity;
import com.torvaria.isamba.data.model.local.MaritalEntity;
import com.torvaria.isamba.data.model.request.MainSelectionKecamatanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKelurahanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKotaKabReq;
import com.torvaria.isamba.data.model.request.NasabahInfoPersonalInfoReq;
import com.torvaria.isamba.data.model.response.MainSelectionKecamatanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKelurahanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKotaKabRes;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.JenisKelaminRepo;
import com.torvaria.isamba.data.repository.local.KecamatanRepo;
import com.torvaria.isamba.data.repository.local.KelurahanRepo;
import com.torvaria.isamba.data.repository.local.KotaKabRepo;
import com.torvaria.isamba.data.repository.local.MaritalRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.MainRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own Saripaar listener, so the result of validating from the save button comes back
 * to onValidationSucceeded or onValidationFailed below.
 */
public class InfoDataDiriActivity extends BaseActivity implements Validator.ValidationListener {

    @NotEmpty(message = "Nama Lengkap Harus Diisi.")
    private EditText et_nama_lengkap;
    @NotEmpty(message = "No ID Harus Diisi.")
    private EditText et_nik;
    @NotEmpty(message = "Tahun Lahir Harus Diisi.")
    private EditText et_bd_year;
    @NotEmpty(message = "Bulan Lahir Harus Diisi.")
    private EditText et_bd_month;
    @NotEmpty(message = "Hari Lahir Harus Diisi.")
    private EditText et_bd_day;
    @NotEmpty(message = "Alamat Lengkap Harus Diisi.")
    private EditText et_alamat;
    @NotEmpty(message = "Nama Ibu Kandung Harus Diisi.")
    private EditText et_nama_ibu_kandung;
    @NotEmpty(message = "KK Harus Diisi.")
    private EditText et_no_kartu_keluarga;
    /**
     * These three fields carry no annotation, so they may be left blank and still pass validation.
     */
    private EditText et_no_npwp;
    private EditText et_jumlah_anak;
    private EditText et_link_sosmed;

    /**
     * Each spinner is paired with the entity list below it. The spinner items are built from that
     * list in the same order, so a selected position indexes straight into the list when codes are
     * read back in the listeners and in saveData.
     */
    private MaterialSpinner ms_jenis_kelamin;
    private List<JenisKelaminEntity> jenisKelaminEntities;
    private MaterialSpinner ms_provinsi;
    private List<CssProvinsiEntity> cssProvinsiEntities;
    private MaterialSpinner ms_pendidikan_terakhir;
    private List<CssPendidikanEntity> cssPendidikanEntities;
    private MaterialSpinner ms_kabkot;
    private List<KotaKabEntity> kotaKabEntities;
    private MaterialSpinner ms_kecamatan;
    private List<KecamatanEntity> kecamatanEntities;
    private MaterialSpinner ms_kelurahan;
    private List<KelurahanEntity> kelurahanEntities;
    private MaterialSpinner ms_status_perkawinan;
    private List<MaritalEntity> maritalEntities;
    private MaterialSpinner ms_kepemilikan_rumah;
    private List<CssHunianEntity> cssHunianEntities;

    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell which
     * document a returned photo belongs to.
     */
    private static final int REQUEST_IMAGE_CAPTURE_KK = 1;
    private static final int REQUEST_IMAGE_CAPTURE_NPWP = 2;

    private ImageView iv_view_kartukeluarga, iv_view_npwp, iv_thumbnail_kartukeluarga, iv_thumbnail_npwp;
    /**
     * Base64 of the latest captured photo for each document. They stay empty unless a photo is
     * taken while this activity is open, and saveData sends them as they are.
     */
    private String base64KK = "", base64NPWP = "";

    @NotEmpty(message = "Email Harus Diisi.")
    @Email(message = "Email Harus Valid")
    private EditText et_email;

    /**
     * Stored values read from the launching intent; initSpinner, the three address init methods
     * and initForm all take their codes from it.
     */
    private NasabahAllInfoRes.LoanPersonalInfo loanPersonalInfo;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_data_diri);

        initialize();


        // validate is only called from the save button's click handler, which cannot fire before
        // onCreate returns, so building the Validator after initialize is enough.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    private void initialize() {
        et_nama_lengkap = findViewById(R.id.et_nama_lengkap);
        et_nik = findViewById(R.id.et_nik);
        et_bd_year = findViewById(R.id.et_bd_year);
        et_bd_month = findViewById(R.id.et_bd_month);
        et_bd_day = findViewById(R.id.et_bd_day);
        et_alamat = findViewById(R.id.et_alamat);
        et_nama_ibu_kandung = findViewById(R.id.et_nama_ibu_kandung);
        et_no_kartu_keluarga = findViewById(R.id.et_no_kartu_keluarga);
        et_no_npwp = findViewById(R.id.et_no_npwp);
        et_jumlah_anak = findViewById(R.id.et_jumlah_anak);
        et_link_sosmed = findViewById(R.id.et_link_sosmed);

        ms_jenis_kelamin = findViewById(R.id.ms_jenis_kelamin);
        ms_provinsi = findViewById(R.id.ms_provinsi);
        ms_pendidikan_terakhir = findViewById(R.id.ms_pendidikan_terakhir);
        ms_kabkot = findViewById(R.id.ms_kabkot);
        ms_kecamatan = findViewById(R.id.ms_kecamatan);
        ms_kelurahan = findViewById(R.id.ms_kelurahan);
        ms_status_perkawinan = findViewById(R.id.ms_status_perkawinan);
        ms_kepemilikan_rumah = findViewById(R.id.ms_kepemilikan_rumah);
        CardView cv_browse_kk = findViewById(R.id.cv_browse_kk);
        CardView cv_browse_npwp = findViewById(R.id.cv_browse_npwp);

        iv_view_kartukeluarga = findViewById(R.id.iv_view_kartukeluarga);
        iv_view_npwp = findViewById(R.id.iv_view_npwp);
        iv_thumbnail_kartukeluarga = findViewById(R.id.iv_thumbnail_kartukeluarga);
        iv_thumbnail_npwp = findViewById(R.id.iv_thumbnail_npwp);

        et_email = findViewById(R.id.et_email);

        Button btn_simpan = findViewById(R.id.btn_simpanan);

        setToolbarDefaultTitle("Data Diri");
        onNavigationBackDefault(this::finish);

        // Order matters here. getInfoDataDiri must run first because the other two read
        // loanPersonalInfo, and initSpinner must run before initForm so that the entity lists
        // exist when initForm looks up indexes.
        getInfoDataDiri();
        initSpinner();
        initForm();

        btn_simpan.setOnClickListener(view -> {
            // Runs the annotation checks; the outcome arrives in onValidationSucceeded or
            // onValidationFailed, so saving never starts from here directly.
            validator.validate();
        });

        cv_browse_kk.setOnClickListener(view -> {
            dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_KK);
        });

        cv_browse_npwp.setOnClickListener(view -> {
            dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_NPWP);
        });
    }

    private void getInfoDataDiri() {
        // Reads the record passed under the "INFO_DATADIRI" extra; getSerializableExtra yields
        // null when the extra is absent.
        loanPersonalInfo = (NasabahAllInfoRes.LoanPersonalInfo) getIntent().getSerializableExtra("INFO_DATADIRI");
    }

    private void initSpinner() {
        // Builds one display list per fixed-option spinner from local repositories, and keeps each
        // entity list in a field so that positions can be mapped back to codes.
        jenisKelaminEntities = JenisKelaminRepo.getAll();

        List<String> listJenisKelamin = new ArrayList<>();

        for (JenisKelaminEntity jenisKelaminEntity : jenisKelaminEntities) {
            listJenisKelamin.add(jenisKelaminEntity.getName());
        }

        cssProvinsiEntities = CssRepo.Provinsi.getAll();
        List<String> listProvinsi = new ArrayList<>();
        for (CssProvinsiEntity entity : cssProvinsiEntities) {
            listProvinsi.add(entity.getDeskripsi());
        }

        cssPendidikanEntities = CssRepo.Pendidikan.getAll();
        List<String> listPendidikan = new ArrayList<>();
        for (CssPendidikanEntity entity : cssPendidikanEntities) {
            listPendidikan.add(entity.getDeskripsi());
        }

        maritalEntities = MaritalRepo.getAll();
        List<String> listMarital = new ArrayList<>();
        for (MaritalEntity entity : maritalEntities) {
            listMarital.add(entity.getName());
        }

        cssHunianEntities = CssRepo.Hunian.getAll();
        List<String> listHunian = new ArrayList<>();
        for (CssHunianEntity entity : cssHunianEntities) {
            listHunian.add(entity.getDeskripsi());
        }

        //jenis kelamin
        ms_jenis_kelamin.setItems(listJenisKelamin);

        //provinsi
        ms_provinsi.setItems(listProvinsi);
        // Choosing a provinsi resets the kota/kab selection and reloads kecamatan and kelurahan
        // with "*" for every code. It then loads the kota/kab rows for the new provinsi code,
        // fetching them when the cache has none.
        ms_provinsi.setOnItemSelectedListener((view, position, id, item) -> {
            ms_kabkot.setSelectedIndex(0);

            String kode = cssProvinsiEntities.get(position).getKode();
            initKecamatan("*", "*");
            initKelurahan("*", "*", "*");
            initKotaKab(kode);

        });

        //pendidikan
        ms_pendidikan_terakhir.setItems(listPendidikan);

        //marital status
        ms_status_perkawinan.setItems(listMarital);

        //kepemilikan rumah
        ms_kepemilikan_rumah.setItems(listHunian);

        // The lower address levels start disabled; each init method enables its spinner when it is
        // first called for a parent code, even if it then has to fetch rows.
        ms_kabkot.setEnabled(false);
        ms_kecamatan.setEnabled(false);
        ms_kelurahan.setEnabled(false);

        // Any address level with a non-empty code preloads its child list, from the cache or the
        // server; the init methods select the stored code once the rows are in.
        if (loanPersonalInfo.getPropinsi().length() > 0) {
            initKotaKab(loanPersonalInfo.getPropinsi());
        }

        if (loanPersonalInfo.getKota_kab().length() > 0) {
            initKecamatan(loanPersonalInfo.getPropinsi(), loanPersonalInfo.getKota_kab());
        }

        if (loanPersonalInfo.getKecamatan().length() > 0) {
            initKelurahan(loanPersonalInfo.getPropinsi(), loanPersonalInfo.getKota_kab(), loanPersonalInfo.getKecamatan());
        }
    }

    /**
     * Fills ms_kabkot from the cache for one provinsi code and selects the stored kota/kab code.
     * With no cached rows it calls getKotaKab, whose success stores the rows and calls back here.
     */
    private void initKotaKab(String provinsiKode) {
        ms_kabkot.setEnabled(true);
        // Closes any progress dialog a fetch left open, including the one getKotaKab shows before
        // it calls back here.
        hideProgressDialog();
        kotaKabEntities = new ArrayList<>();

        // The empty list created above is replaced at once by whatever KotaKabRepo.getByProvinsi
        // returns for this code.
        kotaKabEntities = KotaKabRepo.getByProvinsi(provinsiKode);

        if (kotaKabEntities.size() > 0) {
            List<String> list = new ArrayList<>();
            for (KotaKabEntity kotaKabEntity : kotaKabEntities) {
                list.add(kotaKabEntity.getName());
            }
            ms_kabkot.setItems(list);
            // Selects the stored kota/kab code. For a provinsi other than the stored one that code
            // is not in the list, so the first entry is chosen.
            ms_kabkot.setSelectedIndex(getIndexKotaKabByCode(kotaKabEntities, loanPersonalInfo.getKota_kab()));
            // The listener is set only once rows exist. A new selection resets kecamatan to its
            // first entry, reloads kelurahan with "*" codes and loads kecamatan for this provinsi
            // and the chosen code.
            ms_kabkot.setOnItemSelectedListener((view, position, id, item) -> {
                ms_kecamatan.setSelectedIndex(0);

                String kode = kotaKabEntities.get(position).getCode();
                initKelurahan("*", "*", "*");
                initKecamatan(provinsiKode, kode);
            });
        } else {
            getKotaKab(provinsiKode);
        }
    }

    /**
     * Follows the same cache-then-fetch pattern as initKotaKab, keyed by the provinsi and kota/kab
     * codes; the chosen kecamatan then drives initKelurahan.
     */
    private void initKecamatan(String provinsiKode, String kotaKab) {
        ms_kecamatan.setEnabled(true);
        hideProgressDialog();
        kecamatanEntities = new ArrayList<>();

        kecamatanEntities = KecamatanRepo.get(provinsiKode, kotaKab);

        if (kecamatanEntities.size() > 0) {
            List<String> list = new ArrayList<>();
            for (KecamatanEntity kecamatanEntity : kecamatanEntities) {
                list.add(kecamatanEntity.getName());
            }
            ms_kecamatan.setItems(list);
            ms_kecamatan.setSelectedIndex(getIndexKecamatanByCode(kecamatanEntities, loanPersonalInfo.getKecamatan()));
            ms_kecamatan.setOnItemSelectedListener((view, position, id, item) -> {
                ms_kelurahan.setSelectedIndex(0);

                String kecamatanKode = kecamatanEntities.get(position).getCode();
                initKelurahan(provinsiKode, kotaKab, kecamatanKode);
            });
        } else {
            getKecamatan(provinsiKode, kotaKab);
        }
    }

    /**
     * Last level of the cascade: fills ms_kelurahan and selects the stored desa code. It sets no
     * listener, since no other spinner depends on it.
     */
    private void initKelurahan(String provinsiKode, String kotaKab, String kecamatanKode) {
        ms_kelurahan.setEnabled(true);
        hideProgressDialog();
        kelurahanEntities = new ArrayList<>();

        kelurahanEntities = KelurahanRepo.get(provinsiKode, kotaKab, kecamatanKode);

        if (kelurahanEntities.size() > 0) {
            List<String> list = new ArrayList<>();
            for (KelurahanEntity kelurahanEntity : kelurahanEntities) {
                list.add(kelurahanEntity.getName());
            }
            ms_kelurahan.setItems(list);
            ms_kelurahan.setSelectedIndex(getIndexKelurahanByCode(kelurahanEntities, loanPersonalInfo.getDesa()));
        } else {
            getKelurahan(provinsiKode, kotaKab, kecamatanKode);
        }
    }

    /**
     * Fetches the kota/kab rows for one provinsi from the server and tags each with that provinsi
     * code so that KotaKabRepo.getByProvinsi can find it. It then stores the rows and re-runs
     * initKotaKab, which reads them back from the cache.
     */
    private void getKotaKab(String provinsiKode) {
        hideProgressDialog();
        showProgressDialog("Load Kota", "Silakan Tunggu...");

        MainSelectionKotaKabReq req = new MainSelectionKotaKabReq();
        req.setKode_provinsi(provinsiKode);

        MainRepo.getSelectionKotaKab(req, new Callbacks.Handler<MainSelectionKotaKabRes>() {
            @Override
            public void onSuccess(MainSelectionKotaKabRes response) {
                hideProgressDialog();

                for (MainSelectionKotaKabRes.Data data : response.getData()) {
                    KotaKabEntity kotaKabEntity = new KotaKabEntity();

                    kotaKabEntity.setProvinsi_code(provinsiKode);
                    kotaKabEntity.setCode(data.getKode_dati());
                    kotaKabEntity.setName(data.getDeskripsi_kode_dati());

                    KotaKabRepo.add(kotaKabEntity);
                }

                initKotaKab(provinsiKode);
            }

            @Override
            public void onFailed(BaseResponse response) {
                // A failure or error only closes the dialog. No message is shown and ms_kabkot
                // keeps no rows.
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Works like getKotaKab one level down: rows are tagged with both parent codes before being
     * stored, and success re-runs initKecamatan.
     */
    private void getKecamatan(String provinsiKode, String kotaKab) {
        hideProgressDialog();
        showProgressDialog("Load Kecamatan", "Silakan Tunggu...");

        MainSelectionKecamatanReq req = new MainSelectionKecamatanReq();
        req.setKode_provinsi(provinsiKode);
        req.setKode_dati(kotaKab);

        MainRepo.getSelectionKecamatan(req, new Callbacks.Handler<MainSelectionKecamatanRes>() {
            @Override
            public void onSuccess(MainSelectionKecamatanRes response) {
                hideProgressDialog();

                for (MainSelectionKecamatanRes.Data datum : response.getData()) {
                    KecamatanEntity kecamatanEntity = new KecamatanEntity();

                    kecamatanEntity.setProvinsi_code(provinsiKode);
                    kecamatanEntity.setKotakab_code(kotaKab);
                    kecamatanEntity.setCode(datum.getKode_kecamatan());
                    kecamatanEntity.setName(datum.getDeskripsi_kode_kecamatan());

                    KecamatanRepo.add(kecamatanEntity);
                }
                initKecamatan(provinsiKode, kotaKab);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the kelurahan rows for all three parent codes. It shows its dialog without closing
     * one first, because initKelurahan has just called hideProgressDialog before getting here.
     */
    private void getKelurahan(String provinsiKode, String kotaKab, String kecamatanKode) {
        showProgressDialog("Load Kelurahan", "Silakan Tunggu...");

        MainSelectionKelurahanReq req = new MainSelectionKelurahanReq();
        req.setKode_provinsi(provinsiKode);
        req.setKode_dati(kotaKab);
        req.setKode_kecamatan(kecamatanKode);

        MainRepo.getSelectionKelurahan(req, new Callbacks.Handler<MainSelectionKelurahanRes>() {
            @Override
            public void onSuccess(MainSelectionKelurahanRes response) {
                hideProgressDialog();

                for (MainSelectionKelurahanRes.Data datum : response.getData()) {
                    KelurahanEntity kelurahanEntity = new KelurahanEntity();

                    kelurahanEntity.setProvinsi_code(provinsiKode);
                    kelurahanEntity.setKotakab_code(kotaKab);
                    kelurahanEntity.setKecamatan_code(kecamatanKode);
                    kelurahanEntity.setCode(datum.getKode_kelurahan());
                    kelurahanEntity.setName(datum.getDeskripsi_kode_kelurahan());

                    KelurahanRepo.add(kelurahanEntity);
                }

                initKelurahan(provinsiKode, kotaKab, kecamatanKode);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Copies the stored record into the form; with a null record every field keeps its layout
     * default.
     */
    private void initForm() {

        if (loanPersonalInfo != null) {
            if (!TextUtils.isEmpty(loanPersonalInfo.getTgllahir())) {
                // Expects the stored date as three "-"-separated parts with the year first;
                // getInputBirthDay joins the fields back in the same order.
                String[] bd = Func.parsingString("-", loanPersonalInfo.getTgllahir());
                et_bd_year.setText(bd[0]);
                et_bd_month.setText(bd[1]);
                et_bd_day.setText(bd[2]);
            }
            et_nama_lengkap.setText(loanPersonalInfo.getNama_nasabah());
            et_nik.setText(loanPersonalInfo.getNo_id());
            et_alamat.setText(loanPersonalInfo.getAlamat());
            et_email.setText(loanPersonalInfo.getEmail());

            String provinsiKode = loanPersonalInfo.getPropinsi();
            String kotakabKode = loanPersonalInfo.getKota_kab();
            String kecamatanKode = loanPersonalInfo.getKecamatan();
            String kelurahanKode = loanPersonalInfo.getDesa();
            String pendidikanKode = loanPersonalInfo.getPendidikan_terakhir();
            String hunianKode = loanPersonalInfo.getHunian();
            String maritalKode = loanPersonalInfo.getStatus_marital();

            // The index lookups below read the entity lists as they are at this moment. Lists that
            // initSpinner is still fetching select the stored codes in the init methods, once
            // their rows arrive.
            if (!TextUtils.isEmpty(provinsiKode)) {
                ms_provinsi.setSelectedIndex(getIndexProvinsiByCode(cssProvinsiEntities, provinsiKode));
                ms_kabkot.setSelectedIndex(getIndexKotaKabByCode(kotaKabEntities, kotakabKode));
            }

            if (!TextUtils.isEmpty(provinsiKode) && !TextUtils.isEmpty(kotakabKode)) {
                ms_kecamatan.setSelectedIndex(getIndexKecamatanByCode(kecamatanEntities, kecamatanKode));
            }

            if (!TextUtils.isEmpty(provinsiKode) && !TextUtils.isEmpty(kotakabKode) && !TextUtils.isEmpty(kecamatanKode)) {
                ms_kelurahan.setSelectedIndex(getIndexKelurahanByCode(kelurahanEntities, kelurahanKode));
            }

            // An empty code, or one that is not in the list, selects the first entry (index 0).
            ms_pendidikan_terakhir.setSelectedIndex(getIndexPendidikanByCode(cssPendidikanEntities, pendidikanKode));
            ms_status_perkawinan.setSelectedIndex(getIndexPerkawinanByCode(maritalEntities, maritalKode));
            ms_kepemilikan_rumah.setSelectedIndex(getIndexKepemilikanRumahByCode(cssHunianEntities, hunianKode));
            // Matches the stored jenis kelamin code by a linear scan. If nothing matches, the
            // spinner keeps its default; if several entries match, the last one wins.
            for (int i = 0; i < jenisKelaminEntities.size(); i++) {
                if (jenisKelaminEntities.get(i).getCode().equals(loanPersonalInfo.getJenis_kelamin())) ms_jenis_kelamin.setSelectedIndex(i);
            }

            et_nama_ibu_kandung.setText(loanPersonalInfo.getNama_ibu_kandung());
            et_no_kartu_keluarga.setText(loanPersonalInfo.getNo_kk());
            et_no_npwp.setText(loanPersonalInfo.getNpwp());
            et_jumlah_anak.setText(loanPersonalInfo.getJml_tanggungan());
            et_link_sosmed.setText(loanPersonalInfo.getSosialmedia_akun());

            // A stored image path is shown in the preview, and the placeholder thumbnail is
            // hidden. base64KK is not filled from this path, so it stays empty until a new photo
            // is taken.
            if (!TextUtils.isEmpty(loanPersonalInfo.getKk_path())) {
                Glide.with(this)
                        .load(loanPersonalInfo.getKk_path())
                        .into(iv_view_kartukeluarga);

                iv_thumbnail_kartukeluarga.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(loanPersonalInfo.getNpwp_path())) {
                Glide.with(this)
                        .load(loanPersonalInfo.getNpwp_path())
                        .into(iv_view_npwp);

                iv_thumbnail_npwp.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the request from the form and posts it. On success the activity closes; on failure
     * the form stays open and shows the server or error message.
     */
    private void saveData() {
        NasabahInfoPersonalInfoReq req = new NasabahInfoPersonalInfoReq();
        // The nasabah id comes from the session store under "nasabahid", not from the form.
        req.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        req.setNama_nasabah(et_nama_lengkap.getText().toString());
        req.setNo_id(et_nik.getText().toString());
        req.setTgllahir(getInputBirthDay());
        req.setAlamat(et_alamat.getText().toString());
        req.setEmail(et_email.getText().toString());
        req.setNama_ibu_kandung(et_nama_ibu_kandung.getText().toString());
        req.setNo_kk(et_no_kartu_keluarga.getText().toString());
        // This value is set again below from the selected jenis kelamin entity's code, and that
        // later value is the one the request carries.
        req.setJenis_kelamin(ms_jenis_kelamin.getText().toString());
        // Each spinner position maps to the entity at the same index; for example, position 2 in
        // ms_provinsi sends cssProvinsiEntities.get(2).getKode().
        req.setPropinsi(cssProvinsiEntities.get(ms_provinsi.getSelectedIndex()).getKode());
        // A level whose list was never loaded, or whose fetch failed, is sent empty.
        req.setKota_kab(kotaKabEntities == null || kotaKabEntities.isEmpty() ? "" : kotaKabEntities.get(ms_kabkot.getSelectedIndex()).getCode());
        req.setKecamatan(kecamatanEntities == null || kecamatanEntities.isEmpty() ? "" : kecamatanEntities.get(ms_kecamatan.getSelectedIndex()).getCode());
        req.setDesa(kelurahanEntities == null || kelurahanEntities.isEmpty() ? "" : kelurahanEntities.get(ms_kelurahan.getSelectedIndex()).getCode());
        req.setPendidikan_terakhir(cssPendidikanEntities.get(ms_pendidikan_terakhir.getSelectedIndex()).getKode());
        req.setNpwp(et_no_npwp.getText().toString());
        req.setJenis_kelamin(jenisKelaminEntities.get(ms_jenis_kelamin.getSelectedIndex()).getCode());
        req.setJml_tanggungan(et_jumlah_anak.getText().toString());
        req.setSosialmedia_akun(et_link_sosmed.getText().toString());
        req.setKk_path(base64KK);
        req.setNpwp_path(base64NPWP);
        req.setHunian(cssHunianEntities.get(ms_kepemilikan_rumah.getSelectedIndex()).getKode());
        req.setStatus_marital(maritalEntities.get(ms_status_perkawinan.getSelectedIndex()).getCode());

        showProgressDialog("Saving", "Silakan Tunggu...");
        NasabahInfoRepo.editNasabahPersonalInfo(req, new Callbacks.Handler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // onFailed shows the message from the server response, while onError shows the
                // message string passed in instead.
                showMessage(response.getMessage());

            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessage(message);
            }
        });
    }

    /**
     * Joins the three date fields with "-" in year-month-day order; for example, "Y", "M" and "D"
     * give "Y-M-D". The parts are sent as typed, with no padding or range check.
     */
    private String getInputBirthDay() {
        return et_bd_year.getText().toString() + "-" + et_bd_month.getText().toString() + "-" + et_bd_day.getText().toString();
    }

    /**
     * Starts the camera for the given request code only when the permission check passes and some
     * app handles ACTION_IMAGE_CAPTURE; otherwise the tap does nothing.
     */
    private void dispatchTakePictureIntent(int requestType) {
        if (Func.checkPermission(this, Permissions.PHOTOS)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, requestType);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output URI the camera returns a small bitmap under the "data" extra, which is
        // both encoded for upload and shown in the preview. Cancelled or unmatched results leave
        // the earlier image and Base64 in place.
        if (requestCode == REQUEST_IMAGE_CAPTURE_KK && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            base64KK = Func.bitmapToBase64(imageBitmap);
            Glide.with(this)
                    .load(imageBitmap)
                    .into(iv_view_kartukeluarga);
            iv_thumbnail_kartukeluarga.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_NPWP && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            base64NPWP = Func.bitmapToBase64(imageBitmap);
            Glide.with(this)
                    .load(imageBitmap)
                    .into(iv_view_npwp);
            iv_thumbnail_npwp.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a dialog with no title whose OK button only dismisses it.
     */
    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog1, which) -> dialog1.dismiss());
        builder.show();
    }

    /**
     * Returns the position of the province whose code matches, or 0 if none matches or the code
     * is empty. The helpers below follow the same rule for their own lists.
     */
    private int getIndexProvinsiByCode(List<CssProvinsiEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (CssProvinsiEntity entity : entities) {
                list.add(entity.getKode());
            }
            // indexOf gives -1 when the code is absent, and Math.max turns that into 0. For
            // example, codes [A, B, C] with code B give 1, while code Z gives 0.
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexKotaKabByCode(List<KotaKabEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (KotaKabEntity entity : entities) {
                list.add(entity.getCode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexKecamatanByCode(List<KecamatanEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (KecamatanEntity entity : entities) {
                list.add(entity.getCode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexKelurahanByCode(List<KelurahanEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (KelurahanEntity entity : entities) {
                list.add(entity.getCode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexPendidikanByCode(List<CssPendidikanEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (CssPendidikanEntity entity : entities) {
                list.add(entity.getKode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexPerkawinanByCode(List<MaritalEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (MaritalEntity entity : entities) {
                list.add(entity.getCode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    private int getIndexKepemilikanRumahByCode(List<CssHunianEntity> entities, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<String> list = new ArrayList<>();
            for (CssHunianEntity entity : entities) {
                list.add(entity.getKode());
            }
            return Math.max(list.indexOf(code), 0);
        }
        return 0;
    }

    @Override
    public void onValidationSucceeded() {
        // This is the only path into saveData, and it runs only once every annotated field has
        // passed.
        saveData();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Saripaar reports one ValidationError per failing view, with that view's messages
        // collated. EditTexts show the message inline, and any other view falls back to a long
        // toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}

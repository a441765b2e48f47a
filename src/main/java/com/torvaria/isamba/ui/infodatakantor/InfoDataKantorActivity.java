/*
 * Lets a customer edit their office and employment details. The LoanWorkingInfo from the intent
 * extra "INFO_DATAKANTOR" is loaded, then the four spinners are filled from local lookup tables
 * read through CssRepo. Each entity list is kept in the same order as its spinner items, so a
 * spinner position maps straight back to an entity code. setForm must run after initSpinner
 * because it turns saved codes into positions in those lists, and it splits the stored start date
 * into year, month and day fields. saveData does the reverse and sends the request through
 * NasabahInfoRepo, closing the screen on success.
 */
package com.torvaria.isamba.ui.infodatakantor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.CssGroup1Entity;
import com.torvaria.isamba.data.model.local.CssJabatanEntity;
import com.torvaria.isamba.data.model.local.CssLamaKerjaEntity;
import com.torvaria.isamba.data.model.local.CssPemasukanPerbulanEntity;
import com.torvaria.isamba.data.model.request.NasabahInfoWorkingInfoReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.ArrayList;
import java.util.List;

public class InfoDataKantorActivity extends BaseActivity {
    private Button btn_simpan;
    private EditText et_nama_perusahaan;
    private EditText et_alamat_kantor;
    private EditText et_telepon_kantor;
    private MaterialSpinner ms_pekerjaan;
    private MaterialSpinner ms_jabatan;
    private MaterialSpinner ms_lama_bekerja;
    /**
     * These Saripaar rules only apply when a Saripaar Validator processes this activity; saveData
     * reads the three date fields without checking them.
     */
    @NotEmpty(message = "Tahun Bekerja Sejak Harus Diisi." )
    private EditText et_bd_year_bekerjaSejak;
    @NotEmpty(message = "Bulan Bekerja Sejak Harus Diisi.")
    private EditText et_bd_month_bekerjaSejak;
    @NotEmpty(message = "Hari Bekerja Sejak Harus Diisi.")
    private EditText et_bd_day_bekerjaSejak;
    private MaterialSpinner ms_penghasilan_perbulan;
    /**
     * Position i in each of these lists holds the entity whose description is item i of the
     * matching spinner; saveData and the index lookups depend on that alignment.
     */
    private List<CssGroup1Entity> cssGroup1Entities;
    private List<CssJabatanEntity> cssJabatanEntities;
    private List<CssLamaKerjaEntity> cssLamaKerjaEntities;
    private List<CssPemasukanPerbulanEntity> cssPemasukanPerbulanEntities;
    private NasabahAllInfoRes.LoanWorkingInfo loanWorkingInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_data_kantor);

        initialize();
    }

    private void initialize(){
        et_nama_perusahaan = findViewById(R.id.et_nama_perusahaan);
        et_alamat_kantor = findViewById(R.id.et_alamat_kantor);
        et_telepon_kantor = findViewById(R.id.et_telepon_kantor);
        ms_pekerjaan = findViewById(R.id.ms_pekerjaan);
        ms_jabatan = findViewById(R.id.ms_jabatan);
        ms_lama_bekerja = findViewById(R.id.ms_lama_bekerja);
        et_bd_year_bekerjaSejak = findViewById(R.id.et_bd_year_bekerjaSejak);
        et_bd_month_bekerjaSejak = findViewById(R.id.et_bd_month_bekerjaSejak);
        et_bd_day_bekerjaSejak = findViewById(R.id.et_bd_day_bekerjaSejak);
        ms_penghasilan_perbulan = findViewById(R.id.ms_penghasilan_perbulan);
        btn_simpan = findViewById(R.id.btn_simpanan);


        // Setup toolbar
        setToolbarDefaultTitle("Data Kantor");
        onNavigationBackDefault(this::finish);

        btn_simpan.setOnClickListener(v->{
            saveData();
        });

        // The order matters: the extra and the lookup lists must both be loaded before setForm
        // maps saved codes onto spinner positions.
        getInfoDataKantor();
        initSpinner();
        setForm();
    }

    private void getInfoDataKantor(){
        loanWorkingInfo = (NasabahAllInfoRes.LoanWorkingInfo) getIntent().getSerializableExtra("INFO_DATAKANTOR");
    }

    private void initSpinner(){
        // Each lookup table is read in full, and only its descriptions are shown; the codes stay
        // in the entity list for saving.
        cssGroup1Entities = CssRepo.Group1.getAll();
        List<String> listPekerjaan = new ArrayList<>();
        for (CssGroup1Entity cssGroup1Entity : cssGroup1Entities){
            listPekerjaan.add(cssGroup1Entity.getDeskripsi());
        }

        cssJabatanEntities = CssRepo.Jabatan.getAll();
        List<String> listJabatan = new ArrayList<>();
        for (CssJabatanEntity cssJabatanEntity : cssJabatanEntities){
            listJabatan.add(cssJabatanEntity.getDeskripsi());
        }

        cssLamaKerjaEntities = CssRepo.LamaKerja.getAll();
        List<String> listLamaKerja = new ArrayList<>();
        for (CssLamaKerjaEntity cssLamaKerjaEntity : cssLamaKerjaEntities){
            listLamaKerja.add(cssLamaKerjaEntity.getDeskripsi());
        }

        cssPemasukanPerbulanEntities = CssRepo.PemasukanPerbulan.getAll();
        List<String> listPenghasilan = new ArrayList<>();
        for (CssPemasukanPerbulanEntity cssPemasukanPerbulanEntity : cssPemasukanPerbulanEntities){
            listPenghasilan.add(cssPemasukanPerbulanEntity.getDeskripsi());
        }
        // Items are set only after all four lists are built, so every spinner's positions line up
        // with its entity list.
        ms_pekerjaan.setItems(listPekerjaan);
        ms_jabatan.setItems(listJabatan);
        ms_lama_bekerja.setItems(listLamaKerja);
        ms_penghasilan_perbulan.setItems(listPenghasilan);

    }

    private void setForm(){
        if (loanWorkingInfo!=null){
            // A null or empty start date leaves the three date fields blank. Otherwise the pieces
            // at positions 0, 1 and 2 from Func.parsingString with "-" fill year, month and day.
            // This is the same year-month-day shape that getInputBekerjaSejak writes.
            if (!TextUtils.isEmpty(loanWorkingInfo.getBekerja_sejak())) {
                String[] parsingBekerjaSejak = Func.parsingString("-", loanWorkingInfo.getBekerja_sejak());
                et_bd_year_bekerjaSejak.setText(parsingBekerjaSejak[0]);
                et_bd_month_bekerjaSejak.setText(parsingBekerjaSejak[1]);
                et_bd_day_bekerjaSejak.setText(parsingBekerjaSejak[2]);
            }
            et_nama_perusahaan.setText(loanWorkingInfo.getNama_kantor());
            et_alamat_kantor.setText(loanWorkingInfo.getAlamat_kantor());
            et_telepon_kantor.setText(loanWorkingInfo.getTelpon_kantor());

            cssGroup1Entities.indexOf(new CssGroup1Entity(loanWorkingInfo.getKode_group1()));
            // Each saved code is turned into a spinner position; a missing or unknown code selects
            // the first item, so saving without changes would send that item's code.
            ms_pekerjaan.setSelectedIndex(getIndexGroup1ByCode(cssGroup1Entities, loanWorkingInfo.getKode_group1()));
            ms_jabatan.setSelectedIndex(getIndexJabatanByCode(cssJabatanEntities, loanWorkingInfo.getJabatan()));
            ms_lama_bekerja.setSelectedIndex(getIndexLamaKerjaByCode(cssLamaKerjaEntities, loanWorkingInfo.getLamakerja()));
            ms_penghasilan_perbulan.setSelectedIndex(getIndexPemasukanPerbulanByCode(cssPemasukanPerbulanEntities, loanWorkingInfo.getKode_pemasukan_per_bulan()));

        }
    }

    private void saveData(){
        NasabahInfoWorkingInfoReq data = new NasabahInfoWorkingInfoReq();
        data.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        data.setNama_kantor(et_nama_perusahaan.getText().toString());
        data.setAlamat_kantor(et_alamat_kantor.getText().toString());
        data.setTelpon_kantor(et_telepon_kantor.getText().toString());
        // Each selected position is mapped back through its aligned entity list to get the code
        // the server expects, not the description shown on screen.
        data.setJabatan(cssJabatanEntities.get(ms_jabatan.getSelectedIndex()).getKode());
        data.setKode_group1(cssGroup1Entities.get(ms_pekerjaan.getSelectedIndex()).getKode());
        data.setKode_pemasukan_per_bulan(cssPemasukanPerbulanEntities.get(ms_penghasilan_perbulan.getSelectedIndex()).getKode());
        data.setLamakerja(cssLamaKerjaEntities.get(ms_lama_bekerja.getSelectedIndex()).getKode());
        // The start date is rebuilt from the three separate fields.
        data.setBekerja_sejak(getInputBekerjaSejak());

        // The progress dialog is shown only after the request is fully built; each callback below
        // hides it.
        showProgressDialog("Saving","Silakan Tunggu...");
        NasabahInfoRepo.editNasabahWorkingInfo(data, new Callbacks.Handler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgressDialog();
                // Closing the screen on success returns the user to the screen that opened it.
                finish();
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String errMessage) {
                hideProgressDialog();
                showMessage(errMessage);
            }
        });
    }

    /**
     * Shows the message in a dialog with no title whose OK button dismisses it.
     */
    public void showMessage(String message) {
        MaterialDialog.Builder dialog = showMessageDialog(null, message, "OK");
        dialog.onPositive((dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * Returns the position of the entry whose code equals stringItem. A null or empty code, or a
     * code that matches no entry, gives 0. The three methods below follow the same rule for their
     * own entity types.
     */
    private int getIndexGroup1ByCode(List<CssGroup1Entity> listDefault, String stringItem){
        if (!TextUtils.isEmpty(stringItem)) {
            List<String> listKode = new ArrayList<>();
            // The codes are collected in the same order as listDefault, so an index into this list
            // is also a valid spinner position.
            for (CssGroup1Entity listItem : listDefault) {
                listKode.add(listItem.getKode());
            }

            // indexOf gives -1 when no code matches, and Math.max turns that into 0. For example,
            // with codes "01", "02" and "03", the code "02" returns 1, while "09" gives -1 and
            // then 0.
            return Math.max(listKode.indexOf(stringItem), 0);
        }else
            return 0;
    }

    private int getIndexJabatanByCode(List<CssJabatanEntity> listDefault, String stringItem){
        if (!TextUtils.isEmpty(stringItem)) {
            List<String> listKode = new ArrayList<>();
            for (CssJabatanEntity listItem : listDefault) {
                listKode.add(listItem.getKode());
            }

            return Math.max(listKode.indexOf(stringItem), 0);
        }else
            return 0;
    }

    private int getIndexLamaKerjaByCode(List<CssLamaKerjaEntity> listDefault, String stringItem){
        if (!TextUtils.isEmpty(stringItem)) {
            List<String> listKode = new ArrayList<>();
            for (CssLamaKerjaEntity listItem : listDefault) {
                listKode.add(listItem.getKode());
            }

            return Math.max(listKode.indexOf(stringItem), 0);
        }else
            return 0;
    }

    private int getIndexPemasukanPerbulanByCode(List<CssPemasukanPerbulanEntity> listDefault, String stringItem){
        if (!TextUtils.isEmpty(stringItem)) {
            List<String> listKode = new ArrayList<>();
            for (CssPemasukanPerbulanEntity listItem : listDefault) {
                listKode.add(listItem.getKode());
            }

            return Math.max(listKode.indexOf(stringItem), 0);
        }else
            return 0;
    }

    /**
     * The fields are joined in year-month-day order with "-", exactly as typed, with no padding. A
     * month typed as "7" stays "7", and three blank fields give "--".
     */
    private String getInputBekerjaSejak(){
        return et_bd_year_bekerjaSejak.getText().toString() + "-" + et_bd_month_bekerjaSejak.getText().toString() + "-" + et_bd_day_bekerjaSejak.getText().toString();
    }
}

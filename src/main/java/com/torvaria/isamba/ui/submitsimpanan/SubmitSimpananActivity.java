/*
 * Shows a time-deposit submission form, checks whether the customer may submit, and sends the
 * request. On start, initSpinner loads product and nominal rows from CssRepo into two spinners and
 * seeds the default rate, term and amount. setBungaBulan and setPajakBulan then fill the computed
 * monthly interest and tax fields. The presenter's two checks run next, and their results either
 * leave the form visible or swap it for a status panel with a shortcut button. The submit button
 * runs Saripaar validation, and only a passing form reaches submitSimpanan, which reads the bank
 * id stored in the session and posts the request through NasabahInvestRepo.
 */
package com.torvaria.isamba.ui.submitsimpanan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.DepGroup4Entity;
import com.torvaria.isamba.data.model.local.DepProdukEntity;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestSubmitReq;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.historysimpanan.HistorySimpananFragment;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.transaksisukses.TransaksiSuksesActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.ArrayList;
import java.util.List;

public class SubmitSimpananActivity extends BaseActivity
        implements SubmitSimpananContract.View,
        Validator.ValidationListener{

    /**
     * The annotation applies to all three fields in this declaration, so validation also requires
     * the rate, monthly interest and monthly tax fields to be non-empty.
     */
    @NotEmpty(message = "Keterangan Harus Diisi.")
    private EditText et_suku_bunga, et_bunga_per_bulan, et_pajak_per_bulan ;
    private Button btn_submit;
    /**
     * Defaults taken from the first product and first nominal rows in initSpinner;
     * selectedJKWDefault is then replaced by the term of whichever product is picked, and it is
     * the term that submitSimpanan sends.
     */
    private String suku_bunga_auto, nominal_auto, jkw_auto, selectedJKWDefault;
    /**
     * Kept in the same order as the spinner items built from them, so a spinner's selected index
     * picks the matching entity.
     */
    List<DepProdukEntity> depProdukEntities;
    List<DepGroup4Entity> depGroup4Entities;
    private MaterialSpinner ms_dep_produk, ms_dep_kode_group4;

    /**
     * Form container and status panel; each showMessage status method hides the first and shows
     * the second.
     */
    private LinearLayout ll_submit_simpanan;
    private LinearLayout ll_message_error;
    private TextView tv_message_error;
    private TextView tv_message_error_retry;
    private ImageView imageView_emoticon;

    private Button btn_shortcut;

    private SubmitSimpananPresenter submitSimpananPresenter;

    @NotEmpty(message = "Keterangan Harus Diisi.")
    private EditText et_keterangan;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_simpanan);
        initialize();

        validator = new Validator(this);
        validator.setValidationListener( this);
    }

    private void initialize(){

        ms_dep_produk = findViewById(R.id.ms_dep_produk);
        ms_dep_kode_group4 = findViewById(R.id.ms_dep_kode_group4);

        // Must run before the field setup that follows, because it fills suku_bunga_auto,
        // nominal_auto and jkw_auto, which the rate text and the first interest computation parse.
        initSpinner();
        et_keterangan = findViewById(R.id.et_keterangan);
        et_suku_bunga = findViewById(R.id.et_suku_bunga);
        et_bunga_per_bulan = findViewById(R.id.et_bunga_per_bulan);
        et_pajak_per_bulan = findViewById(R.id.et_pajak_per_bulan);
        btn_submit = findViewById(R.id.btn_submit);

        ll_submit_simpanan = findViewById(R.id.ll_submit_simpanan);
        ll_message_error = findViewById(R.id.ll_message_error);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        imageView_emoticon = findViewById(R.id.iv_emoticon);
        btn_shortcut = findViewById(R.id.btn_shortcut);

        ll_message_error.setVisibility(View.GONE);

        // Shows the rate as, for example, "6 %"; the field is disabled, so the rate only changes
        // through the product spinner.
        et_suku_bunga.setText(suku_bunga_auto+" %");
        et_suku_bunga.setEnabled(false);

        // Nominal descriptions use dots as thousands separators, so "10.000.000" becomes 10000000
        // before parsing; the rate and term strings must parse as numbers.
        setBungaBulan(Double.parseDouble(nominal_auto.replace(".","")), Double.parseDouble(suku_bunga_auto), Integer.parseInt(jkw_auto));
        setToolbarDefaultTitle("Simpanan Berjangka");

        // Callers may pass a "ParamShortcut" bundle; when it is absent the flag defaults to
        // "TIDAK".
        Bundle bundleShortcut = this.getIntent().getBundleExtra("ParamShortcut");
        String callFromPembayaran;
        if(bundleShortcut != null) {
            callFromPembayaran = bundleShortcut.getString("callFromPembayaranSimpanan");
        }else{
            callFromPembayaran = "TIDAK";
        }

        System.out.println(callFromPembayaran);

        // When opened from the payment flow ("YA"), toolbar navigation goes to the main menu
        // instead of just finishing this screen.
        if(callFromPembayaran.equals("YA")){
            tb_default.setNavigationOnClickListener(v -> startActivity(new Intent(getBaseContext(), MainMenuActivity.class)));
        }else{
            onNavigationBackDefault(this::finish);
        }
        // Clicks only trigger validation; submission happens in onValidationSucceeded.
        btn_submit.setOnClickListener(view -> validator.validate());

        // The presenter is attached before the checks because both call the view at once to show
        // progress; each check hides progress when its response arrives.
        submitSimpananPresenter = new SubmitSimpananPresenter();
        submitSimpananPresenter.onAttach(this);
        submitSimpananPresenter.checkBankInfo();
        submitSimpananPresenter.checkInvestStatus();
    }

    @Override
    public void showProgress() {
        showProgressDialog("Proses Pengajuan Simpanan", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showMessageOnProgress() {
        // Pending submission: hides the form and submit button. The shortcut hides the status
        // panel and adds the history fragment on top of the content view. The emoticon image is
        // left as is.
        ll_submit_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_message_error.setText("Pengajuan Simpanan Sedang Diproses");
        tv_message_error_retry.setVisibility(View.GONE);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Melihat Status Simpanan");
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistorySimpananFragment()).commit();
        });
    }

    @Override
    public void showMessageApprove() {
        // Approved submission: same panel layout and shortcut as the pending case, but with a
        // smiling icon.
        ll_submit_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_message_error.setText("Pengajuan Simpanan Berjangka Disetujui");
        tv_message_error_retry.setVisibility(View.GONE);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Melihat Status");
        imageView_emoticon.setImageResource((R.drawable.ic_smile));
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistorySimpananFragment()).commit();
        });
    }

    @Override
    public void showMessageNoBank() {
        // No bank on file: the shortcut opens BankActivity with callFromSubmitSimpanan set to "YA"
        // in a ParamShortcut bundle, the same bundle key this screen reads.
        ll_submit_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_message_error.setText("Informasi Bank Belum Terisi");
        tv_message_error_retry.setVisibility(View.GONE);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Menambahkan Bank");
        imageView_emoticon.setImageResource((R.drawable.ic_sad));
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            Intent intent = new Intent(this, BankActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("callFromSubmitSimpanan", "YA");
            intent.putExtra("ParamShortcut", bundle);
            startActivity(intent);
        });
    }

    @Override
    public void showMessageOnRunning() {
        // Running deposit not yet matured: same layout and shortcut as the pending case, with its
        // own text.
        ll_submit_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_message_error.setText("Simpanan Berjangka Anda Belum Jatuh Tempo");
        tv_message_error_retry.setVisibility(View.GONE);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Melihat Status Simpanan");
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistorySimpananFragment()).commit();
        });
    }

    @Override
    public void showMessageError(String message) {
        // Unlike the other status methods, this leaves the submit button, retry text and shortcut
        // button at their current visibility.
        ll_submit_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    private void showMessage(String message) {
        // Modal dialog with one OK button that only dismisses it; used for submission and network
        // errors.
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive(((dialog, which) -> dialog.dismiss()));
        builder.show();
    }

    private void submitSimpanan(){
        // The bank id comes from the session, where checkBankInfo stores it; without one, nothing
        // is sent and no message is shown.
        SessionEntity bank = SessionRepo.get("bankid");
        String bank_id = bank == null ? null : bank.getValue();
        if(bank_id != null){
            showProgress();
            NasabahInvestSubmitReq nasabahInvestSubmitReq = new NasabahInvestSubmitReq();
            nasabahInvestSubmitReq.setBank_id(bank_id);
            // Product and nominal are read by spinner index from the parallel entity lists; the
            // nominal drops its dots, so "10.000.000" is sent as "10000000".
            nasabahInvestSubmitReq.setProduct_id(depProdukEntities.get(ms_dep_produk.getSelectedIndex()).getKode_produk());
            nasabahInvestSubmitReq.setNominal(depGroup4Entities.get(ms_dep_kode_group4.getSelectedIndex()).getDeskripsi().replace(".",""));
            nasabahInvestSubmitReq.setJkw(selectedJKWDefault);
            // Strips the display suffix, so "6 %" is sent as "6".
            nasabahInvestSubmitReq.setSuku_bunga(et_suku_bunga.getText().toString().replace(" ", "").replace("%",""));
            // Converts the displayed amount to a plain decimal: if shown as "50.000,00" it becomes
            // "50000.00", and a trailing ".00" is then cut to give "50000"; other fractions such
            // as ".50" are kept.
            String bungaBlnSubmit = et_bunga_per_bulan.getText().toString().replace(".","").replace(",",".");
            nasabahInvestSubmitReq.setBunga_per_bulan(bungaBlnSubmit.endsWith(".00") ? bungaBlnSubmit.substring(0, bungaBlnSubmit.length()-3) : bungaBlnSubmit);
            String pajakBlnSubmit = et_pajak_per_bulan.getText().toString().replace(".","").replace(",",".");
            nasabahInvestSubmitReq.setPajak_per_bulan(pajakBlnSubmit.endsWith(".00") ? pajakBlnSubmit.substring(0, pajakBlnSubmit.length()-3) : pajakBlnSubmit );
            nasabahInvestSubmitReq.setKeterangan(et_keterangan.getText().toString());
            // Each outcome first closes the progress dialog; success opens the success screen,
            // while failure and error show the message in a dialog.
            NasabahInvestRepo.submitNasabahInvest(nasabahInvestSubmitReq, new Callbacks.Handler<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgressDialog();
                    callTransaksiSukses();
                }

                @Override
                public void onFailed(BaseResponse response) {
                    hideProgressDialog();
                    showMessage(response.getMessage());
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    showMessage(message);
                }
            });
        }
    }

    /**
     * Fetches the customer's bank info with its own progress dialog and stores the first returned
     * bank id under "bankid" in the session; a failed response only closes the dialog, and an
     * error also shows the message.
     */
    private void getNasabahBankInfo(){
        showProgressDialog("Get Bank Info", "Silakan Tunggu...");
        NasabahInfoBankInfoReq nasabahInfoBankInfoReq = new NasabahInfoBankInfoReq();
        nasabahInfoBankInfoReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        NasabahInfoRepo.getNasabahBankInfo(nasabahInfoBankInfoReq, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                hideProgressDialog();
                SessionEntity sessionEntityBank_id = new SessionEntity("bankid", response.getData().get(0).getBank_id());
                SessionRepo.add(sessionEntityBank_id);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessage(message);
            }
        });
    }

    private void callTransaksiSukses(){
        // finish() removes this form from the back stack, so going back from the success screen
        // does not land on it again.
        Intent intent = new Intent(this, TransaksiSuksesActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onAttachView() {
        // Re-runs the whole setup, which reloads the spinners, creates a new presenter and repeats
        // both checks.
        initialize();
    }

    @Override
    public void onDetachView() {
        // Detaching clears the presenter's view, so responses that arrive later are ignored.
        if(submitSimpananPresenter != null){
            submitSimpananPresenter.onDetach();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the main menu rather than finishing this screen.
        startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only when every @NotEmpty field is non-empty.
        submitSimpanan();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // EditText failures show inline on the field; any other view gets a long toast.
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

    private void initSpinner(){
        // Builds display lists in the same order as the entity lists; item 0 of each supplies the
        // defaults, so both tables need at least one row.
        depProdukEntities = CssRepo.DepProduk.getAll();
        List<String> listDepProduk = new ArrayList<>();
        List<String> listDefaultBunga = new ArrayList<>();
        List<String> listDefaultJKW = new ArrayList<>();
        for(DepProdukEntity depProdukEntity : depProdukEntities){
           listDepProduk.add(depProdukEntity.getDeskripsi_produk());
           listDefaultBunga.add(depProdukEntity.getSuku_bunga_default());
           listDefaultJKW.add(depProdukEntity.getJkw_default());
        }

        suku_bunga_auto = listDefaultBunga.get(0);
        jkw_auto = listDefaultJKW.get(0);
        selectedJKWDefault = listDefaultJKW.get(0);

        depGroup4Entities = CssRepo.DepGroup4.getAll();
        List<String> listDepGroup4 = new ArrayList<>();
        for(DepGroup4Entity depGroup4Entity : depGroup4Entities){
            listDepGroup4.add(depGroup4Entity.getDeskripsi());
        }

        nominal_auto = listDepGroup4.get(0);

        ms_dep_produk.setItems(listDepProduk);
        ms_dep_kode_group4.setItems(listDepGroup4);


        // Picking a product updates the shown rate and the term to send, then recomputes interest
        // and tax with the nominal currently selected.
        ms_dep_produk.setOnItemSelectedListener((view, position, id, item) -> {
            String suku_bunga_spinner = depProdukEntities.get(position).getSuku_bunga_default();
            et_suku_bunga.setText(suku_bunga_spinner+" %");
            selectedJKWDefault = depProdukEntities.get(position).getJkw_default();
            setBungaBulan(Double.parseDouble(depGroup4Entities.get(ms_dep_kode_group4.getSelectedIndex()).getDeskripsi().replace(".","")), Double.parseDouble(suku_bunga_spinner), Integer.parseInt(depProdukEntities.get(position).getJkw_default()));
        });

        // Picking a nominal reuses the rate from the text field, stripping " " and "%" so "6 %"
        // parses as 6, along with the term of the last picked product.
        ms_dep_kode_group4.setOnItemSelectedListener((view, position, id, item) -> {
            String nominal_spinner = depGroup4Entities.get(ms_dep_kode_group4.getSelectedIndex()).getDeskripsi().replace(".","");
            String suku_bunga_et = et_suku_bunga.getText().toString().replace(" ", "").replace("%","");
            setBungaBulan(Double.parseDouble(nominal_spinner), Double.parseDouble(suku_bunga_et), Integer.parseInt(selectedJKWDefault));
        });

    }

    /**
     * Computes the monthly interest from the yearly rate: jml_deposito × suku_bunga / 12 / 100, for
     * any term. For example, 10000000 at 6 gives 50000. The result is shown in currency format and
     * also drives the tax.
     */
    private void setBungaBulan(double jml_deposito, double suku_bunga, int angka_JKW){
        double bunga_per_bulan = ( jml_deposito*suku_bunga/12 )/100;
        et_bunga_per_bulan.setText(Func.currency(String.valueOf(bunga_per_bulan)) );
        setPajakBulan(bunga_per_bulan);
    }

    /**
     * Tax is 10% of the monthly interest only above 240000: 300000 gives 30000, while exactly
     * 240000 gives 0.
     */
    private void setPajakBulan(double bunga_per_bulan){
        if(bunga_per_bulan > 240000){
            double pajak = (bunga_per_bulan * 10)/100;
            et_pajak_per_bulan.setText(Func.currency(String.valueOf(pajak)));
        }else{
            et_pajak_per_bulan.setText(Func.currency("0"));
        }
    }

}

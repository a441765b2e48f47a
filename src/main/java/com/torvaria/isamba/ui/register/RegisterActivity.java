/*
 * Collects a new member's registration data: identity and contact fields, a position and a group
 * chosen from spinners filled from the local CssRepo tables, a referral code, and camera photos of
 * an ID card and a name tag. Pressing register runs the Saripaar validator over the @NotEmpty
 * fields, and on success onRegister builds a NasabahRegisterReq and passes it, with the agreement
 * checkbox state, to RegisterPresenter. The presenter is attached in onAttachView and detached in
 * onDestroy, and the progress, message and navigation methods are the view side it works through.
 * Photos are held as Bitmaps and Base64-encoded only when the request is built.
 */
package com.torvaria.isamba.ui.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.MyFirebaseMessagingService;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.CssGroup4Entity;
import com.torvaria.isamba.data.model.local.CssJabatanEntity;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener, Validator.ValidationListener {
    private RegisterPresenter presenter;
    private Button btn_register;
    private Validator validator;
    private MaterialSpinner ms_kode_group4, ms_jabatan;
    /**
     * Kept in the same order as the spinner items, so a selected index maps directly to its
     * entity.
     */
    private List<CssGroup4Entity> cssGroup4Entities;
    private List<CssJabatanEntity> cssJabatanEntities;

    /**
     * Saripaar reads these annotations when validate() runs; only the five annotated fields are
     * checked for emptiness, and the other fields go into the request as typed.
     */
    @NotEmpty(message = "No HP Harus Diisi.")
    private EditText et_phonenumber;

    @NotEmpty(message = "Kode Perusahaan Harus Diisi.")
    private EditText et_kode_perusahaan;
    @NotEmpty(message = "No KTP Harus Diisi")
    private EditText et_nomorktp;

    @NotEmpty(message = "NIP Kantor Harus Diisi.")
    private EditText et_nip_kantor;

    @NotEmpty(message = "Nama Anggota Harus Diisi.")
    private EditText et_nama_nasabah;
    private EditText et_lokasi;
    private EditText et_alamat, et_password, et_confirmpassword;
    private EditText et_referal;

    private CheckBox cb_agreeregister;
    private TextView tv_term_condition;

    /**
     * Both codes launch the camera; onActivityResult uses them to decide which photo slot the
     * result fills.
     */
    private static final int REQUEST_IMAGE_CAPTURE_KTP = 1;
    private static final int REQUEST_IMAGE_CAPTURE_NAME_TAG = 2;

    private ImageView iv_view_ktp, iv_view_nametag, iv_thumbnail_ktp, iv_thumbnail_nametag;
    /**
     * Null until the matching capture succeeds.
     */
    private Bitmap photoKtp = null;
    private Bitmap photoNameTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The validator is created after the views and presenter; this works because validate() is
        // called only from the register button's click handler.
        onAttachView();

        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void showProgress() {
        showProgressDialog("Registrasi", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onRegister() {
        // Reads every field at submit time; both passwords go to the presenter unchanged, and
        // nama_kantor is always sent empty.
        NasabahRegisterReq req = new NasabahRegisterReq();
        req.setNoId(et_nomorktp.getText().toString());
        req.setNama_nasabah(et_nama_nasabah.getText().toString());
        req.setNama_kantor("");
        req.setNip_kantor(et_nip_kantor.getText().toString());
        // The selected spinner index picks the entity from the list built in initSpinner, so the
        // request carries its code, not the description shown.
        req.setJabatan(cssJabatanEntities.get(ms_jabatan.getSelectedIndex()).getKode());
        req.setLokasi(et_lokasi.getText().toString());
        req.setAlamat(et_alamat.getText().toString());
        req.setKode_group4(cssGroup4Entities.get(ms_kode_group4.getSelectedIndex()).getKode());
        // The company code field supplies the group5 code.
        req.setKode_group5(et_kode_perusahaan.getText().toString());
        req.setHp(et_phonenumber.getText().toString());
        req.setPassword(et_password.getText().toString());
        req.setPasswordConfirm(et_confirmpassword.getText().toString());
        req.setKtp_path1(Func.bitmapToBase64(photoKtp));
        req.setNametag_path(Func.bitmapToBase64(photoNameTag));
        req.setFcmToken(MyFirebaseMessagingService.getFcmToken(this));
        req.setNasabah_id_referal(et_referal.getText().toString());

        // The agreement flag is not checked here; it is passed on for the presenter to decide.
        boolean isAgree = cb_agreeregister.isChecked();
        presenter.onRegisterProcess(req, isAgree);
    }

    @Override
    public void callLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing takes registration off the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    @Override
    public void callMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The title and the URL travel as the "TITLE" and "URL" extras.
     */
    @Override
    public void callWebView(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @Override
    public void onAttachView() {
        presenter = new RegisterPresenter();
        presenter.onAttach(this);


        // The launching intent is expected to carry the verified phone number, which is shown in
        // local form and locked.
        String no_hp = getIntent().getStringExtra("no_hp_valid");

        CardView cv_ktp = findViewById(R.id.cv_ktp);
        CardView cv_name_tag = findViewById(R.id.cv_name_tag);

        et_nomorktp = findViewById(R.id.et_nomorktp);
        et_nama_nasabah = findViewById(R.id.et_nama_nasabah);
        et_kode_perusahaan = findViewById(R.id.et_kode_perusahaan);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_nip_kantor = findViewById(R.id.et_nip_kantor);
        et_lokasi = findViewById(R.id.et_lokasi);
        et_alamat = findViewById(R.id.et_alamat);
        et_password = findViewById(R.id.et_password);
        et_confirmpassword = findViewById(R.id.et_confirmpassword);
        cb_agreeregister = findViewById(R.id.cb_agreeregister);
        btn_register = findViewById(R.id.btn_register);

        tv_term_condition = findViewById(R.id.tv_term_condition);

        // Replaces the +62 prefix with a leading zero; for example, +628123 becomes 08123.
        String NO_HP_Convert = no_hp.replace("+62", "0");
        et_phonenumber.setText(NO_HP_Convert);
        et_phonenumber.setEnabled(false);

        ms_kode_group4 = findViewById(R.id.ms_kode_group4);
        ms_jabatan = findViewById(R.id.ms_jabatan);
        et_referal = findViewById(R.id.et_referal);

        // initSpinner needs both spinners found just above.
        initSpinner();

        iv_view_ktp = findViewById(R.id.iv_view_ktp);
        iv_view_nametag = findViewById(R.id.iv_view_nametag);
        iv_thumbnail_ktp = findViewById(R.id.iv_thumbnail_ktp);
        iv_thumbnail_nametag = findViewById(R.id.iv_thumbnail_nametag);

        cv_ktp.setOnClickListener(v -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_KTP));
        cv_name_tag.setOnClickListener(v -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_NAME_TAG));

        // The button goes through the validator instead of calling onRegister directly.
        btn_register.setOnClickListener(v -> {
            validator.validate();
        });
        // Only the terms link uses this class as its click listener.
        tv_term_condition.setOnClickListener(this);

        setToolbarDefaultTitle("Registrasi");
        onNavigationBackDefault(() -> {
            // Going back leads to the login screen, which also finishes this activity.
            callLogin();
        });
    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Detaching runs after super.onDestroy; onDetachView skips the call when no presenter exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    /**
     * The terms link opens its page in WebViewActivity, titled with the localized string resource.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(btn_register)) {
            onValidationSucceeded();
        } else if (v.equals(tv_term_condition)) {
            String title = getResources().getString(R.string.term_condition2);
            String url = "https://app.example/syarat_ketentuan.php";
            callWebView(title, url);
        }
    }

    @Override
    public void onValidationSucceeded() {
        onRegister();
    }

    /**
     * Each failed field shows its collated message inline if it is an EditText and as a long Toast
     * otherwise.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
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

    /**
     * Loads all group4 and position entries and shows their descriptions, keeping the entity lists
     * for index lookup in onRegister.
     */
    private void initSpinner() {
        List<String> stGroup4 = new ArrayList<>();
        cssGroup4Entities = CssRepo.Group4.getAll();
        for (CssGroup4Entity entity : cssGroup4Entities) {
            stGroup4.add(entity.getDeskripsi());
        }

        List<String> stJabatan = new ArrayList<>();
        cssJabatanEntities = CssRepo.Jabatan.getAll();
        for (CssJabatanEntity entity : cssJabatanEntities) {
            stJabatan.add(entity.getDeskripsi());
        }

        ms_kode_group4.setItems(stGroup4);
        ms_jabatan.setItems(stJabatan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK camera result stores the thumbnail bitmap in the slot chosen by the request
        // code, shows it and hides the placeholder thumbnail; any other result changes nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE_KTP && resultCode == RESULT_OK) {
            photoKtp = (Bitmap) data.getExtras().get("data");
            Glide.with(this).load(photoKtp).into(iv_view_ktp);
            iv_thumbnail_ktp.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_NAME_TAG && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            photoNameTag = (Bitmap) extras.get("data");
            Glide.with(this).load(photoNameTag).into(iv_view_nametag);
            iv_thumbnail_nametag.setVisibility(View.GONE);
        }
    }

    /**
     * Only the camera is offered here, and only when the photo permission check passes and some
     * app can handle the capture intent.
     */
    private void dispatchTakePictureIntent(int requestCode) {

        if (Func.checkPermission(this, Permissions.PHOTOS)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }
}

/*
 * Shows and edits the signed-in member's profile: name and head image come from the local session,
 * and email, member id and referral details come from the server through NasabahRepo. A photo
 * taken with the camera or picked from the gallery returns in onActivityResult, is shown
 * circle-cropped and is kept as a Base64 string in base64Img, which saveData later sends with the
 * name. Each remote call first shows a progress dialog, and each of its callbacks hides it before
 * updating views or showing a message. Email verification is offered only when the loaded record
 * is not marked verified, and it ends in a dialog that leads to the main menu.
 */
package com.torvaria.isamba.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoReq;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahVerifikasiEmailReq;
import com.torvaria.isamba.data.model.response.NasabahBaseInfoRes;
import com.torvaria.isamba.data.model.response.NasabahVerifikasiEmailRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

import java.io.InputStream;

import lombok.SneakyThrows;

public class ProfileActivity extends BaseActivity {
    private ImageView iv_headimg;
    private EditText et_username;

    /**
     * Starts empty and is set only when an image result arrives, so saving is refused until a new
     * photo is picked on this screen.
     */
    private String base64Img = "";
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells camera and gallery
     * results apart by them.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_GALLERY = 2;

    private EditText et_email;
    private TextView msgEmailNotVerify;
    private TextView verifyNow;
    private EditText et_nasabah_id, et_nasabah_id_referal, et_nama_nasabah_referal ;


    /**
     * First record of the last successful base-info load; null until one succeeds.
     */
    private NasabahBaseInfoRes.Data baseInfo;
    /**
     * Data from the last successful verification request.
     */
    private NasabahVerifikasiEmailRes.Data responseVerify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initialize();
    }

    /**
     * Wires the camera and gallery icons to their request codes, the save button to saveData and
     * the verify link to verifikasiEmail.
     */
    private void initialize(){
        iv_headimg = findViewById(R.id.iv_headimg);
        ImageView iv_camera = findViewById(R.id.iv_camera);
        ImageView iv_gallery = findViewById(R.id.iv_gallery);
        et_username = findViewById(R.id.et_username);
        et_nasabah_id = findViewById(R.id.et_nasabah_id);
        et_nasabah_id_referal = findViewById(R.id.et_nasabah_id_referal);
        et_nama_nasabah_referal = findViewById(R.id.et_nama_nasabah_referal);


        et_email = findViewById(R.id.et_email);

        msgEmailNotVerify = findViewById(R.id.msgEmailNotVerify);
        verifyNow= findViewById(R.id.verifyNow);

        Button btn_simpanan = findViewById(R.id.btn_simpanan);
        // initData and loadBaseInfo both write into the views found above, so they must run after
        // every findViewById call.
        initData();
        loadBaseInfo();
        setToolbarDefaultTitle("Profile");
        onNavigationBackDefault(() -> {
            finish();
        });

        iv_camera.setOnClickListener(v -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE));
        iv_gallery.setOnClickListener(v -> dispatchTakePictureIntent(REQUEST_IMAGE_GALLERY));
        btn_simpanan.setOnClickListener(v -> {
            saveData();
        });

        verifyNow.setOnClickListener(view -> {
            verifikasiEmail();
        });


    }

    private void initData(){
        // Session values are read only when a "haslogin" entry exists; otherwise the name field
        // and the image keep what the layout gives them.
        if (SessionRepo.get("haslogin") != null) {
            String username = SessionRepo.get("username").getValue();
            String headImg = SessionRepo.get("headimg").getValue();


            et_username.setText(username);
            // An empty or null head image leaves the layout's default image in place; otherwise
            // Glide loads it circle-cropped.
            if (!TextUtils.isEmpty(headImg)) {
                Glide.with(this).load(headImg).circleCrop().into(iv_headimg);
            }
        }


    }


    /**
     * Does nothing unless Func.checkPermission passes for the photo permissions; the type is also
     * the request code that onActivityResult receives later.
     */
    private void dispatchTakePictureIntent(int type) {
        if (Func.checkPermission(this, Permissions.PHOTOS)) {
            if (type == REQUEST_IMAGE_CAPTURE) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera intent starts only if some installed app can handle it, so with no
                // such app a tap has no effect.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, type);
                }
            } else {
                // Any other type opens a chooser over an image pick from external media storage.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(pickPhoto , "Select Picture"), type);

            }

        }
    }

    // Opening or closing the image stream may throw an IOException, which is rethrown unchecked
    @SneakyThrows
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap imageBitmap = null;
        // Results other than RESULT_OK, such as a cancelled picker, match neither branch, so the
        // shown image and base64Img keep their earlier values.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // With no output location given, the camera app returns its picture as a small bitmap
            // in the "data" extra.
            imageBitmap = (Bitmap)extras.get("data");
            base64Img = Func.bitmapToBase64(imageBitmap);
        } else if (requestCode == REQUEST_IMAGE_GALLERY && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // Try-with-resources closes the stream as soon as decoding ends.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                imageBitmap = BitmapFactory.decodeStream(in);
            }
            base64Img = Func.bitmapToBase64(imageBitmap);
        }

        // A null bitmap, for instance from a picked file that could not be decoded, leaves the
        // shown image unchanged.
        if (imageBitmap != null) {
            Glide.with(this).load(imageBitmap).circleCrop().into(iv_headimg);
        }
    }

    /**
     * Sends the typed name and the Base64 image with the session member id. Both the name and
     * base64Img must be non-empty, so changing only the name, with no photo picked since opening,
     * shows the invalid-data message and sends nothing.
     */
    private void saveData() {
        if (!TextUtils.isEmpty(et_username.getText().toString()) && !TextUtils.isEmpty(base64Img)) {
            showProgressDialog("Saving", "Silakan Tunggu...");
            String nasabahId = SessionRepo.get("nasabahid").getValue();
            NasabahBaseInfoSaveReq req = new NasabahBaseInfoSaveReq();
            req.setUsername(et_username.getText().toString());
            req.setHead_img(base64Img);
            req.setNasabahId(nasabahId);
            // Success and failure both show the server's message; only onError shows the local
            // error text.
            NasabahRepo.saveNasabahBaseInfo(req, new Callbacks.Handler<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgressDialog();
                    showMessage(response.getMessage());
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
        } else {
            showMessage("Data Tidak Valid");
        }
    }

    /**
     * One-button dialog; pressing OK only dismisses it.
     */
    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Requests the member's base info by the session member id and fills the email, member-id and
     * referral fields from the first record of the response.
     */
    private void  loadBaseInfo(){
        showProgressDialog("Load Base Info", "Silakan Tunggu...");

        NasabahBaseInfoReq req = new NasabahBaseInfoReq();
        req.setNasabahId(SessionRepo.get("nasabahid").getValue());
        NasabahRepo.getNasabahBaseInfo(req, new Callbacks.Handler<NasabahBaseInfoRes>() {
            @Override
            public void onSuccess(NasabahBaseInfoRes response) {
                baseInfo = response.getData().get(0);
                et_email.setText(baseInfo.getEmail());
                et_nasabah_id.setText(baseInfo.getNasabah_id());
                // The id and referral fields are display-only, so each one is disabled once it is
                // filled.
                et_nasabah_id.setEnabled(false);
                et_nasabah_id_referal.setText(baseInfo.getNasabah_id_referal());
                et_nasabah_id_referal.setEnabled(false);
                et_nama_nasabah_referal.setText(baseInfo.getNama_nasabah_referal());
                et_nama_nasabah_referal.setEnabled(false);

                // Only the exact string "1" counts as verified; any other value shows the
                // not-verified text and the verify link.
                if (baseInfo.getIsVerifyEmail().equals("1")) {
                    msgEmailNotVerify.setText("Email Terverifikasi");
                    msgEmailNotVerify.setTextColor(Color.parseColor("#5FA23F"));
                    et_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic__561353_check_circle_icon, 0);
                    // Hiding the link removes the way to reach verifikasiEmail once the email is
                    // verified.
                    verifyNow.setVisibility(View.GONE);
                } else {
                    msgEmailNotVerify.setText("Email Belum Diverifikasi");
                    msgEmailNotVerify.setTextColor(Color.parseColor("#D93D04"));
                    verifyNow.setVisibility(View.VISIBLE);
                }

                hideProgressDialog();
            }

            @Override
            public void onFailed(BaseResponse response) {
                // Failure clears the email; onError below leaves every field as it was and shows
                // the error.
                et_email.setText("");
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessage(message);
            }
        });
    }

    /**
     * Sends the current content of the email field, edited or not, with the session member id; on
     * success the dialog shows the email returned by the server, not the typed one.
     */
    private void verifikasiEmail(){
        showProgressDialog("Verifikasi Email", "Silakan Tunggu...");

        String nasabahId = SessionRepo.get("nasabahid").getValue();

        NasabahVerifikasiEmailReq req = new NasabahVerifikasiEmailReq();
        req.setEmail(et_email.getText().toString());

        req.setNasabahId(nasabahId);
        NasabahRepo.verifikasiNasabahEmail(req, new Callbacks.Handler<NasabahVerifikasiEmailRes>() {
            @Override
            public void onSuccess(NasabahVerifikasiEmailRes response) {
                hideProgressDialog();
                responseVerify = response.getData();
                String email = responseVerify.getEmail();
                showDialogVerifikasiEmail(email);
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


    /**
     * Builds a cancelable dialog with no title and the verification text; its close button opens
     * the main menu and dismisses the dialog without finishing this activity.
     */
    private void showDialogVerifikasiEmail(String email) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verifikasi_email);
        dialog.setCancelable(true);

        // Copies the current window attributes and sets them to wrap content; they are applied
        // only after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView content_dlg_email = dialog.findViewById(R.id.content_dlg_email);
        content_dlg_email.setText("Periksa Email Anda. Link verifikasi Anda telah dikirim ke email "+ email);
        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);

        bt_close.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
            startActivity(intent);
            dialog.dismiss();

        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }



}

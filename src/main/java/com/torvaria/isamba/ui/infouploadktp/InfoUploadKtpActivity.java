/*
 * Shows a customer's stored KTP photo and KTP selfie from the INFO_KTP extra, lets the user retake
 * either one with the camera, and sends both to the server. Each camera launch uses its own
 * request code, so onActivityResult can store the returned bitmap in photoKtp or photoSelfiKtp and
 * update the matching view. saveData encodes each bitmap that exists to Base64 and sends an empty
 * string for any photo not retaken on this screen, together with the session's nasabahid.
 */
package com.torvaria.isamba.ui.infouploadktp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahInfoKTPInfoReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

public class InfoUploadKtpActivity extends BaseActivity {

    /**
     * The two request codes differ so that onActivityResult can tell which photo was taken.
     */
    private static final int REQUEST_IMAGE_CAPTURE_KTP = 1;
    private static final int REQUEST_IMAGE_CAPTURE_SELFI_KTP = 2;

    private NasabahAllInfoRes.LoanKtpInfo loanKtpInfo;
    /**
     * These hold only photos captured on this screen. A null value means the photo was not
     * retaken, and saveData then sends an empty path for it.
     */
    private Bitmap photoKtp = null, photoSelfiKtp = null;
    private ImageView iv_view_ktp, iv_view_selfiktp, iv_thumbnail_ktp, iv_thumbnail_selfiktp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_upload_ktp);
        initialize();
    }

    private void initialize() {
        findViewById(R.id.cv_ktp).setOnClickListener(clickedView -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_KTP));

        findViewById(R.id.cv_selfi_ktp).setOnClickListener(clickedView -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_SELFI_KTP));

        iv_view_ktp = findViewById(R.id.iv_view_ktp);
        iv_view_selfiktp = findViewById(R.id.iv_view_selfiktp);
        iv_thumbnail_ktp = findViewById(R.id.iv_thumbnail_ktp);
        iv_thumbnail_selfiktp = findViewById(R.id.iv_thumbnail_selfiktp);

        findViewById(R.id.btn_simpanan).setOnClickListener(clickedView -> saveData());

        setToolbarDefaultTitle("Upload KTP");
        onNavigationBackDefault(this::finish);

        // The extra must be read before showPhotos, because showPhotos depends on loanKtpInfo.
        getInfoUploadKtp();
        showPhotos();
    }

    private void saveData() {
        NasabahInfoKTPInfoReq request = new NasabahInfoKTPInfoReq();

        request.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        // An empty path stands for a photo not taken here, so an unchanged photo is never
        // re-encoded.
        if (photoKtp == null) {
            request.setKtp_path1("");
        } else {
            request.setKtp_path1(Func.bitmapToBase64(photoKtp));
        }
        if (photoSelfiKtp == null) {
            request.setKtp_path2("");
        } else {
            request.setKtp_path2(Func.bitmapToBase64(photoSelfiKtp));
        }

        showProgressDialog("Saving", "Silakan Tunggu...");
        // On success the screen closes. On failure or error the progress dialog is hidden and the
        // message is shown, and the captured bitmaps stay in memory so that saving can be tried
        // again.
        NasabahInfoRepo.editNasabahKTPInfo(request, new Callbacks.Handler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void onFailed(BaseResponse baseResponse) {
                hideProgressDialog();
                showMessage(baseResponse.getMessage());
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMessage(error);
            }
        });
    }

    private void getInfoUploadKtp() {
        loanKtpInfo = (NasabahAllInfoRes.LoanKtpInfo) getIntent().getSerializableExtra("INFO_KTP");
    }

    /**
     * When INFO_KTP was passed, hides both thumbnails and loads both stored paths. Without it the
     * placeholders stay visible.
     */
    private void showPhotos() {
        if (loanKtpInfo != null) {
            iv_thumbnail_ktp.setVisibility(View.GONE);
            iv_thumbnail_selfiktp.setVisibility(View.GONE);
            Glide.with(this).load(loanKtpInfo.getKtp_path1()).into(iv_view_ktp);
            Glide.with(this).load(loanKtpInfo.getKtp_path2()).into(iv_view_selfiktp);
        }
    }

    /**
     * Opens the camera only when the PHOTOS permission check passes and some app can handle
     * ACTION_IMAGE_CAPTURE, and forwards the caller's request code.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        if (Func.checkPermission(this, Permissions.PHOTOS)) {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or any other request code leaves both stored photos unchanged.
        if (requestCode == REQUEST_IMAGE_CAPTURE_KTP && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // With no output URI given, the camera returns a small thumbnail Bitmap in the data
            // extra, and that bitmap is what saveData later encodes.
            photoKtp = (Bitmap) extras.get("data");
            Glide.with(this).load(photoKtp).into(iv_view_ktp);
            iv_thumbnail_ktp.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_SELFI_KTP && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            photoSelfiKtp = (Bitmap) extras.get("data");
            Glide.with(this).load(photoSelfiKtp).into(iv_view_selfiktp);
            iv_thumbnail_selfiktp.setVisibility(View.GONE);
        }
    }

    private void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((materialDialog, dialogAction) -> {
            materialDialog.dismiss();
        });
        builder.show();
    }

}

/*
 * Lets the user pick a collateral type from a spinner filled from the local agunan table, view any
 * existing photo for that type, take a new photo with the camera and upload it as Base64. The
 * existing photos come from photo parameters that the calling screen passes as numbered intent
 * extras. initialize must run showSpinner before the first getPhotoParams call, because that call
 * and the selection listener both index agunanEntities by spinner position. A captured photo is
 * kept only as the base64Photo string, and saveData checks it before building a request from the
 * selected type and the session's nasabahid.
 */
package com.torvaria.isamba.ui.infouploadjaminan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.CssAgunanEntity;
import com.torvaria.isamba.data.model.request.NasabahInfoPhotosReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

import java.util.ArrayList;
import java.util.List;

public class InfoUploadJaminanActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    private MaterialSpinner ms_jenis_jaminan;
    private ImageView iv_view_jaminan, iv_thumbnail_jaminan;

    /**
     * Base64 of the last captured photo. It stays empty until a capture succeeds, and saveData
     * refuses to upload while it is empty. Changing the spinner selection does not clear it.
     */
    private String base64Photo = "";

    /**
     * Filled by showSpinner in the same order as the spinner items, so a spinner position is also
     * an index into this list.
     */
    private List<CssAgunanEntity> agunanEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_upload_jaminan);
        initialize();
    }

    private void initialize() {
        ms_jenis_jaminan = findViewById(R.id.ms_jenis_jaminan);

        findViewById(R.id.cv_jaminan).setOnClickListener(clickedView -> dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE));

        iv_view_jaminan = findViewById(R.id.iv_view_jaminan);
        iv_thumbnail_jaminan = findViewById(R.id.iv_thumbnail_jaminan);

        findViewById(R.id.btn_simpanan).setOnClickListener(clickedView -> saveData());

        setToolbarDefaultTitle("Upload Jaminan");
        onNavigationBackDefault(this::finish);

        // The spinner position maps straight to agunanEntities, because showSpinner added the
        // descriptions in list order.
        ms_jenis_jaminan.setOnItemSelectedListener((spinner, position, id, item) -> {
            getPhotoParams(agunanEntities.get(position).getKode());
        });

        // ini untuk dapat isi spinner
        showSpinner();

        // Shows the photo for the first type, which the spinner displays at start, before any
        // selection event fires.
        getPhotoParams(agunanEntities.get(0).getKode());
    }


    /**
     * Scans the photo parameters passed in extras INFO_PHOTOPARAM0 to INFO_PHOTOPARAM(n-1), where
     * n is SIZE_PHOTOPARAM. For example, with n = 2 and only index 1 matching with a path, index 0
     * first hides the image and shows the thumbnail. Index 1 then shows the image loaded from its
     * path and ends the loop. With n = 0 the views are left as they are.
     */
    private void getPhotoParams(String kodeAgunan) {
        int size_photoparam = getIntent().getIntExtra("SIZE_PHOTOPARAM", 0);

        if(size_photoparam > 0) {
            for (int i = 0; i < size_photoparam; i++) {
                NasabahAllInfoRes.PhotoInfoParam photoParam = (NasabahAllInfoRes.PhotoInfoParam) getIntent().getSerializableExtra("INFO_PHOTOPARAM" + i);
                if (photoParam.getKode_agunan().equals(kodeAgunan)) {
                    String path = photoParam.getPath();
                    // A matching entry with an empty path neither loads an image nor stops the
                    // loop, so later entries are still checked.
                    if (!TextUtils.isEmpty(path)) {
                        iv_view_jaminan.setVisibility(View.VISIBLE);
                        Glide.with(this).load(path).into(iv_view_jaminan);
                        iv_thumbnail_jaminan.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    iv_view_jaminan.setVisibility(View.GONE);
                    iv_thumbnail_jaminan.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Reads every agunan row and uses its description as the spinner label, keeping the list
     * order.
     */
    private void showSpinner() {
        agunanEntities = CssRepo.Agunan.getAll();
        List<String> strings = new ArrayList<>();
        for (CssAgunanEntity agunanEntity : agunanEntities) {
            strings.add(agunanEntity.getDeskripsi());
        }
        ms_jenis_jaminan.setItems(strings);
    }

    /**
     * Opens the camera only when the PHOTOS permission check passes and some app can handle
     * ACTION_IMAGE_CAPTURE. Otherwise the tap does nothing here.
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
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // No output URI is given to the camera, so the result carries a small Bitmap in the
            // data extra, and that bitmap is what gets encoded and uploaded.
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            base64Photo = Func.bitmapToBase64(imageBitmap);
            iv_view_jaminan.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageBitmap).into(iv_view_jaminan);
            iv_thumbnail_jaminan.setVisibility(View.GONE);
        }
    }

    private void saveData() {
        if (!TextUtils.isEmpty(base64Photo)) {
            NasabahInfoPhotosReq request = new NasabahInfoPhotosReq();

            // The selected index picks the collateral code from the same list that filled the
            // spinner.
            request.setKode_agunan(agunanEntities.get(ms_jenis_jaminan.getSelectedIndex()).getKode());
            request.setPath(base64Photo);
            request.setNasabah_id(SessionRepo.get("nasabahid").getValue());

            showProgressDialog("Saving", "Silakan Tunggu...");

            // On success the screen closes. On failure or error the progress dialog is hidden and
            // the message is shown, and base64Photo is kept so that saving can be tried again.
            NasabahInfoRepo.editNasabahPhotosInfo(request, new Callbacks.Handler<BaseResponse>() {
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
        } else {
            showMessage("Tidak Ada File yang Di upload");
        }
    }

    private void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((materialDialog, dialogAction) -> materialDialog.dismiss());
        builder.show();
    }
}

/*
 * Shows a help form whose five text fields are checked by a Saripaar Validator before the question
 * is sent to the server, and a WhatsApp shortcut beside it. onCreate builds the validator and
 * registers this activity as its listener, then initialize wires the send button to
 * validator.validate(). A tap therefore leads either to onValidationSucceeded, which calls
 * saveData, or to onValidationFailed. saveData shows a progress dialog that each of its three
 * callbacks hides before showing a result dialog.
 */
package com.torvaria.isamba.ui.bantuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.SavePertanyaanReq;
import com.torvaria.isamba.data.model.response.SavePertanyaanRes;
import com.torvaria.isamba.data.repository.remote.MainRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

/**
 * Implements ValidationListener so the validator reports its result back here; the annotated
 * EditText fields below are what it checks.
 */
public class BantuanActivity extends BaseActivity implements Validator.ValidationListener{

    @NotEmpty(message = "Nama Harus Diisi.")
    private EditText et_nama;

    @NotEmpty(message = "Telpon Harus Diisi.")
    private EditText et_telpon;

    /**
     * Both rules apply to this field; when more than one fails, the collated message used in
     * onValidationFailed joins their texts.
     */
    @Email(message = "Email Harus Valid")
    @NotEmpty(message = "Email Harus Diisi.")
    private EditText et_email;

    @NotEmpty(message = "Subyek Harus Diisi.")
    private EditText et_subyek;

    @NotEmpty(message = "Pesan Harus Diisi.")
    private EditText et_pesan;

    private Validator validator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bantuan);
        // Set up before initialize wires the button, because the click handler calls validate on
        // this field.
        validator = new Validator(this);
        validator.setValidationListener(this);

        initialize();
    }

    private void initialize(){
        setToolbarDefaultTitle("Bantuan");
        LinearLayout ll_whatsapp = findViewById(R.id.ll_whatsapp);
        onNavigationBackDefault(this::finish);

        et_nama = findViewById(R.id.et_nama);
        et_telpon = findViewById(R.id.et_telpon);
        et_email = findViewById(R.id.et_email);
        et_subyek = findViewById(R.id.et_subyek);
        et_pesan = findViewById(R.id.et_pesan);
        Button btn_kirim = findViewById(R.id.btn_kirim);
        btn_kirim.setOnClickListener(v -> validator.validate());
        ll_whatsapp.setOnClickListener(v-> openWhatsApp());
    }

    private void openWhatsApp(){
        try {
            // The MAIN action given here is replaced by ACTION_SEND on the next line, and
            // setPackage then limits delivery to WhatsApp.
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hai Admin Isamba, bagaimana cara saya bergabung?");
            // Opens the chat with the admin's WhatsApp account directly
            sendIntent.putExtra("jid", "6280000000000" + "@s.whatsapp.net");
            sendIntent.setPackage("com.whatsapp");
            // If WhatsApp is not installed, no activity matches and startActivity throws; the
            // catch shows the exception text in a toast.
            startActivity(sendIntent);

        } catch(Exception e) {
            Toast.makeText(this, "Error\n"+e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onValidationSucceeded(){
        saveData();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its message as an inline error; a failing view that is not an
        // EditText gets a long toast instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void saveData(){
        showProgressDialog("Kirim Pertanyaan", "Silakan Tunggu...");
        SavePertanyaanReq savePertanyaanReq = new SavePertanyaanReq();
        savePertanyaanReq.setNama(this.et_nama.getText().toString());
        savePertanyaanReq.setTelpon(this.et_telpon.getText().toString());
        savePertanyaanReq.setEmail(this.et_email.getText().toString());
        savePertanyaanReq.setSubyek(this.et_subyek.getText().toString());
        savePertanyaanReq.setPesan(this.et_pesan.getText().toString());
        // These two values are fixed and do not come from the form; the other five fields are
        // copied as typed.
        savePertanyaanReq.setKodeKantor("001");
        savePertanyaanReq.setUserId("108");
        MainRepo.savePertanyaan(savePertanyaanReq, new Callbacks.Handler<SavePertanyaanRes>() {
            @Override
            public void onSuccess(SavePertanyaanRes response) {
                hideProgressDialog();
                MaterialDialog.Builder dialog = showMessageDialog("Informasi", response.getMessage(), "OK");
                // Only a successful send closes the screen, once the user presses OK; on failure
                // or error the form stays filled so the user can send again.
                dialog.onPositive((dialog1, which) -> finish());
                dialog.show();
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
     * Shows a dialog with no title whose OK button only dismisses it, leaving the activity open.
     */
    public void showMessage(String message){
        MaterialDialog.Builder dialog = showMessageDialog(null, message, "OK");
        dialog.onPositive((dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

}

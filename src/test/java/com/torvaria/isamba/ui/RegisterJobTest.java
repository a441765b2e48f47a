/*
 * Runs the sign-up flow against the test server: a phone number is verified with a one-time code,
 * a member registers with two photos and a group, and the same credentials then log in. The code
 * is read from the log entries under the FirebaseAuth tag. A code with one wrong digit and a
 * mismatched password confirmation are each tried first and checked to go no further.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.otp.OtpActivity;
import com.torvaria.isamba.ui.otp.VerifikasiActivity;
import com.torvaria.isamba.ui.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import in.aabhasjindal.otptextview.OtpTextView;

public class RegisterJobTest extends AppTest {

    @Test
    public void newMemberVerifiesPhoneRegistersAndCanLogIn() {
        loadReferenceData();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        VerifikasiActivity verify = next(login, VerifikasiActivity.class);

        click(verify, R.id.btn_lanjutkan);
        // Continuing with no phone number is refused by a toast.
        assertEquals("Please enter a valid phone number.", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.phone_number, "81234567890");
        click(verify, R.id.btn_lanjutkan);
        OtpActivity otp = waitNext(verify, OtpActivity.class);
        // The typed 81234567890 is shown with the +62 prefix, as +6281234567890.
        assertEquals("+6281234567890", text(otp, R.id.info_hp));

        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuth");
        String msg = sms.get(sms.size() - 1).msg;
        // The code is taken as the last six characters of the newest message logged under that
        // tag.
        String code = msg.substring(msg.length() - 6);
        String last = code.substring(5);
        OtpTextView boxes = otp.findViewById(R.id.otp_view);
        for (int i = 0; i < 5; i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        ((EditText) boxes.getChildAt(5)).setText(last.equals("0") ? "1" : "0");
        waitFor(() -> "Kode yang dimasukkan salah...".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) boxes.getChildAt(5)).setText(last);
        RegisterActivity reg = waitNext(otp, RegisterActivity.class);
        assertEquals("081234567890", text(reg, R.id.et_phonenumber));

        installCamera();
        photo(reg, R.id.cv_ktp);
        photo(reg, R.id.cv_name_tag);

        type(reg, R.id.et_nomorktp, "3201010101900002");
        type(reg, R.id.et_nama_nasabah, "SITI AMINAH");
        type(reg, R.id.et_kode_perusahaan, "PT01");
        type(reg, R.id.et_nip_kantor, "NIP77");
        type(reg, R.id.et_lokasi, "Bandung");
        type(reg, R.id.et_alamat, "Jl. Asia Afrika 8");
        ((MaterialSpinner) reg.findViewById(R.id.ms_kode_group4)).setSelectedIndex(2);
        type(reg, R.id.et_password, "rahasia1");
        // The confirmation differs from the password, so registering must stop at a dialog.
        type(reg, R.id.et_confirmpassword, "rahasia2");
        click(reg, R.id.cb_agreeregister);
        click(reg, R.id.btn_register);
        dialogText("Password belum sesuai");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Nothing reached the server after the mismatch.
        assertEquals(0, server.members.size());

        type(reg, R.id.et_confirmpassword, "rahasia1");
        click(reg, R.id.btn_register);
        waitNext(reg, MainMenuActivity.class);
        JsonObject m = server.members.values().iterator().next();
        assertEquals("SITI AMINAH", m.get("nama_nasabah").getAsString());
        assertEquals("081234567890", m.get("hp").getAsString());
        assertEquals("03", m.get("kode_group4").getAsString());
        // Both photos were uploaded, so each stored path is non-empty.
        assertFalse(m.get("ktp_path1").getAsString().isEmpty());
        assertFalse(m.get("nametag_path").getAsString().isEmpty());
        assertEquals("03", SessionRepo.get("kodeGroup4").getValue());

        login("081234567890", "rahasia1");
        // Logging in stores the server's member id in the session.
        assertEquals(m.get("nasabah_id").getAsString(), SessionRepo.get("nasabahid").getValue());
    }

}

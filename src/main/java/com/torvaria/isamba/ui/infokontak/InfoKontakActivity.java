/*
 * Lets the user view and edit four relationship contacts (father, mother and two emergency
 * contacts) and send them to the server under the session's nasabah id. On start, the fields are
 * filled from Intent extras. Each picker button opens the system contact picker and remembers
 * which slot asked. onActivityResult then writes the picked name and phone into that slot. Saving
 * builds one request per slot, keeps those with a name and phone, sends each through
 * NasabahInfoRepo, and closes the screen once all of them succeed.
 */
package com.torvaria.isamba.ui.infokontak;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahInfoContactInfoReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.Permissions;

import java.util.ArrayList;
import java.util.List;

public class InfoKontakActivity extends BaseActivity {

    private final static int REQUEST_CODE_CONTACT = 1234;
    private ImageButton ib_telepon_ibu,ib_telepon_ayah,ib_telepon_kdarurat1,ib_telepon_kdarurat2;
    private EditText et_nama_ibu,et_no_telepon_ibu,et_alamat_ibu,et_nama_ayah,et_no_telepon_ayah,et_alamat_ayah,
            et_nama_kdarurat1,et_no_telepon_kdarurat1,et_alamat_kdarurat1,et_nama_kdarurat2,et_no_telepon_kdarurat2,
            et_alamat_kdarurat2;
    /**
     * Slot code ("1" to "4") of the contact pick in progress; set just before the picker is
     * launched and read in onActivityResult. While it is still empty, a pick result matches no
     * case and fills nothing.
     */
    private String tipeKontakSelected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_kontak);
        initialize();
    }

    /**
     * Every EditText must be bound before getInfoKontak runs at the end, because that method
     * writes straight into these fields.
     */
    private void initialize() {
        et_nama_ibu = findViewById(R.id.et_nama_ibu);
        et_no_telepon_ibu = findViewById(R.id.et_no_telepon_ibu);
        et_alamat_ibu = findViewById(R.id.et_alamat_ibu);
        et_nama_ayah = findViewById(R.id.et_nama_ayah);
        et_no_telepon_ayah = findViewById(R.id.et_no_telepon_ayah);
        et_alamat_ayah = findViewById(R.id.et_alamat_ayah);
        et_nama_kdarurat1 = findViewById(R.id.et_nama_kdarurat1);
        et_no_telepon_kdarurat1 = findViewById(R.id.et_no_telepon_kdarurat1);
        et_alamat_kdarurat1 = findViewById(R.id.et_alamat_kdarurat1);
        et_nama_kdarurat2 = findViewById(R.id.et_nama_kdarurat2);
        et_no_telepon_kdarurat2 = findViewById(R.id.et_no_telepon_kdarurat2);
        et_alamat_kdarurat2 = findViewById(R.id.et_alamat_kdarurat2);
        ib_telepon_ibu = findViewById(R.id.ib_telepon_ibu);
        ib_telepon_ayah = findViewById(R.id.ib_telepon_ayah);
        ib_telepon_kdarurat1 = findViewById(R.id.ib_telepon_kdarurat1);
        ib_telepon_kdarurat2 = findViewById(R.id.ib_telepon_kdarurat2);
        Button btn_simpanan = findViewById(R.id.btn_simpanan);

        setToolbarDefaultTitle("Kontak");
        // The back navigation just finishes the activity, so unsaved edits are dropped.
        onNavigationBackDefault(this::finish);

        // Relationship codes: "1" father, "2" mother, "3"/"4" emergency contacts
        btn_simpanan.setOnClickListener(view -> saveData());
        ib_telepon_ibu.setOnClickListener(view -> callIntentContact("2"));
        ib_telepon_ayah.setOnClickListener(view -> callIntentContact("1"));
        ib_telepon_kdarurat1.setOnClickListener(view -> callIntentContact("3"));
        ib_telepon_kdarurat2.setOnClickListener(view -> callIntentContact("4"));

        // Runs last so the prefilled values land in views that are already bound.
        getInfoKontak();
    }

    /**
     * Nothing happens unless Func.checkPermission returns true; in that case the slot stays
     * unchanged and no picker opens. Request code 10 is the value onActivityResult checks for.
     */
    private void callIntentContact(String tipe) {
        if (Func.checkPermission(this, Permissions.CONTACTS)){
            tipeKontakSelected = tipe;
            startActivityForResult(new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI),10);
        }

    }

    /**
     * Reads the count from "SIZE_KONTAK" (0 when the extra is missing, so nothing is filled), then
     * one serialized contact per index. For example, SIZE_KONTAK 2 reads "INFO_KONTAK0" and
     * "INFO_KONTAK1".
     */
    private void getInfoKontak() {

        int intentSize = getIntent().getIntExtra("SIZE_KONTAK", 0);
        if (intentSize > 0){
            for (int i = 0 ; i < intentSize ; i++){

                NasabahAllInfoRes.LoanContactInfo infoKontak =
                        (NasabahAllInfoRes.LoanContactInfo) getIntent().getSerializableExtra("INFO_KONTAK"+i);

                String relationShip = infoKontak.getRelationShip();
                String relationUserName = infoKontak.getRelationUserName();
                String address = infoKontak.getAddress();
                String phone = infoKontak.getPhone();

                // A code outside "1" to "4" fills nothing. If two entries share a code, the later
                // one overwrites the earlier one's fields.
                switch (relationShip){
                    case "1":
                        et_nama_ayah.setText(relationUserName);
                        et_no_telepon_ayah.setText(phone);
                        et_alamat_ayah.setText(address);
                        break;
                    case "2":
                        et_nama_ibu.setText(relationUserName);
                        et_no_telepon_ibu.setText(phone);
                        et_alamat_ibu.setText(address);

                        break;
                    case "3":
                        et_nama_kdarurat1.setText(relationUserName);
                        et_no_telepon_kdarurat1.setText(phone);
                        et_alamat_kdarurat1.setText(address);

                        break;
                    case "4":
                        et_nama_kdarurat2.setText(relationUserName);
                        et_no_telepon_kdarurat2.setText(phone);
                        et_alamat_kdarurat2.setText(address);

                        break;
                }
            }
        }

    }

    /**
     * All four requests are always built. Only those that pass addRequest are sent, each as its
     * own call.
     */
    private void saveData() {

        // The same session nasabah id is set on all four requests.
        String nasabahId = SessionRepo.get("nasabahid").getValue();

        List<NasabahInfoContactInfoReq> reqList = new ArrayList<>();

        String nameAyah = et_nama_ayah.getText().toString();
        String phoneAyah = et_no_telepon_ayah.getText().toString();
        String addressAyah = et_alamat_ayah.getText().toString();

        String nameIbu = et_nama_ibu.getText().toString();
        String phoneIbu = et_no_telepon_ibu.getText().toString();
        String addressIbu = et_alamat_ibu.getText().toString();

        String nameKdarurat1 = et_nama_kdarurat1.getText().toString();
        String phoneKdarurat1 = et_no_telepon_kdarurat1.getText().toString();
        String addressKdarurat1 = et_alamat_kdarurat1.getText().toString();

        String nameKdarurat2 = et_nama_kdarurat2.getText().toString();
        String phoneKdarurat2 = et_no_telepon_kdarurat2.getText().toString();
        String addressKdarurat2 = et_alamat_kdarurat2.getText().toString();

        NasabahInfoContactInfoReq reqAyah = new NasabahInfoContactInfoReq();
        NasabahInfoContactInfoReq reqIbu = new NasabahInfoContactInfoReq();
        NasabahInfoContactInfoReq reqKdarurat1 = new NasabahInfoContactInfoReq();
        NasabahInfoContactInfoReq reqKdarurat2 = new NasabahInfoContactInfoReq();

        reqAyah.setRelationUserName(nameAyah);
        reqAyah.setPhone(phoneAyah);
        reqAyah.setAddress(addressAyah);
        reqAyah.setRelationShip("1");
        reqAyah.setNasabah_id(nasabahId);

        reqIbu.setRelationUserName(nameIbu);
        reqIbu.setPhone(phoneIbu);
        reqIbu.setAddress(addressIbu);
        reqIbu.setRelationShip("2");
        reqIbu.setNasabah_id(nasabahId);

        reqKdarurat1.setRelationUserName(nameKdarurat1);
        reqKdarurat1.setPhone(phoneKdarurat1);
        reqKdarurat1.setAddress(addressKdarurat1);
        reqKdarurat1.setRelationShip("3");
        reqKdarurat1.setNasabah_id(nasabahId);

        reqKdarurat2.setRelationUserName(nameKdarurat2);
        reqKdarurat2.setPhone(phoneKdarurat2);
        reqKdarurat2.setAddress(addressKdarurat2);
        reqKdarurat2.setRelationShip("4");
        reqKdarurat2.setNasabah_id(nasabahId);

        addRequest(reqList,reqAyah);
        addRequest(reqList,reqIbu);
        addRequest(reqList,reqKdarurat1);
        addRequest(reqList,reqKdarurat2);

        // With no qualifying contact, the method returns before any dialog or network call, and
        // the screen stays open.
        if (reqList.isEmpty()) return;
        showProgressDialog("Saving", "Silakan Tunggu...");
        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals; they increment the shared count through it.
        int[] succeeded = {0};
        // All requests are sent back to back without waiting for each other, so callbacks may
        // arrive in any order. For example, with three requests the screen closes on whichever
        // onSuccess brings the count to 3.
        for (int i=0;i<reqList.size();i++){
            NasabahInfoRepo.editNasabahContactInfo(reqList.get(i), new Callbacks.Handler<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // Close the screen once every request has succeeded
                    if (++succeeded[0] == reqList.size()){
                        hideProgressDialog();
                        finish();
                    }
                }

                @Override
                public void onFailed(BaseResponse data) {
                    hideProgressDialog();
                    showMessage(data.getMessage());
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    showMessage(error);
                }
            });
        }
    }

    /**
     * Shows a dialog with no title and one "OK" button that dismisses it.
     */
    private void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
    }

    // Only contacts with both a name and a phone number are sent
    private void addRequest(List<NasabahInfoContactInfoReq > reqList,NasabahInfoContactInfoReq req) {
        // TextUtils.isEmpty treats null and "" as empty. A name of only spaces still passes, while
        // an empty phone drops the whole entry even if an address was typed.
        if (!TextUtils.isEmpty(req.getRelationUserName()) && !TextUtils.isEmpty(req.getPhone())){
            reqList.add(req);
        }
    }

    /**
     * Acts only on request code 10 with RESULT_OK. A cancelled pick leaves every field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 ){
            if (resultCode == RESULT_OK){
                String name;
                String phoneNo;
                String hasPhoneNo;

                // Queries the picked contact's URI; only its first row is read.
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);

                if (cursor.moveToFirst()) {

                    String contactId =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    hasPhoneNo =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // A contact without a phone number fills nothing, so the slot keeps its
                    // previous values.
                    if (hasPhoneNo.equalsIgnoreCase("1")) {
                        // Looks up the phone rows for that contact id and takes the first row in
                        // cursor order, so a contact with several numbers contributes just one.
                        Cursor phones = getContentResolver().
                                query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                        phones.moveToFirst();
                        phoneNo = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.close();

                        name =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        // Only name and phone are filled from the pick; the address field of that
                        // slot keeps whatever it held.
                        switch (tipeKontakSelected){
                            case "1":
                                et_no_telepon_ayah.setText(phoneNo);
                                et_nama_ayah.setText(name);
                                break;

                            case "2":
                                et_no_telepon_ibu.setText(phoneNo);
                                et_nama_ibu.setText(name);
                                break;

                            case "3":
                                et_no_telepon_kdarurat1.setText(phoneNo);
                                et_nama_kdarurat1.setText(name);
                                break;

                            case "4":
                                et_no_telepon_kdarurat2.setText(phoneNo);
                                et_nama_kdarurat2.setText(name);
                                break;
                        }
                    }
                }
            }
        }
    }


}

/*
 * Shows and saves the customer's bank account: a bank picked from a searchable spinner, plus the
 * branch, account number and owner name. Setup fills the spinner from the local BankRepo, then
 * loads the saved bank info from the server to prefill the form. The NAMA_LENGKAP extra can lock
 * the owner name. Two intent bundles choose where the toolbar arrow and a successful save lead.
 * The save button runs Saripaar validation, and only a valid form reaches saveData. bankCode is
 * shared state: a spinner choice sets it, and so does the loaded info.
 */
package com.torvaria.isamba.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.BankEntity;
import com.torvaria.isamba.data.model.request.NasabahBankInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.response.NasabahBankInfoSaveRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pinjaman.PinjamanActivity;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;
import com.torvaria.isamba.utils.Callbacks;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity implements Validator.ValidationListener {

    //Region Variable

    private Validator validator;
    /**
     * The local bank list. Spinner position i is bankEntities index i, because the adapter's names
     * are added in this list's order.
     */
    private List<BankEntity> bankEntities;
    /**
     * The first record of the loaded bank info.
     */
    private NasabahInfoBankInfoRes.Data userBanks;
    /**
     * The code of the chosen bank, sent by saveData. It stays null until the spinner reports a
     * selection or the load succeeds.
     */
    private String bankCode;

    @NotEmpty(message = "Cabang Bank Harus Diisi.")
    private EditText et_cabang;
    @NotEmpty(message = "No Rekening Bank Harus Diisi.")
    private EditText et_no_rekening;
    @NotEmpty(message = "Pemilik Rekening Bank Harus Diisi.")
    private EditText et_nama_pemilik_rekening;

    private SearchableSpinner ss_bank;
    //End Region

    //Region Default Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);

        initialize();

        // The button lambda reads the validator field only on click, so assigning it after
        // initialize still works.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * super is not called, so the system back key opens MainMenuActivity instead of closing this
     * screen, which stays in the stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
        startActivity(intent);

    }
    //End Region

    //Region Initialize

    private void initialize() {

        ss_bank = findViewById(R.id.ss_bank);
        et_cabang = findViewById(R.id.et_cabang);
        et_no_rekening = findViewById(R.id.et_no_rekening);
        et_nama_pemilik_rekening = findViewById(R.id.et_nama_pemilik_rekening);

        et_nama_pemilik_rekening.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText, because setText would otherwise fire
                // afterTextChanged again without end. It moves the cursor to the end and then
                // re-adds itself. Typing "budi" leaves "BUDI".
                et_nama_pemilik_rekening.removeTextChangedListener(this);
                String src = et_nama_pemilik_rekening.getText().toString().toUpperCase();
                et_nama_pemilik_rekening.setText(src);
                et_nama_pemilik_rekening.setSelection(src.length());
                et_nama_pemilik_rekening.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        Button btn_sekarang = findViewById(R.id.btn_simpanan);

        setToolbarDefaultTitle("Akun Bank");


        //back btn toolbar ke MainMenu

        String vUpFrom = "TIDAK";
        String vUpFromBank = "TIDAK";

        // When the "ParamShortcut" bundle has callFromSubmitSimpanan set to "YA", the toolbar
        // arrow opens MainMenuActivity instead of finishing.
        Bundle shortcutAkuntoSimpanan = this.getIntent().getBundleExtra("ParamShortcut");
        if (shortcutAkuntoSimpanan != null) {
            vUpFrom = shortcutAkuntoSimpanan.getString("callFromSubmitSimpanan");
        }

        System.out.println(vUpFrom);

        if (vUpFrom.equals("YA")) {
            tb_default.setNavigationOnClickListener(view -> {

                //kembali ke Mainmenu

                Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                startActivity(intent);

            });
        } else {
            onNavigationBackDefault(this::finish);
        }

        // untuk entri Pinjaman

        Bundle shortcutAkuntoPInjaman = this.getIntent().getBundleExtra("ParamShortcutBank");

        if (shortcutAkuntoPInjaman != null) {
            vUpFromBank = shortcutAkuntoPInjaman.getString("callFromPinjaman");
        }
        System.out.println(vUpFromBank);
        // The savings-entry check runs first, and the loan-entry check runs second. A "YA" here
        // replaces the arrow's listener. The else-if keeps the MainMenu listener set above: with
        // callFromSubmitSimpanan "YA" and no "ParamShortcutBank" bundle, vUpFromBank stays "TIDAK"
        // and no finish listener is installed.
        if (vUpFromBank.equals("YA")) {
            tb_default.setNavigationOnClickListener(view -> {

                //kembali ke Mainmenu

                Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                startActivity(intent);

            });
        } else if (!vUpFrom.equals("YA")) {
            onNavigationBackDefault(this::finish);
        }


        // The button only starts validation; saving happens in onValidationSucceeded.
        btn_sekarang.setOnClickListener(view -> validator.validate());

        // initSpinner runs before loadBankInfo, so bankEntities is filled by the time
        // setSelectSpinnerByVal runs in the load callback.
        initSpinner();
        loadBankInfo();
        getIntentFromKonfirmasi();
    }

    private void getIntentFromKonfirmasi() {

        //nama pemilik rekening setting sesuai profile
        String vUpNamaLengkap = this.getIntent().getStringExtra("NAMA_LENGKAP");

        // A non-empty full name locks the owner name field to that value; otherwise the field
        // stays editable.
        if (!TextUtils.isEmpty(vUpNamaLengkap)) {
            et_nama_pemilik_rekening.setEnabled(false);
            et_nama_pemilik_rekening.setFocusable(false);
            et_nama_pemilik_rekening.setText(vUpNamaLengkap);
        } else {
            et_nama_pemilik_rekening.setEnabled(true);
            et_nama_pemilik_rekening.setFocusable(true);
        }

    }

    private void initSpinner() {

        bankEntities = BankRepo.getAll();

        List<String> arrBank = new ArrayList<>();
        // With an empty bank list no adapter is set, so the spinner has nothing to choose.
        if (bankEntities.size() > 0) {
            for (BankEntity bank : bankEntities) {
                arrBank.add(bank.getName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrBank);
            ss_bank.setAdapter(adapter);
            ss_bank.setTitle("Pilih Bank");
            ss_bank.setPositiveButton("OK");
        }

        ss_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes bankEntities directly, relying on both lists being
                // built in the same order.
                bankCode = bankEntities.get(i).getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ss_bank.setOnSearchTextChangedListener(searchText ->{

        });
    }
    //End Region

    //Region Hit Service
    private void loadBankInfo() {
        showProgressDialog("Load Bank", "Silakan Tunggu...");
        NasabahInfoBankInfoReq nasabahBankInfoReq = new NasabahInfoBankInfoReq();
        nasabahBankInfoReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());

        NasabahInfoRepo.getNasabahBankInfo(nasabahBankInfoReq, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                hideProgressDialog();

                // Only the first entry of the response data is used. It selects the matching bank
                // and fills the branch, owner and account fields.
                userBanks = response.getData().get(0);
                setSelectSpinnerByVal(userBanks.getBank_code());
                // bankCode is assigned directly as well, so it holds the loaded code even when the
                // spinner never reports a selection.
                bankCode = userBanks.getBank_code();
                et_cabang.setText(userBanks.getSubbank_name());
                et_nama_pemilik_rekening.setText(userBanks.getContact_name());
                et_no_rekening.setText(userBanks.getBank_account());
            }

            // On a failed load, only the owner name is filled, from the session value
            // "nama_nasabah"; the spinner and other fields keep their state.
            @Override
            public void onFailed(BaseResponse response) {
                //tambahan ambil dari sesi
                et_nama_pemilik_rekening.setText(SessionRepo.get("nama_nasabah").getValue());
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                // An error just closes the dialog and leaves the form as it was, with no message.
                hideProgressDialog();
            }
        });
    }

    private void saveData() {
        showProgressDialog("Save Bank", "Silakan Tunggu...");
        NasabahBankInfoSaveReq nasabahBankInfoSaveReq = new NasabahBankInfoSaveReq();
        // The values are read from the fields when save is pressed, along with bankCode and the
        // session's customer id.
        nasabahBankInfoSaveReq.setBank_account(et_no_rekening.getText().toString());
        nasabahBankInfoSaveReq.setBank_code(bankCode);
        nasabahBankInfoSaveReq.setSubbank_name(et_cabang.getText().toString());
        nasabahBankInfoSaveReq.setContact_name(et_nama_pemilik_rekening.getText().toString());
        nasabahBankInfoSaveReq.setNasabahId(SessionRepo.get("nasabahid").getValue());

        NasabahRepo.saveNasabahBankInfo(nasabahBankInfoSaveReq, new Callbacks.Handler<NasabahBankInfoSaveRes>() {
            @Override
            public void onSuccess(NasabahBankInfoSaveRes response) {
                hideProgressDialog();
                // After a save, two separate checks run in turn. The first starts
                // SubmitSimpananActivity if callFromSubmitSimpanan is "YA", and otherwise
                // finishes. The second does the same with PinjamanActivity and callFromPinjaman.
                // Entered from the loan flow, the first check finishes this screen and the second
                // then starts PinjamanActivity.
                String vUpFrom = "TIDAK";
                String vUpFromBank = "TIDAK";

                Bundle shortcutAkuntoSimpanan = getIntent().getBundleExtra("ParamShortcut");

                if (shortcutAkuntoSimpanan != null) {
                    vUpFrom = shortcutAkuntoSimpanan.getString("callFromSubmitSimpanan");
                }

                if (vUpFrom.equals("YA")) {
                    Intent intent = new Intent(getBaseContext(), SubmitSimpananActivity.class);
                    startActivity(intent);
                } else {
                    finish();

                }

                Bundle shortcutAkuntoPInjaman = getIntent().getBundleExtra("ParamShortcutBank");

                if (shortcutAkuntoPInjaman != null) {
                    vUpFromBank = shortcutAkuntoPInjaman.getString("callFromPinjaman");
                }
                System.out.println(vUpFromBank);
                if (vUpFromBank.equals("YA")) {
                    Intent intent = new Intent(getBaseContext(), PinjamanActivity.class);
                    startActivity(intent);
                } else {
                    finish();

                }
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // A failed save shows the server's message in a dialog; an error shows its message
                // string the same way.
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessage(message);
            }
        });
    }
    //End Region

    //Region Show Methode
    public void showMessage(String message) {
        // Builds a dialog with no title and a single OK button that only dismisses it.
        MaterialDialog.Builder materialDialog = showMessageDialog(null, message, "OK");
        materialDialog.onPositive(((dialog, which) -> {
            dialog.dismiss();
        }));
        materialDialog.show();
    }

    //End Region

    //Region HelperMethode
    private void setSelectSpinnerByVal(String val) {
        // A linear search by bank code selects the first match. When no code matches, the
        // spinner's current selection is left alone.
        if (bankEntities.size() > 0) {
            for (int i = 0; i < bankEntities.size(); i++) {
                if (bankEntities.get(i).getCode().equals(val)) {
                    ss_bank.setSelection(i);
                    break;
                }
            }
        }
    }
    //End Region


    //Region Validation
    @Override
    public void onValidationSucceeded() {
        saveData();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error goes inline on its EditText; an error on any other view type is shown as a
        // long toast.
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
    //End Region
}

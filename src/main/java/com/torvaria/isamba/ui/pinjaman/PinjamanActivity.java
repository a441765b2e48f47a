/*
 * Shows the customer's loan screen. On creation it attaches a PinjamanPresenter, binds its views
 * and starts with checkLoanStatus, then reacts to the presenter's callbacks by showing either the
 * loan list or one shared message panel. The panel (text, retry link, emoticon and shortcut
 * button) is reused for the error, active-loan, in-progress, approved and missing-bank states, and
 * each state sets its own text and shortcut target. List items open the loan detail screen. The
 * toolbar's back action goes to the main menu or finishes, depending on a flag in the launching
 * intent, while the system back key always starts the main menu.
 */
package com.torvaria.isamba.ui.pinjaman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.PinjamanAdapter;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.detailpinjaman.DetailPinjamanActivity;
import com.torvaria.isamba.ui.historypinjaman.HistoryPinjamanFragment;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pencairan.PencairanActivity;

public class PinjamanActivity extends BaseActivity implements PinjamanContract.View, View.OnClickListener {

  private PinjamanPresenter presenter;
  private RecyclerView rv_pinjaman;
  private LinearLayout ll_message_error;
  private TextView tv_message_error, tv_message_error_retry;
  private ImageView imageView_emoticon;
  private Button btn_shortcut;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pinjaman);
    onAttachView();
  }

  @Override
  public void showProgress() {
    // Clears any shown message so the panel from an earlier state is not visible behind the
    // dialog.
    ll_message_error.setVisibility(View.GONE);
    showProgressDialog("Load Daftar Pinjaman","Silakan Tunggu...");
  }

  @Override
  public void hideProgress() {
    hideProgressDialog();
  }

  @Override
  public void showListPinjaman(MainDebitStyleRes response) {
    hideMessageError();
    rv_pinjaman.setVisibility(View.VISIBLE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rv_pinjaman.setLayoutManager(layoutManager);
    // A new layout manager and adapter are built on each call, and tapping an item passes its data
    // to callDetailPinjaman.
    PinjamanAdapter pinjamanAdapter = new PinjamanAdapter(response.getData(), this::callDetailPinjaman);
    rv_pinjaman.setAdapter(pinjamanAdapter);
  }

  @Override
  public void hideListPinjaman() {
    rv_pinjaman.setVisibility(View.GONE);
  }

  @Override
  public void showMessageError(String message) {
    hideListPinjaman();
    ll_message_error.setVisibility(View.VISIBLE);
    tv_message_error.setText(message);
    // The shortcut button is not hidden here, so if an earlier state showed it, it stays visible
    // next to the retry link.
    tv_message_error_retry.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMessageCannotLoan() {
    hideListPinjaman();
    ll_message_error.setVisibility(View.VISIBLE);
    tv_message_error.setText("Masih Ada Pinjaman Yang Sedang Aktif");
    tv_message_error_retry.setVisibility(View.GONE);
    btn_shortcut.setVisibility(View.VISIBLE);
    btn_shortcut.setText("Klik Untuk Melihat Status Pinjaman");
    // The listener is replaced on every call, so the shortcut does whatever the most recently
    // shown state set. Here it adds the history fragment over the whole content area without a
    // back stack entry.
    btn_shortcut.setOnClickListener(view -> {
      ll_message_error.setVisibility(View.GONE);
      HistoryPinjamanFragment pinjamanFragment = new HistoryPinjamanFragment();
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, pinjamanFragment)
          .commit();
    });
  }

  @Override
  public void showMessageOnProgress() {
    hideListPinjaman();
    ll_message_error.setVisibility(View.VISIBLE);
    tv_message_error.setText("Pinjaman Sedang Diproses");
    // The text size set here is never reset by the other message methods, so it carries over to
    // any message shown later.
    tv_message_error.setTextSize(14);
    tv_message_error_retry.setVisibility(View.GONE);
    btn_shortcut.setVisibility(View.VISIBLE);
    btn_shortcut.setText("Klik Untuk Melihat Status Pengajuan");
    btn_shortcut.setOnClickListener(view -> {
      ll_message_error.setVisibility(View.GONE);
      HistoryPinjamanFragment pinjamanFragment = new HistoryPinjamanFragment();
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, pinjamanFragment)
          .commit();
    });
  }

  @Override
  public void showMessageApprove() {
    hideListPinjaman();
    ll_message_error.setVisibility(View.VISIBLE);
    tv_message_error.setText("Selamat! Pinjaman Sudah di Approve");
    // The emoticon is set only here and in showMessageNoBank, so other messages keep whichever
    // image was set last.
    imageView_emoticon.setImageResource(R.drawable.ic_smile);
    tv_message_error.setTextSize(14);
    tv_message_error_retry.setVisibility(View.GONE);
    btn_shortcut.setVisibility(View.VISIBLE);
    btn_shortcut.setText("Lihat Status Pinjaman");
    btn_shortcut.setOnClickListener(view -> {
      ll_message_error.setVisibility(View.GONE);
      HistoryPinjamanFragment pinjamanFragment = new HistoryPinjamanFragment();
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, pinjamanFragment)
          .commit();
    });
  }

  @Override
  public void hideMessageError() {
    ll_message_error.setVisibility(View.GONE);
  }

  @Override
  public void showMessageNoBank() {
    // Hides progress itself because the presenter's bank-info failure path calls this method
    // without calling hideProgress.
    hideProgress();
    rv_pinjaman.setVisibility(View.GONE);
    ll_message_error.setVisibility(View.VISIBLE);
    tv_message_error.setText("Informasi Bank Belum Terisi");
    tv_message_error_retry.setVisibility(View.GONE);
    btn_shortcut.setVisibility(View.VISIBLE);
    btn_shortcut.setText("Klik Untuk Menambahkan Bank");
    imageView_emoticon.setImageResource(R.drawable.ic_sad);
    btn_shortcut.setOnClickListener(view -> {
      ll_message_error.setVisibility(View.GONE);
      Intent toBankAct = new Intent(PinjamanActivity.this, BankActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("callFromPinjaman", "YA");
      toBankAct.putExtra("ParamShortcutBank", bundle);
      startActivity(toBankAct);
    });
  }

  @Override
  public void callDetailPinjaman(MainDebitStyleRes.Data response) {
    Intent toDetail = new Intent(PinjamanActivity.this, DetailPinjamanActivity.class);
    toDetail.putExtra("DETAIL_PINJAMAN", response);
    startActivity(toDetail);
  }

  @Override
  public void callFormPencairan(LoanNasabahDebitRecordsRes.Data data) {
    Intent toPencairan = new Intent(PinjamanActivity.this, PencairanActivity.class);
    // Passes the selected debit record as the DATA extra, which requires the record type to be
    // Parcelable or Serializable for putExtra to accept it.
    toPencairan.putExtra("DATA", data);
    Bundle bundle = new Bundle();
    bundle.putString("callFromPinjaman", "YA");
    toPencairan.putExtra("ParamShortcut", bundle);
    startActivity(toPencairan);
  }

  @Override
  public void onAttachView() {
    presenter = new PinjamanPresenter();
    presenter.onAttach(this);
    rv_pinjaman = findViewById(R.id.rv_pinjaman);
    ll_message_error = findViewById(R.id.ll_message_error);
    tv_message_error = findViewById(R.id.tv_message_error);
    tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
    imageView_emoticon = findViewById(R.id.iv_emoticon);
    btn_shortcut = findViewById(R.id.btn_shortcut);
    setToolbarDefaultTitle("Pinjaman");
    tv_message_error_retry.setOnClickListener(this);

    String callFrom;
    // A missing bundle and a bundle without callFromPembayaran both end up not equal to "YA",
    // because getString returns null for an absent key, so the toolbar back action finishes the
    // activity.
    Bundle bundle = getIntent().getBundleExtra("ParamShortcut");
    if (bundle != null) {
        callFrom = bundle.getString("callFromPembayaran");
    } else {
        callFrom = "TIDAK";
    }

    System.out.println(callFrom);
    if ("YA".equals(callFrom)) {
      // With callFrom "YA", the toolbar back arrow starts the main menu instead of finishing this
      // activity.
      tb_default.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
          startActivity(intent);
        }
      });
    } else {
      onNavigationBackDefault(this::finish);
    }

    // Both areas start hidden so nothing shows until the status check picks a state.
    hideMessageError();
    hideListPinjaman();

    // Starts the flow. The loan status decides which message appears, and only the statuses "3",
    // "4" and "-1" go on to the bank check and then the list.
    presenter.checkLoanStatus();
  }

  @Override
  public void onDetachView() {
    if (presenter != null) {
      presenter.onDetach();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    onDetachView();
  }

  @Override
  public void onClick(View view) {
    // Retry reloads the list directly, without repeating the loan status or bank checks.
    if (view.equals(tv_message_error_retry)) {
      presenter.getListPinjaman();
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called, so the back key never finishes this activity; it always starts the main
    // menu.
    Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
    startActivity(intent);
  }
}

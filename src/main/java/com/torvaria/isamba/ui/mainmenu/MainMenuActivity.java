/*
 * Hosts four tab fragments in one container and switches between them with the bottom navigation
 * bar by hiding the current fragment and showing the chosen one, so fragments stay attached rather
 * than being recreated on each switch. On first creation all four are added under the tags "1" to
 * "4", with only the dashboard left visible. On recreation they are looked up again by those tags,
 * and the one not hidden becomes `active`. The `active` field is shared by setup and the item
 * listener, and after setup the LOAN_SUCCESS intent extra can select the history tab.
 */
package com.torvaria.isamba.ui.mainmenu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.account.AccountFragment;
import com.torvaria.isamba.ui.dashboard.DashboardFragment;
import com.torvaria.isamba.ui.historytransaction.HistoryTransactionFragment;
import com.torvaria.isamba.ui.transaction.TransactionFragment;

public class MainMenuActivity extends BaseActivity {
    //================================================================================
    // Instance Variable
    //================================================================================
    Fragment dashboardFragment = new DashboardFragment(this);
    Fragment transactionFragment = new TransactionFragment();
    Fragment historyTransactionFragment = new HistoryTransactionFragment(this);
    Fragment accountFragment = new AccountFragment(this);
    /**
     * Shared by the first-run setup and the navigation listener; every tab switch is a transaction
     * on this manager.
     */
    final FragmentManager fm = getSupportFragmentManager();
    // variable untuk menyimpan Fragment yang active
    Fragment active = dashboardFragment;
    /**
     * Set in step with `active` to the id matching the selected tab.
     */
    int idFragment = R.id.id_fragment_dashboard;
    BottomNavigationView bottomNavigationView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainmenu);

        bottomNavigationView = findViewById(R.id.bottombar);
        // Menambahkan seluruh Fragment pada FragmentManager
        if (savedInstanceState == null) {
            // Each add is committed as its own transaction, and the three later ones hide their
            // fragment at once, so only the dashboard is visible. The tags are what the else
            // branch uses to find the fragments again.
            fm.beginTransaction().add(R.id.container, dashboardFragment, "1").commit();
            fm.beginTransaction().add(R.id.container, transactionFragment, "2").hide(transactionFragment).commit();
            fm.beginTransaction().add(R.id.container, historyTransactionFragment, "3").hide(historyTransactionFragment).commit();
            fm.beginTransaction().add(R.id.container, accountFragment, "4").hide(accountFragment).commit();
        } else {
            // Recreated: the fragment manager has restored the four, each still shown or hidden.
            dashboardFragment = fm.findFragmentByTag("1");
            transactionFragment = fm.findFragmentByTag("2");
            historyTransactionFragment = fm.findFragmentByTag("3");
            accountFragment = fm.findFragmentByTag("4");
            // The fragments are checked in tab order and `active` takes each one that is not
            // hidden, so with exactly one visible fragment that fragment becomes active.
            for (Fragment f : new Fragment[] {dashboardFragment, transactionFragment, historyTransactionFragment, accountFragment})
                if (!f.isHidden()) active = f;
        }

        // Returning true tells the bar to mark the item as selected. Hide and show run in one
        // transaction, so there is no moment with two tabs or none visible.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_dashboard:
                    // For example, going from dashboard to transaction hides the dashboard and
                    // shows the transaction fragment; tapping the current tab again hides and
                    // shows the same fragment in one transaction, leaving it visible.
                    fm.beginTransaction().hide(active).show(dashboardFragment).commit();
                    active = dashboardFragment;
                    idFragment = R.id.id_fragment_dashboard;
                    return true;
                case R.id.menu_item_transaction:
                    fm.beginTransaction().hide(active).show(transactionFragment).commit();
                    active = transactionFragment;
                    idFragment = R.id.id_fragment_transaction;
                    return true;
                case R.id.menu_item_history_transaction:
                    fm.beginTransaction().hide(active).show(historyTransactionFragment).commit();
                    active = historyTransactionFragment;
                    idFragment = R.id.id_fragment_history_transaction;
                    return true;
                case R.id.menu_item_account:
                    fm.beginTransaction().hide(active).show(accountFragment).commit();
                    active = accountFragment;
                    idFragment = R.id.id_fragment_account;
                    return true;
            }
            // An unknown item id returns false, so the bar keeps its previous selection and no
            // fragment changes.
            return false;
        });

        // Must run after the listener is installed, because setSelectedItemId dispatches to that
        // listener, which performs the actual fragment switch.
        getInforFromSuccessLoan();
    }

    private void getInforFromSuccessLoan() {
        // The default of false means a normal launch without the extra stays on the dashboard.
        boolean isFromSuccessLoan = getIntent().getBooleanExtra("LOAN_SUCCESS",false);
        if(isFromSuccessLoan){
            bottomNavigationView.setSelectedItemId(R.id.menu_item_history_transaction);
        }
    }
}

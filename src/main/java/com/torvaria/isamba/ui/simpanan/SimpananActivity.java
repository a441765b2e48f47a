/*
 * Shows a menu of two savings options and opens the same list screen for either one, passing a
 * title and a numeric type so that one list activity serves both.
 */
package com.torvaria.isamba.ui.simpanan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.listsimpanan.ListSimpananActivity;

public class SimpananActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simpanan);

        initialize();
    }

    private void initialize() {
        Button btn_simpanan_express = findViewById(R.id.btn_simpanan_express);
        Button btn_deposito = findViewById(R.id.btn_deposito);

        setToolbarDefaultTitle("Simpanan");
        // The toolbar back arrow just finishes this activity.
        onNavigationBackDefault(this::finish);

        /* onclick listener */
        btn_simpanan_express.setOnClickListener(view -> callListSimpanan(
                getResources().getString(R.string.simpanan_express),
                0
        ));

        btn_deposito.setOnClickListener(view -> callListSimpanan(
                getResources().getString(R.string.deposito),
                1
        ));
    }

    /**
     * The type is 0 for the express savings button and 1 for the deposit button, and both values
     * travel as Intent extras under the keys TITLE and JENIS.
     */
    private void callListSimpanan(String title, int jenis) {
        Intent intent = new Intent(this, ListSimpananActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("JENIS", jenis);
        startActivity(intent);
    }
}

/*
 * Shows a screen built from activity_list_simpanan, taking its toolbar title from the TITLE extra
 * and a type code from the JENIS extra, and closes itself when toolbar back navigation is used.
 */
package com.torvaria.isamba.ui.listsimpanan;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;

public class ListSimpananActivity extends BaseActivity {

    private RecyclerView rv_simpanan;

    private static int SIMPANAN_EXPRESS;
    private int jenis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_simpanan);
        initialize();
    }

    private void initialize() {
        rv_simpanan = findViewById(R.id.rv_simpanan);
        String title = getIntent().getStringExtra("TITLE");
        // Falls back to 0 when the launching intent carries no JENIS extra.
        jenis = getIntent().getIntExtra("JENIS", 0);

        setToolbarDefaultTitle(title);
        onNavigationBackDefault(this::finish);
    }


}

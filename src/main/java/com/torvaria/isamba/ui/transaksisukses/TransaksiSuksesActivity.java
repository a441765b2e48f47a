/*
 * Success screen whose skip text clears the activities in this task and then opens
 * MainMenuActivity with the boolean extra LOAN_SUCCESS set to true.
 */
package com.torvaria.isamba.ui.transaksisukses;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;

public class TransaksiSuksesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_sukses);

        TextView skip = findViewById(R.id.skipTxt);

        skip.setOnClickListener(view -> {
            // Finishes this activity and those below it in the task first, so the main menu
            // started next is not stacked on earlier screens.
            finishAffinity();
            callMainMenu();
        });
    }

    private void callMainMenu(){
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.putExtra("LOAN_SUCCESS", true);
        startActivity(intent);
    }
}

/*
 * Empty-state screen that shows a description from the intent over an image whose height is set
 * from Func.getScreenWidth(). The NO_ITEM_TYPE extra decides whether the add button opens the
 * savings submission screen or the loan screen, each given a shortcut flag in a nested bundle.
 * Pressing back starts the main menu instead of only closing this screen.
 */
package com.torvaria.isamba.ui.noitemaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvaria.isamba.R;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pinjaman.PinjamanActivity;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;
import com.torvaria.isamba.utils.Func;

public class NoItemAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_item_account);

        initComponent();

    }

    private void initComponent(){
        String desc = getIntent().getStringExtra("NO_ITEM_DESC");
        String statusType = getIntent().getStringExtra("NO_ITEM_TYPE");
        ImageView img = findViewById(R.id.bg_image);
        TextView desTxt = findViewById(R.id.tv_no_item_desc);
        ViewGroup.LayoutParams paramsImg = img.getLayoutParams();
        // Only the height is changed, taken from Func.getScreenWidth(); the width stays as the
        // layout defines it.
        paramsImg.height = Func.getScreenWidth();
        img.setLayoutParams(paramsImg);
        desTxt.setText(desc);
        // NO_ITEM_TYPE must be present, since equals is called on it. Only "simpanan" and
        // "pinjaman" get a click listener; with any other value the add button does nothing.
        if (statusType.equals("simpanan")) {
            View fab = findViewById(R.id.fab_add);
            fab.setOnClickListener(view -> {
                Intent intent = new Intent(NoItemAccount.this, SubmitSimpananActivity.class);
                Bundle bundle = new Bundle();
                // The flag sits inside a nested bundle under "ParamShortcut", so the target screen
                // has to read that bundle rather than the intent's top-level extras.
                bundle.putString("callFromPembayaranSimpanan","YA");
                intent.putExtra("ParamShortcut", bundle);
                startActivity(intent);
            });
        }else if(statusType.equals("pinjaman")){
            View fab = findViewById(R.id.fab_add);
            fab.setOnClickListener(view -> {
                Intent intent = new Intent(NoItemAccount.this, PinjamanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("callFromPembayaran","YA");
                intent.putExtra("ParamShortcut", bundle);
                startActivity(intent);
            });
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished. A new main menu is
        // started on top, carrying "fromNewActivity" as the string "true".
        Intent intent = new Intent (NoItemAccount.this, MainMenuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromNewActivity", Boolean.toString(true));
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);

    }
}

/*
 * Gives activities shared dialog and toolbar helpers built on MaterialDialog. The message-dialog
 * methods return a builder that has not been shown, so the caller attaches button handlers and
 * calls show. Because autoDismiss is off, those handlers must dismiss the dialog themselves. One
 * progress dialog is tracked at a time and is dismissed on destroy. setToolbarDefaultTitle must
 * run before onNavigationBackDefault, because the second method uses the toolbar that the first
 * one looks up.
 */
package com.torvaria.isamba.main.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.utils.Callbacks;

public class BaseActivity extends AppCompatActivity
{
    public Toolbar tb_default;
    private MaterialDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null title falls back to the informasi string resource. The dialog cannot be closed with
     * back or by touching outside it.
     */
    public MaterialDialog.Builder showMessageDialog(String title, String message, String ok) {
        if (title == null) {
            title = this.getResources().getString(R.string.informasi);
        }

        return new MaterialDialog.Builder(this)
                .title(title).content(message)
                .cancelable(false).autoDismiss(false).positiveText(ok)
                .positiveColor(this.getResources().getColor(R.color.blue_dark));
    }

    public MaterialDialog.Builder showMessageDialog(String title, String message, String ok, String cancel) {
        if (title == null) {
            title = this.getResources().getString(R.string.informasi);
        }

        return new MaterialDialog.Builder(this)
                .title(title).content(message)
                .cancelable(false).autoDismiss(false).positiveText(ok)
                .negativeText(cancel)
                .positiveColor(this.getResources().getColor(R.color.blue_dark))
                .negativeColor(this.getResources().getColor(R.color.red));
    }

    /**
     * Any tracked dialog is dismissed first, so a new progress dialog never stacks on an earlier
     * one. progress(true, 0) makes it an indeterminate spinner.
     */
    public void showProgressDialog(String title, String message) {
        hideProgressDialog();
        progress = new MaterialDialog.Builder(this).title(title).content(message).cancelable(false).autoDismiss(false).progress(true,0).show();
    }

    /**
     * Does nothing when no progress dialog has been shown yet.
     */
    public void hideProgressDialog() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    public void setToolbarDefaultTitle(String title) {
        // The view with id tb_default is looked up in the current content view, so setContentView
        // must already have run.
        tb_default = findViewById(R.id.tb_default);
        tb_default.setTitle(title);
        tb_default.setTitleTextColor(Color.WHITE);
    }

    public void onNavigationBackDefault(Callbacks.Navigation call) {
        // Each tap on the navigation icon is forwarded to the callback's isBack.
        tb_default.setNavigationOnClickListener(back -> {
            call.isBack();
        });
    }


    @Override
    protected void onDestroy() {
        // Dismissing here stops a progress dialog from outliving its window when the activity is
        // destroyed while a request is still running.
        super.onDestroy();
        hideProgressDialog();
    }
}

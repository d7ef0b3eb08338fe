/*
 * Base activity that gives subclasses a toast helper, toolbar setup and a single full-screen
 * progress spinner. The progressDialog field holds at most one dialog: showProgressDialog
 * dismisses any earlier one before creating the next, and hideProgressDialog only dismisses it.
 */
package com.oblavia.fleetlet.helpers;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.oblavia.fleetlet.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate from getApplication(); the cast throws ClassCastException if the application
     * class is a different type.
     */
    public CustomFontApplication app;

    public ProgressDialog progressDialog;

    /**
     * Dismisses the dialog so its window is not left behind; the object stays in progressDialog
     * until the next showProgressDialog replaces it.
     */
    public void hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(boolean cancelable) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this);
        // show() runs before setContentView because ProgressDialog builds its own layout while
        // showing. The custom layout set afterward replaces that layout, and the transparent
        // window background leaves only it visible.
        this.progressDialog.show();
        this.progressDialog.setCancelable(cancelable);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.setContentView(R.layout.progressbar_layout);

    }

    public void showDefaultProgressDialog() {
        this.showProgressDialog(false);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CustomFontApplication) getApplication();
    }
}

/*
 * Connects HomeActivity's bound fields to the views in its layout and sends clicks on five of them
 * to onViewClicked. The constructor looks up each view by ID, failing if it is missing or has the
 * wrong type, and keeps the clickable views. unbind later removes their listeners and nulls every
 * field; a second unbind throws.
 */
package com.oblavia.fleetlet;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HomeActivity target;

    /**
     * Clickable views are kept only so unbind can detach the listeners set on them.
     */
    private View etTransactionTypeView;
    private View btnProcessedView;
    private View ivNextView;
    private View ivBarcodeScanView;
    private View ivCloseBarcodeView;

    /**
     * Each required lookup throws if the view is absent from source, so a layout that drops one of
     * these IDs fails here rather than later with a null field.
     */
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.etTransactionNo = Utils.findRequiredViewAsType(source, R.id.et_Transaction_No, "field 'etTransactionNo'", AutoCompleteTextView.class);
        target.ilTransNo = Utils.findRequiredViewAsType(source, R.id.ilTrans_No, "field 'ilTransNo'", TextInputLayout.class);
        // The view is looked up once as a plain View for the listener, then cast to the field's
        // type, which throws on a mismatch.
        view = Utils.findRequiredView(source, R.id.et_Transaction_Type, "field 'etTransactionType' and method 'onViewClicked'");
        target.etTransactionType = Utils.castView(view, R.id.et_Transaction_Type, "field 'etTransactionType'", TextInputEditText.class);
        etTransactionTypeView = view;
        // Debouncing ignores a tap that arrives before the main thread has run the task posted by
        // the previous tap, so a quick double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining clickable views follow the same pattern; each passes the clicked view so
        // onViewClicked can switch on its ID.
        view = Utils.findRequiredView(source, R.id.btn_processed, "field 'btnProcessed' and method 'onViewClicked'");
        target.btnProcessed = Utils.castView(view, R.id.btn_processed, "field 'btnProcessed'", Button.class);
        btnProcessedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBarcodeScan, "field 'ivBarcodeScan' and method 'onViewClicked'");
        target.ivBarcodeScan = Utils.castView(view, R.id.ivBarcodeScan, "field 'ivBarcodeScan'", ImageView.class);
        ivBarcodeScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvScanBarcode = Utils.findRequiredViewAsType(source, R.id.tvScanBarcode, "field 'tvScanBarcode'", TextView.class);
        target.ilTransactionType = Utils.findRequiredViewAsType(source, R.id.il_Transaction_Type, "field 'ilTransactionType'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseBarcode, "field 'ivCloseBarcode' and method 'onViewClicked'");
        target.ivCloseBarcode = Utils.castView(view, R.id.ivCloseBarcode, "field 'ivCloseBarcode'", ImageView.class);
        ivCloseBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against a second call, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textView = null;
        target.etTransactionNo = null;
        target.ilTransNo = null;
        target.etTransactionType = null;
        target.btnProcessed = null;
        target.ivNext = null;
        target.frame = null;
        target.ivBarcodeScan = null;
        target.tvScanBarcode = null;
        target.ilTransactionType = null;
        target.ivCloseBarcode = null;

        etTransactionTypeView.setOnClickListener(null);
        etTransactionTypeView = null;
        btnProcessedView.setOnClickListener(null);
        btnProcessedView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        ivBarcodeScanView.setOnClickListener(null);
        ivBarcodeScanView = null;
        ivCloseBarcodeView.setOnClickListener(null);
        ivCloseBarcodeView = null;
    }
}

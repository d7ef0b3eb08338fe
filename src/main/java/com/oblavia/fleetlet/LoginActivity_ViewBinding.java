/*
 * Connects LoginActivity's bound fields to the views in its layout and sends debounced taps on the
 * login button to onViewClicked. unbind nulls every field, detaches the listener and throws if
 * called a second time.
 */
package com.oblavia.fleetlet;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View btnLoginView;

    /**
     * Each required lookup throws if the ID is absent from source or the view has another type, so
     * a mismatched layout fails at bind time.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_Username, "field 'editUsername'", TextInputEditText.class);
        target.layoutUsername = Utils.findRequiredViewAsType(source, R.id.layout_Username, "field 'layoutUsername'", TextInputLayout.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_Password, "field 'editPassword'", TextInputEditText.class);
        target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_Password, "field 'layoutPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is dropped because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editUsername = null;
        target.layoutUsername = null;
        target.editPassword = null;
        target.layoutPassword = null;
        target.btnLogin = null;
        target.card = null;
        target.llBottom = null;
        target.imageView = null;

        // Removing the listener after nulling the fields leaves no reference from the button back
        // to the activity.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}

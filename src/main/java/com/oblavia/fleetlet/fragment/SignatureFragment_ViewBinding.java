/*
 * ButterKnife binding for SignatureFragment: it binds the four views and routes clicks on clear
 * and btnSave to onViewClicked. The two clickable views are also kept in their own fields so that
 * unbind can remove their listeners after clearing the fragment's references.
 */
package com.oblavia.fleetlet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavia.fleetlet.R;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  private View viewClear;

  private View viewBtnSave;

  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.signatureBox = Utils.findRequiredViewAsType(source, R.id.signatureBox, "field 'signatureBox'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    viewClear = view;
    // ButterKnife's debouncing listener ignores further clicks until the first has been handled,
    // so a fast double tap on save encodes the image once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview3 = null;
    target.signatureBox = null;
    target.clear = null;
    target.btnSave = null;

    // Removing the listeners breaks the link from the views back to the fragment, which the
    // anonymous listeners hold through target.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

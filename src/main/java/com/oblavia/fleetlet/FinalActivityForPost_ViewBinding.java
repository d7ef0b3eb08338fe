/*
 * Fills the activity's view fields by resource ID and routes the home button's click to
 * onViewClicked. unbind nulls those fields and detaches the listener. Each lookup fails with a
 * message naming the field when its view is missing or has the wrong type.
 */
package com.oblavia.fleetlet;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinalActivityForPost_ViewBinding implements Unbinder {
  private FinalActivityForPost target;

  /**
   * The button is kept so unbind can remove its click listener.
   */
  private View btnHomeView;

  public FinalActivityForPost_ViewBinding(final FinalActivityForPost target, View source) {
    this.target = target;

    View view;
    target.tvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tvVehicleStatus, "field 'tvVehicleStatus'", TextView.class);
    target.tvVehicleStatus2 = Utils.findRequiredViewAsType(source, R.id.tvVehicleStatus2, "field 'tvVehicleStatus2'", TextView.class);
    target.textCheckOutStatus = Utils.findRequiredViewAsType(source, R.id.textCheckOutStatus, "field 'textCheckOutStatus'", TextView.class);
    target.imgcheckOutStatus = Utils.findRequiredViewAsType(source, R.id.imgcheckOutStatus, "field 'imgcheckOutStatus'", ImageView.class);
    target.textAgreementNo = Utils.findRequiredViewAsType(source, R.id.textAgreementNo, "field 'textAgreementNo'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    // The button is looked up once and then used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", Button.class);
    btnHomeView = view;
    // The debouncing listener drops clicks that come too quickly after the last one, so rapid taps
    // do not start Home twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTypeOfAgreement = Utils.findRequiredViewAsType(source, R.id.tvTypeOfAgreement, "field 'tvTypeOfAgreement'", TextView.class);
    target.tvVehicleReplacement = Utils.findRequiredViewAsType(source, R.id.tvVehicleReplacement, "field 'tvVehicleReplacement'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalActivityForPost target = this.target;
    // A second unbind throws instead of running again, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicleStatus = null;
    target.tvVehicleStatus2 = null;
    target.textCheckOutStatus = null;
    target.imgcheckOutStatus = null;
    target.textAgreementNo = null;
    target.card = null;
    target.btnHome = null;
    target.tvTypeOfAgreement = null;
    target.tvVehicleReplacement = null;

    // Detaching the listener lets the released button no longer reach the activity.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}

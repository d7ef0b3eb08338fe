/*
 * Fills the fields of a CheckInActivity with views found in a source view, and later clears them
 * again. The constructor looks up each required view by id and casts it to the field's type. It
 * attaches a debounced click listener to each of the two buttons, and both listeners forward to
 * the same onViewClicked method. unbind reverses all of this and may run only once per binding,
 * because a second call throws.
 */
package com.oblavia.fleetlet.checkIn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavia.fleetlet.R;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  /**
   * Kept as a plain View so that unbind can still detach the cancel listener after
   * target.btnCancel has been set to null.
   */
  private View btnCancelView;

  private View btnNextView;

  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tvLicenseNo, "field 'tvLicenseNo'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tvVehicleStatus, "field 'tvVehicleStatus'", TextView.class);
    // The description string is used in the error that findRequiredView raises when the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Both buttons call the same onViewClicked with the clicked view, so that view is the only
    // thing that tells cancel apart from next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.textFuelCap = Utils.findRequiredViewAsType(source, R.id.textFuelCap, "field 'textFuelCap'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvVehicleReplacement = Utils.findRequiredViewAsType(source, R.id.tvVehicleReplacement, "field 'tvVehicleReplacement'", TextView.class);
    target.tvTypeOfAgreement = Utils.findRequiredViewAsType(source, R.id.tvTypeOfAgreement, "field 'tvTypeOfAgreement'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // Copying target to a local and then nulling the field makes any later unbind call fail here,
    // so nothing is released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarModel = null;
    target.tvLicenseNo = null;
    target.viewPager = null;
    target.tvVehicleStatus = null;
    target.btnCancel = null;
    target.btnNext = null;
    target.tvCarName = null;
    target.textFuelCap = null;
    target.tvDate = null;
    target.tvVehicleReplacement = null;
    target.tvTypeOfAgreement = null;
    target.llTop = null;

    // The saved button views are needed at this point because the target's button fields were
    // already set to null above.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

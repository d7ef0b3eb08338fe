/*
 * ButterKnife binding for InAgreementFragment: the constructor looks up each bound view in the
 * inflated layout by id and stores it in the fragment's matching field, and unbind sets those same
 * fields back to null. ButterKnife.bind in the fragment creates this object and returns it as the
 * Unbinder that onDestroyView calls. findRequiredViewAsType throws if an id is missing from the
 * layout or the view has another type, so a layout change that drops or retypes one of these ids
 * fails at bind time rather than later.
 */
package com.oblavia.fleetlet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.fleetlet.R;

public class InAgreementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind is detected.
   */
  private InAgreementFragment target;

  /**
   * source is the root view inflated from fragment_in_agreement; the description strings only feed
   * the error message when a lookup fails.
   */
  public InAgreementFragment_ViewBinding(InAgreementFragment target, View source) {
    this.target = target;

    target.tvFuel = Utils.findRequiredViewAsType(source, R.id.tvFuel, "field 'tvFuel'", TextView.class);
    target.tvAgreementNo = Utils.findRequiredViewAsType(source, R.id.tv_AgreementNo, "field 'tvAgreementNo'", TextView.class);
    target.spinnerFuel = Utils.findRequiredViewAsType(source, R.id.spinnerFuel, "field 'spinnerFuel'", Spinner.class);
    target.tvVehicleKm = Utils.findRequiredViewAsType(source, R.id.tvVehicleKm, "field 'tvVehicleKm'", TextView.class);
    target.etVehicleKm = Utils.findRequiredViewAsType(source, R.id.etVehicleKm, "field 'etVehicleKm'", EditText.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustMobile = Utils.findRequiredViewAsType(source, R.id.tvCustMobile, "field 'tvCustMobile'", TextView.class);
    target.tvCustEmail = Utils.findRequiredViewAsType(source, R.id.tvCustEmail, "field 'tvCustEmail'", TextView.class);
    target.agreementLinear1 = Utils.findRequiredViewAsType(source, R.id.agreementLinear1, "field 'agreementLinear1'", LinearLayout.class);
    target.agreementLinear2 = Utils.findRequiredViewAsType(source, R.id.agreementLinear2, "field 'agreementLinear2'", LinearLayout.class);
    target.tvLabelAgreement = Utils.findRequiredViewAsType(source, R.id.tvLabelAgreement, "field 'tvLabelAgreement'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llReasonRemark = Utils.findRequiredViewAsType(source, R.id.llReasonRemark, "field 'llReasonRemark'", LinearLayout.class);
    target.llMobileEmail = Utils.findRequiredViewAsType(source, R.id.llMobileEmail, "field 'llMobileEmail'", LinearLayout.class);
    target.tvNrmLocationLabel = Utils.findRequiredViewAsType(source, R.id.tvNrmLocationLabel, "field 'tvNrmLocationLabel'", TextView.class);
    target.tvNrmLocation = Utils.findRequiredViewAsType(source, R.id.tvNrmLocation, "field 'tvNrmLocation'", TextView.class);
    target.tvFuelLabel = Utils.findRequiredViewAsType(source, R.id.tvFuelLabel, "field 'tvFuelLabel'", TextView.class);
    target.tvKmLabel = Utils.findRequiredViewAsType(source, R.id.tvKmLabel, "field 'tvKmLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    InAgreementFragment target = this.target;
    // Unbinding twice is treated as a state error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    // Dropping the view references lets the views be collected while the fragment instance lives
    // on, for example on the back stack.
    target.tvFuel = null;
    target.tvAgreementNo = null;
    target.spinnerFuel = null;
    target.tvVehicleKm = null;
    target.etVehicleKm = null;
    target.tvCustomerName = null;
    target.tvCustMobile = null;
    target.tvCustEmail = null;
    target.agreementLinear1 = null;
    target.agreementLinear2 = null;
    target.tvLabelAgreement = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.llReasonRemark = null;
    target.llMobileEmail = null;
    target.tvNrmLocationLabel = null;
    target.tvNrmLocation = null;
    target.tvFuelLabel = null;
    target.tvKmLabel = null;
  }
}

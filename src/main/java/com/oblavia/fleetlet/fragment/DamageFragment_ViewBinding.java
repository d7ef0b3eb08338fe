/*
 * ButterKnife binding for DamageFragment: the constructor finds both views by id in the inflated
 * view and writes them into the fragment's fields, and unbind clears them again.
 */
package com.oblavia.fleetlet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.fleetlet.R;

/**
 * Binds DamageFragment's vehicle picture and damage list.
 */
public class DamageFragment_ViewBinding implements Unbinder {
  private DamageFragment target;

  public DamageFragment_ViewBinding(DamageFragment target, View source) {
    this.target = target;

    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.ivVehicle, "field 'ivVehicle'", ImageView.class);
    target.recyclerViewDamage = Utils.findRequiredViewAsType(source, R.id.recyclerViewDamage, "field 'recyclerViewDamage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DamageFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVehicle = null;
    target.recyclerViewDamage = null;
  }
}

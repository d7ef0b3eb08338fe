/*
 * ButterKnife binding for InCheckListFragment that looks up the list and empty-state views by id
 * and stores them in the fragment, while unbind sets them back to null. A missing or wrongly typed
 * view makes the constructor throw.
 */
package com.oblavia.fleetlet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.fleetlet.R;

public class InCheckListFragment_ViewBinding implements Unbinder {
  private InCheckListFragment target;

  public InCheckListFragment_ViewBinding(InCheckListFragment target, View source) {
    this.target = target;

    target.recyclerViewCheckList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheckList, "field 'recyclerViewCheckList'", RecyclerView.class);
    target.textNoCheckList = Utils.findRequiredViewAsType(source, R.id.textNoCheckList, "field 'textNoCheckList'", TextView.class);
  }

  @Override
  public void unbind() {
    InCheckListFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCheckList = null;
    target.textNoCheckList = null;
  }
}

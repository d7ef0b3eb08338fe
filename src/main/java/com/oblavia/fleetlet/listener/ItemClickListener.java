/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.oblavia.fleetlet.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int pos);
}

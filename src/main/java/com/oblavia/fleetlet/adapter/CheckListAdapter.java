/*
 * Shows checklist items as rows, each with a name and two check boxes, and writes every box change
 * straight back into the item it came from. The item list is held in a static field, so all
 * adapter instances and other classes read and write the same list, and the newest constructor
 * call replaces it. The mode string is read when each row is created and decides which box a row
 * shows and whether the check-out box can be changed.
 */
package com.oblavia.fleetlet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.api.model.CheckListCustom;

import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder> {
    /**
     * Static, so the assignment in the constructor replaces the list for every instance. Rows
     * index into it by adapter position, so it must stay in step with the rows shown.
     */
    public static List<CheckListCustom> checkListItems;
    /**
     * Compared by exact, case-sensitive text in the view holder. It must not be null, since equals
     * is called on it.
     */
    private String mode;

    public CheckListAdapter(List<CheckListCustom> checkListItems, Context context, String mode) {
        this.checkListItems = checkListItems;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return checkListItems.size();
    }

    @Override
    public void onBindViewHolder(CheckListViewHolder holder, int position) {
        holder.nameView.setText(checkListItems.get(position).getName());
        // Both boxes mirror the item's two flags. The listeners set in the holder's constructor
        // are already attached, so a state change made here also reaches onCheckedChanged.
        holder.checkInBox.setChecked(checkListItems.get(position).getCheckInStatus());
        holder.checkOutBox.setChecked(checkListItems.get(position).getCheckOutStatus());
    }

    @Override
    public CheckListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_check_in_list, parent, false);
        return new CheckListViewHolder(v);
    }


    public class CheckListViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        TextView nameView;
        CheckBox checkOutBox;
        CheckBox checkInBox;

        public CheckListViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.checkListName);
            checkOutBox = v.findViewById(R.id.outCB);
            checkOutBox.setOnCheckedChangeListener(this);

            checkInBox = v.findViewById(R.id.inCB);
            checkInBox.setOnCheckedChangeListener(this);

            // In "Check In" or "Close" mode both boxes show, but the check-out box is read-only.
            // In the three modes listed next, the check-in box is hidden but keeps its space. Any
            // other mode leaves both boxes visible and active.
            if (mode.equals("Check In") || mode.equals("Close")) {
                checkOutBox.setVisibility(View.VISIBLE);
                checkOutBox.setEnabled(false);
                checkOutBox.setClickable(false);
            }
            else if (mode.equals("Check Out") || mode.equals("Open") || mode.equals("Pending for close")) {
                checkInBox.setVisibility(View.INVISIBLE);
                checkOutBox.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Stores the new state on the item at index getAdapterPosition(), in the check-in or check-out flag chosen
         * by the box's id.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int id = compoundButton.getId();
            // Any id other than inCB is treated as the check-out box. isChecked is stored as
            // given, so checking and unchecking make the same write.
            if (isChecked) {
                if (id == R.id.inCB) {
                    checkListItems.get(getAdapterPosition()).setCheckInStatus(isChecked);
                } else {
                    checkListItems.get(getAdapterPosition()).setCheckOutStatus(isChecked);
                }

            } else {
                if (id == R.id.inCB) {
                    checkListItems.get(getAdapterPosition()).setCheckInStatus(isChecked);
                } else {
                    checkListItems.get(getAdapterPosition()).setCheckOutStatus(isChecked);
                }
            }
        }
    }
}

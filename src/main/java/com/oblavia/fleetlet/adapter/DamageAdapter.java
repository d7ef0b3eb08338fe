/*
 * Lists damage points as numbered remarks, each row with a remove icon and a view icon whose
 * clicks go to one optional listener along with the row position. The list may be null, which
 * shows no rows, and setDamagePoints swaps in a new list and redraws every row.
 */
package com.oblavia.fleetlet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.listener.ItemClickListener;

import java.util.List;

public class DamageAdapter extends RecyclerView.Adapter<DamageAdapter.DamageViewHolder> {
    List<VehicleDamagePointList> damagePoints;
    ItemClickListener listener;

    public DamageAdapter(Context context, List<VehicleDamagePointList> list) {
        damagePoints = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return damagePoints != null ? damagePoints.size() : 0;
    }

    @Override
    public void onBindViewHolder(DamageViewHolder holder, int position) {
        // position + 1 is joined to ") " as text, so position 0 gives "1) " followed by the
        // remark. The remark must not be null, because concat rejects null.
        holder.damageText.setText(String.valueOf(position + 1 + ") ").concat(damagePoints.get(position).getRemark()));
        // Only points marked new get a remove icon. INVISIBLE keeps the icon's space, so rows stay
        // aligned.
        holder.removeButton.setVisibility(damagePoints.get(position).isNew() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public DamageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_damage_point, parent, false);
        return new DamageViewHolder(v);
    }

    public void setListener(ItemClickListener listener) {this.listener=listener;}

    public void setDamagePoints(List<VehicleDamagePointList> damagePoints) {
        this.damagePoints=damagePoints;
        notifyDataSetChanged();
    }

    class DamageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView damageText;
        ImageView removeButton,viewButton;
        DamageViewHolder(View itemView) {
            super(itemView);
            damageText=itemView.findViewById(R.id.tvDamage);
            removeButton=itemView.findViewById(R.id.ivRemove);
            removeButton.setOnClickListener(this);
            viewButton = itemView.findViewById(R.id.ivView);
            viewButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both icons route here, so the listener tells them apart by the view passed in. With
            // no listener set, clicks are ignored.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }
}

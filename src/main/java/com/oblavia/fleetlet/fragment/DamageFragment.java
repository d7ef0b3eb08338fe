/*
 * Lets a user mark damage on the vehicle picture and lists every damage point of the transaction.
 * onCreateView fills the shared static list from the Agreement argument only when the list is
 * empty. It then hands the list to the adapter and waits for the first layout with a width before
 * drawing. A released touch opens a remark dialog, and its OK appends a new point, refreshes the
 * list and redraws. showMarks redraws from the plain vehicle drawable each time, so the marks
 * follow the list after every add or remove, and it does nothing until the picture has a size.
 */
package com.oblavia.fleetlet.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.adapter.DamageAdapter;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseFragment;
import com.oblavia.fleetlet.listener.ItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Damage page: a touch on the vehicle picture asks for a remark and adds a new damage point at the
 * touch coordinates. The picture with the new points marked is stored through
 * AppPreferences.setDamageImage for the receipt.
 */
public class DamageFragment extends BaseFragment implements ItemClickListener, View.OnTouchListener {

    /**
     * Static, so CheckInActivity and FinalActivityForPost read it without the fragment; both clear
     * it when the flow ends. It holds the transaction's existing points and the new ones.
     */
    public static List<VehicleDamagePointList> damagePoints = new ArrayList<>();
    /**
     * Width in pixels of the vehicle picture, set once it is laid out.
     */
    public static int layoutWidth;

    /**
     * Set by ButterKnife.bind and set back to null by unbind in onDestroyView, which is why the
     * layout listener checks it for null.
     */
    @BindView(R.id.ivVehicle)
    ImageView ivVehicle;
    @BindView(R.id.recyclerViewDamage)
    RecyclerView recyclerViewDamage;
    Unbinder unbinder;

    /**
     * Built on the static list itself; every change to damagePoints in this class is followed by
     * notifyDataSetChanged so the rows match.
     */
    private DamageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_damage, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The pager may build this page again; the list already holds the points then.
        if (bundle != null && damagePoints.isEmpty()) {
            TransactionDetails transactionDetails = bundle.getParcelable("Agreement");
            damagePoints.addAll(transactionDetails.getVehicleDamagePointLists());
        }
        adapter = new DamageAdapter(getContext(), damagePoints);
        adapter.setListener(this);
        recyclerViewDamage.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDamage.setAdapter(adapter);
        ivVehicle.setOnTouchListener(this);
        // Before layout getWidth() is 0 and showMarks would return at once, so the first draw
        // waits here; the listener removes itself on the first pass with a positive width, so
        // layoutWidth is recorded and the marks are drawn once per view.
        ivVehicle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ivVehicle != null && ivVehicle.getWidth() > 0) {
                    ivVehicle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutWidth = ivVehicle.getWidth();
                    showMarks();
                }
            }
        });
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release adds a point. Returning true for every event, ACTION_DOWN included,
        // keeps the gesture coming to this listener; returning false on the down would mean the up
        // never arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            askRemark(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * x and y are in the picture view's pixel coordinates and are stored unchanged; showMarks
     * draws into a bitmap of the view's size, so a touch lifted at (120, 40) gives a dot centred
     * at (120, 40).
     */
    private void askRemark(final float x, final float y) {
        final EditText etRemark = new EditText(getContext());
        etRemark.setHint("Remark");
        new AlertDialog.Builder(getContext())
                .setTitle("Damage")
                .setView(etRemark)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A point exists only once OK is pressed, and Cancel adds nothing; an
                        // empty remark is accepted, and the vehicle ID comes from the VehicleUUId
                        // preference.
                        VehicleDamagePointList point = new VehicleDamagePointList();
                        point.setxPoint(x);
                        point.setyPoint(y);
                        point.setRemark(etRemark.getText().toString());
                        point.setVehicleID(AppPreferences.getPreference(getContext(), "VehicleUUId"));
                        // Only points with this flag can be removed in onItemClick and are drawn
                        // by showMarks.
                        point.setNew(true);
                        damagePoints.add(point);
                        adapter.notifyDataSetChanged();
                        showMarks();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * ivRemove drops a new point; ivView shows the point's remark and its image, if it has one.
     */
    @Override
    public void onItemClick(View view, int pos) {
        // pos is used directly as an index into damagePoints, the list the adapter was built on.
        VehicleDamagePointList point = damagePoints.get(pos);
        if (view.getId() == R.id.ivRemove) {
            // Points that came with the transaction are never removed here, so a click on their
            // remove icon does nothing.
            if (point.isNew()) {
                damagePoints.remove(pos);
                adapter.notifyDataSetChanged();
                showMarks();
            }
        } else if (view.getId() == R.id.ivView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(point.getRemark())
                    .setPositiveButton("OK", null);
            // The point's image travels as a Base64 string; only a non-empty one is decoded and
            // shown under the remark.
            if (!TextUtils.isEmpty(point.getImageByteArray())) {
                byte[] image = Base64.decode(point.getImageByteArray(), Base64.DEFAULT);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                builder.setView(imageView);
            }
            builder.show();
        }
    }

    /**
     * Draws the vehicle picture at its laid-out size with a dot on each new point, shows it and
     * stores it as a Base64 PNG.
     */
    private void showMarks() {
        int width = ivVehicle.getWidth();
        int height = ivVehicle.getHeight();
        // Zero before the first layout; the global layout listener calls this again once a size
        // exists.
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable vehicle = ContextCompat.getDrawable(getContext(), R.drawable.vehicle);
        // Stretching the drawable over the whole bitmap, which has the view's size, lines stored
        // touch coordinates up with the picture.
        vehicle.setBounds(0, 0, width, height);
        vehicle.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // Only new points get a red dot of radius 12 px; points already on the transaction are not
        // marked.
        for (VehicleDamagePointList point : damagePoints) {
            if (point.isNew()) {
                canvas.drawCircle((float) point.getxPoint(), (float) point.getyPoint(), 12f, paint);
            }
        }
        ivVehicle.setImageBitmap(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the drawn picture, dots
        // included, overwrites the stored damage image on every redraw.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        AppPreferences.setDamageImage(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT), getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second call on the same binding would throw.
        unbinder.unbind();
    }
}

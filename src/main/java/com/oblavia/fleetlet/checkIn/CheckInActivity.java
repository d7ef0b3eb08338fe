/*
 * Runs a paged check-out or check-in screen for the agreement passed in the "Agreement" extra. The
 * stored status ID (mode) decides which query parameters are sent, which timestamp and vehicle are
 * shown, and how strict the odometer rule is. onCreate fills the header and then calls
 * loadCheckList. Its response merges checklist items into transactionDetails and then triggers
 * loadVehicleDamages, which adds damage points and only then attaches the pager adapter. So the
 * pages see data that both requests have already merged. The buttons move between pages. The last
 * page hands transactionDetails to FinalActivityForPost, and leaving the screen clears the static
 * DamageFragment.damagePoints.
 */
package com.oblavia.fleetlet.checkIn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavia.fleetlet.FinalActivityForPost;
import com.oblavia.fleetlet.HomeActivity;
import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.adapter.TransactionPagerAdapter;
import com.oblavia.fleetlet.api.model.CheckListCustom;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.fragment.DamageFragment;
import com.oblavia.fleetlet.fragment.InAgreementFragment;
import com.oblavia.fleetlet.fragment.SignatureFragment;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.BaseActivity;
import com.oblavia.fleetlet.network.service.FleetService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CheckInActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Taken from the intent, and changed in place by both loaders before the pager adapter and
     * FinalActivityForPost receive it.
     */
    private TransactionDetails transactionDetails;
    private List<CheckListCustom> checkListItems;
    private List<VehicleDamagePointList> vehicleDamagePoints;
    private Intent intent;
    /**
     * Read from AppPreferences.getStatusId in onCreate. Mode 1 and mode 2 each build different
     * queries; any other value sends an empty query map.
     */
    private int mode = 0;

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvTypeOfAgreement)
    TextView tvTypeOfAgreement;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvVehicleReplacement)
    TextView tvVehicleReplacement;
    @BindView(R.id.tvVehicleStatus)
    TextView tvVehicleStatus;
    @BindView(R.id.textFuelCap)
    TextView textFuelCap;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvLicenseNo)
    TextView tvLicenseNo;

    /**
     * Builds the query for the current mode and enqueues getCheckList. Whenever a response
     * arrives, successful or not, it calls loadVehicleDamages, so the damage request always runs
     * after the checklist has been merged.
     */
    private void loadCheckList() {

        UserInfo userInfo = AppPreferences.getUserInfo(CheckInActivity.this);
        HashMap<String, String> map = new HashMap<>();

        // Mode 1 sends only the client key. Mode 2 also sends the stored agreement ID, the
        // replacement ID, the agreement type and the status. When no user info is stored, a fixed
        // constant is sent as the key.
        if (mode == 1) {
            map.put("apiKey", userInfo != null ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
        } else if (mode == 2) {
            map.put("apiKey", userInfo != null ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
            map.put("agreementID", AppPreferences.getPreference(CheckInActivity.this, "AgreementUUID"));
            // If IsReplacement is 1, the old replacement ID is sent; otherwise the current one is
            // sent.
            map.put("replacementID", "" + (transactionDetails.getIsReplacement() == 1 ? transactionDetails.getOldReplacementID() : transactionDetails.getReplacementID()));
            map.put("type", "" + AppPreferences.getAgreementType(CheckInActivity.this));
            map.put("status", "" + AppPreferences.getStatusId(CheckInActivity.this));
        }

        ApiClient.createService(FleetService.class, this).getCheckList(map)
                .enqueue(new Callback<List<CheckListCustom>>() {
                    @Override
                    public void onResponse(Call<List<CheckListCustom>> call,
                                  Response<List<CheckListCustom>> response) {
                        if (response.isSuccessful()) {
                            checkListItems = response.body();
                            // A null or empty body only shows a toast and leaves the checklist in
                            // transactionDetails unchanged.
                            if (checkListItems != null && checkListItems.size() != 0) {
                                if (mode == 2) {
                                    for (CheckListCustom checkListCustom :
                                            checkListItems) {
                                        // In mode 2, an item is kept if it was ticked at check-out
                                        // or at check-in. Its check-in status becomes the OR of
                                        // the two flags. Example: check-out true and check-in
                                        // false gives an item that is added with check-in true. If
                                        // both flags are false, the item is dropped. Kept items
                                        // are appended to the existing list, so getCheckList must
                                        // not return null.
                                        if (checkListCustom.getCheckOutStatus() || checkListCustom.getCheckInStatus()) {

                                            checkListCustom.setCheckInStatus(
                                                    checkListCustom.getCheckInStatus() ? checkListCustom.getCheckInStatus() : checkListCustom.getCheckOutStatus());
                                            transactionDetails.getCheckList().add(checkListCustom);
                                        }
                                    }
                                } else {
                                    // In other modes, the server's list replaces the checklist
                                    // completely and is not filtered.
                                    transactionDetails.setCheckList(checkListItems);
                                }
                            } else {
                                showToast("Check List Not Available");
                            }
                            loadVehicleDamages();
                        } else {
                            loadVehicleDamages();
                            hideProgressDialog();
                            showToast("Url Not Found");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CheckListCustom>> call, Throwable t) {
                        if (t.getMessage() != null)
                            Log.e("onFailure", "" + t.getMessage());
                        showToast("Connection Failure");
                        hideProgressDialog();
                    }
                });

        hideProgressDialog();
    }

    /**
     * Requests damage points from the VehicleDamage endpoint. Every outcome, including failure,
     * attaches the pager adapter, so the pages appear even when no damage data arrives.
     */
    private void loadVehicleDamages() {

        UserInfo userInfo = AppPreferences.getUserInfo(CheckInActivity.this);
        HashMap<String, String> map = new HashMap<>();

        if (mode == 1) {
            map.put("apiKey", userInfo != null ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
            // Mode 1 asks by vehicle ID, which is read from the check-out vehicle. That chain
            // needs CheckOut, VehicleDetail and Identity to be non-null.
            map.put("vehicleID", "" + transactionDetails.getCheckOut().getVehicleDetail().getIdentity().getId());
        } else if (mode == 2) {
            map.put("apiKey", userInfo != null ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
            map.put("agreementID", AppPreferences.getPreference(CheckInActivity.this, "AgreementUUID"));
            map.put("replacementID", "" + (transactionDetails.getIsReplacement() == 1 ? transactionDetails.getOldReplacementID() : transactionDetails.getReplacementID()));
            map.put("type", "" + AppPreferences.getAgreementType(CheckInActivity.this));
            // This call always sends status "1". loadCheckList instead sends the stored status ID.
            map.put("status", "1");
        }

        ApiClient.createService(FleetService.class, this).getVehicleDamagePoints("VehicleDamage", map)
                .enqueue(new Callback<List<VehicleDamagePointList>>() {
                    @Override
                    public void onResponse(Call<List<VehicleDamagePointList>> call,
                                  Response<List<VehicleDamagePointList>> response) {
                        if (response.isSuccessful()) {
                            vehicleDamagePoints = response.body();
                            // Only a non-empty list replaces the damage points. A null or empty
                            // body keeps whatever points the parcel already carried.
                            if (vehicleDamagePoints != null) {
                                if (vehicleDamagePoints.size() != 0) {
                                    transactionDetails.setVehicleDamagePointLists(vehicleDamagePoints);
                                }
                            }
                            // The adapter is created only here, after both requests, so its
                            // fragments are built from the merged transactionDetails.
                            viewPager.setAdapter(new TransactionPagerAdapter(getSupportFragmentManager(), transactionDetails));
                        } else {
                            showToast("Url not found");
                            viewPager.setAdapter(new TransactionPagerAdapter(getSupportFragmentManager(), transactionDetails));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<VehicleDamagePointList>> call, Throwable t) {
                        Log.e("onFailure", "" + t.getMessage());
                        showToast("Connection Failure");
                        viewPager.setAdapter(new TransactionPagerAdapter(getSupportFragmentManager(), transactionDetails));
                    }
                });

        hideProgressDialog();
    }

    /**
     * Fills the vehicle header. For transaction types 4 and 5, the fuel text comes from the
     * check-out record's fuel; for other types it comes from the vehicle's current fuel level.
     * Either way "L" is appended, so a value of 40 shows as "40L".
     */
    private void showVehicleDetails() {

        if (transactionDetails.getTransactionType() == 4 || transactionDetails.getTransactionType() == 5) {
            textFuelCap.setText("" + transactionDetails.getCheckOut().getFuel() + "L");
        } else
            textFuelCap.setText("" + transactionDetails.getCheckOut().getVehicleDetail().getCurrentFuelLevel() + "L");

        // For a replacement in any mode other than 1, the check-in vehicle is shown; in all other
        // cases the check-out vehicle is shown. The model name is used for both the car-name line
        // and the model line.
        if (transactionDetails.getIsReplacement() == 1 && mode != 1) {
            tvCarModel.setText(transactionDetails.getCheckIn().getVehicleDetail().getVehicleModel().getName());
            tvCarName.setText(transactionDetails.getCheckIn().getVehicleDetail().getVehicleModel().getName());
            tvLicenseNo.setText(transactionDetails.getCheckIn().getVehicleDetail().getLicenseNo());
        } else {
            tvCarModel.setText(transactionDetails.getCheckOut().getVehicleDetail().getVehicleModel().getName());
            tvCarName.setText(transactionDetails.getCheckOut().getVehicleDetail().getVehicleModel().getName());
            tvLicenseNo.setText(transactionDetails.getCheckOut().getVehicleDetail().getLicenseNo());
        }
    }

    /**
     * Asks for confirmation, using the agreement type name and the vehicle status text, and adds
     * the word "replacement" when IsReplacement is 1. Yes opens FinalActivityForPost with
     * transactionDetails under the same "Agreement" key, and this screen stays open beneath it. No
     * only closes the dialog.
     */
    public void confirmSubmit() {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        if (transactionDetails.getIsReplacement() == 1) {
            builder.setMessage("Are you sure to " + AppPreferences.getAgreementTypeName(transactionDetails.getTransactionType()) + " replacement " + tvVehicleStatus.getText().toString() + " ?");
        } else if (transactionDetails.getIsReplacement() != 1) {
            builder.setMessage("Are you sure to " + AppPreferences.getAgreementTypeName(transactionDetails.getTransactionType()) + " " + tvVehicleStatus.getText().toString() + " ?");
        }
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(getApplicationContext(), FinalActivityForPost.class).putExtra("Agreement", transactionDetails));
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that this activity's views go through that
        // library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);

        // Parses server timestamps in a fixed pattern. Locale.US makes the parsing independent of
        // the device language. The same formatter is later switched to the display pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        checkListItems = new ArrayList<>();
        intent = getIntent();
        // Mode is read before anything else that depends on it: the header, the date arrow and
        // both loaders.
        mode = AppPreferences.getStatusId(CheckInActivity.this);

        if (intent != null) {
            transactionDetails = intent.getParcelableExtra("Agreement");
            tvVehicleStatus.setText(AppPreferences.getVehicleStatus(getApplicationContext()));
            tvTypeOfAgreement.setText(AppPreferences.getAgreementTypeName(transactionDetails.getTransactionType()));
        }

        if (transactionDetails.getIsReplacement() == 1)
            tvVehicleReplacement.setVisibility(View.VISIBLE);

        if (transactionDetails != null) {
            showVehicleDetails();
        }

        // The date starts as the current time. If parsing fails, only a stack trace is printed,
        // and the current time is shown instead.
        Date date = new Date();
        try {
            // Mode 2 shows the check-in arrow and the check-in timestamp. Every other mode shows
            // the check-out arrow and the check-out timestamp.
            if (mode == 2) {
                tvDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_in_arrow, 0, 0, 0);
                date = sdf.parse(transactionDetails.getCheckIn().getTimestamp());
            } else {
                tvDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_out_arrow, 0, 0, 0);
                date = sdf.parse(transactionDetails.getCheckOut().getTimestamp());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reuses the formatter with a 12-hour display pattern that has an AM/PM marker and a short
        // month name.
        sdf.applyPattern("dd MMM yyyy hh:mm a");
        tvDate.setText(sdf.format(date));

        // The dialog is shown before loadCheckList starts the request chain.
        showProgressDialog(true);
        loadCheckList();

        viewPager.addOnPageChangeListener(this);
        // Swiping is disabled; pages change only through the buttons.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * DamageFragment.damagePoints is static and outlives this screen, so it is cleared before
     * leaving. finishAffinity then closes every activity in the task, so Back cannot return here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DamageFragment.damagePoints.clear();
        startActivity(new Intent(CheckInActivity.this, HomeActivity.class));
        finishAffinity();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("PageScrolled", "StatePage=" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        Log.d("PageScrolled", "Page=" + positionOffsetPixels);
    }

    /**
     * Keeps the button labels in step with the page. Page 0 shows Cancel, and every other page
     * shows Back. Page 3 shows Submit, and every other page shows Next with the button enabled.
     * onViewClicked chooses its action from these labels.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            btnCancel.setText("Cancel");
        }

        if (position != 0) {
            btnCancel.setText("Back");
        }

        if (position != 3) {
            btnNext.setText("Next");
            btnNext.setEnabled(true);
        }

        if (position != 0) {
            btnCancel.setText("Back");
        }

        if (position == 3) {
            btnNext.setText("Submit");
        } else {
            btnNext.setText("Next");
        }
    }

    /**
     * Acts on the current labels. Cancel clears the static damage points and returns to
     * HomeActivity, closing the task. Back moves one page left. Submit first passes the click to
     * the signature fragment and then opens the confirmation dialog.
     */
    @OnClick({R.id.btnCancel, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                if (btnCancel.getText().toString().equalsIgnoreCase("Cancel")) {
                    DamageFragment.damagePoints.clear();
                    startActivity(new Intent(CheckInActivity.this, HomeActivity.class));
                    finishAffinity();
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.btnNext:
                if (btnNext.getText().toString().equalsIgnoreCase("Submit")) {
                    SignatureFragment signatureFragment = (SignatureFragment) getSupportFragmentManager().findFragmentById(R.id.viewPager);
                    signatureFragment.onViewClicked(view);
                    confirmSubmit();
                }
                // On page 0, the entered odometer value is checked against the stored one. Mode 2
                // needs a larger value, and mode 1 also accepts an equal one. Example: with a
                // stored value of 1200, an entry of 1200 advances in mode 1 but shows the toast in
                // mode 2. On other pages, Next simply moves one page right.
                if (viewPager.getCurrentItem() == 0) {
                    if ((mode == 2 && InAgreementFragment.vehicleKm > InAgreementFragment.vehicleKmCopy) || (mode == 1 && InAgreementFragment.vehicleKm >= InAgreementFragment.vehicleKmCopy)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    } else {
                        if (mode == 2)
                            showToast("Enter Vehicle Km greater than " + InAgreementFragment.vehicleKmCopy + " Km");
                        else
                            showToast("Enter Vehicle Km greater than " + InAgreementFragment.vehicleKmCopy + " Km");
                    }
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                break;
            default:
                break;
        }
    }
}

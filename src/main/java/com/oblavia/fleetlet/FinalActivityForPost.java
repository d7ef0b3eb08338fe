/*
 * Builds the final agreement request from the parcelled transaction, stored preferences and static
 * state left by earlier screens (the checklist adapter, the damage fragment and the in-agreement
 * fragment). Then it either hands the second half of a replacement to check-in or posts the
 * request to the server. onCreate does all the assembly in one pass and picks that branch.
 * submitAgreement picks an endpoint name and enqueues the call, and its callback updates the
 * result views and may print a receipt through printReceipt. Every path out of onCreate and out of
 * the network callback hides the progress dialog that onCreate shows.
 */
package com.oblavia.fleetlet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavia.fleetlet.adapter.CheckListAdapter;
import com.oblavia.fleetlet.api.model.CheckListCustom;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.api.model.VehicleDetail;
import com.oblavia.fleetlet.api.model.finalpost.AgreementDetailModel;
import com.oblavia.fleetlet.api.model.finalpost.Result;
import com.oblavia.fleetlet.network.service.FleetService;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.fragment.DamageFragment;
import com.oblavia.fleetlet.fragment.InAgreementFragment;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseActivity;
import com.oblavia.fleetlet.printer.PrinterManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FinalActivityForPost extends BaseActivity {

    @BindView(R.id.tvVehicleStatus)
    TextView tvVehicleStatus;
    @BindView(R.id.tvVehicleStatus2)
    TextView tvVehicleStatus2;
    @BindView(R.id.textCheckOutStatus)
    TextView textCheckOutStatus;
    @BindView(R.id.imgcheckOutStatus)
    ImageView imgcheckOutStatus;
    @BindView(R.id.textAgreementNo)
    TextView textAgreementNo;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.btnHome)
    Button btnHome;
    /**
     * Request body filled in by onCreate and read again by printReceipt after a successful post.
     */
    private AgreementDetailModel agreementDetail;
    /**
     * Existing damage points from the transaction, followed by the new points drawn on the damage
     * screen.
     */
    private List<VehicleDamagePointList> damagePoints;
    /**
     * IDs of checklist items ticked for the current phase (check-in or check-out).
     */
    private List<UUID> checkListIds;
    private TransactionDetails transactionDetails;
    private Intent launchIntent;
    @BindView(R.id.tvTypeOfAgreement)
    TextView tvTypeOfAgreement;
    @BindView(R.id.tvVehicleReplacement)
    TextView tvVehicleReplacement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_for_post);
        ButterKnife.bind(this);
        showDefaultProgressDialog();
        checkListIds = new ArrayList<>();
        damagePoints = new ArrayList<>();
        // A stored detail is taken over and the stored copy is reset to an empty model, so each
        // stored detail is read back only once. The replacement branch below stores one for the
        // next pass.
        if (AppPreferences.getAgreementDetail(FinalActivityForPost.this) != null) {
            agreementDetail = AppPreferences.getAgreementDetail(FinalActivityForPost.this);
            AppPreferences.setAgreementDetail(new AgreementDetailModel(), FinalActivityForPost.this);
        } else {
            agreementDetail = new AgreementDetailModel();
        }
        launchIntent = getIntent();
        if (launchIntent != null) {
            // The parcel key "Agreement" is the same one used when forwarding to CheckInActivity.
            transactionDetails = launchIntent.getParcelableExtra("Agreement");
            textAgreementNo.setText(transactionDetails.getTransactionNo());
            tvVehicleStatus.setText(AppPreferences.getVehicleStatus(this));

        }

        if (transactionDetails.getIsReplacement() == 1) {
            tvVehicleReplacement.setVisibility(View.VISIBLE);
        }

        tvTypeOfAgreement.setText(AppPreferences.getAgreementTypeName(transactionDetails.getTransactionType()));

        // The status text set here picks the check-in or check-out branch below, and
        // submitAgreement uses it to build the endpoint name.
        tvVehicleStatus.setText(AppPreferences.getVehicleStatus(getApplicationContext()));


        UserInfo userInfo = AppPreferences.getUserInfo(FinalActivityForPost.this);
        // UUID.fromString throws IllegalArgumentException if the stored client ID is not in UUID
        // form. When no user info is stored, the fixed string is used.
        agreementDetail.setModifiedBy(UUID.fromString(userInfo != null
                ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000"));


        agreementDetail.setIsReplacement(transactionDetails.getIsReplacement());
        agreementDetail.setAgreementId(transactionDetails.getAgreementID());

        agreementDetail.setOldReplacementID(transactionDetails.getOldReplacementID());

        // Non-replacements carry both sides. The block below then overwrites one side with the
        // current timestamp, fuel and km.
        if (transactionDetails.getIsReplacement() != 1) {
            agreementDetail.setCheckIn(transactionDetails.getCheckIn());
            agreementDetail.setCheckOut(transactionDetails.getCheckOut());
        }


        // "Check In" and "Close" count as the inbound phase. Any other status text, including an
        // empty one, fills the check-out side. The timestamp uses the device's default time zone,
        // and fuel and km come from static fields of InAgreementFragment.
        if (tvVehicleStatus.getText().toString().equals("Check In") || tvVehicleStatus.getText().toString().equals("Close")) {
            agreementDetail.setCheckIn(transactionDetails.getCheckIn());
            agreementDetail.getCheckIn().setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            agreementDetail.getCheckIn().setFuel(InAgreementFragment.fuelLevel);
            agreementDetail.getCheckIn().setKm(InAgreementFragment.vehicleKm);

            // For non-replacements the check-in vehicle takes its identity ID from the check-out
            // vehicle.
            if (transactionDetails.getIsReplacement() != 1)
                agreementDetail.getCheckIn().getVehicleDetail().getIdentity().setId(transactionDetails.getCheckOut().getVehicleDetail().getIdentity().getId());

        } else {
            agreementDetail.setCheckOut(transactionDetails.getCheckOut());
            agreementDetail.getCheckOut().setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            agreementDetail.getCheckOut().setFuel(InAgreementFragment.fuelLevel);
            agreementDetail.getCheckOut().setKm(InAgreementFragment.vehicleKm);
        }
        agreementDetail.setReplacementID(transactionDetails.getReplacementID());
        agreementDetail.setContactInfo(transactionDetails.getContactInfo());


        // Transaction type 4 fills the NRM fields and type 5 fills the work-order fields. Both use
        // the agreement ID and the status ID from preferences. Other types fill neither.
        if (transactionDetails.getTransactionType() == 4) {
            agreementDetail.setNrmStatusID(AppPreferences.getStatusId(FinalActivityForPost.this));
            agreementDetail.setNrmID(transactionDetails.getAgreementID());
        } else if (transactionDetails.getTransactionType() == 5) {
            agreementDetail.setWorkOrderStatus(AppPreferences.getStatusId(FinalActivityForPost.this));
            agreementDetail.setWorkOrderID(transactionDetails.getAgreementID());
        }

        agreementDetail.setTransactionType(transactionDetails.getTransactionType());
        agreementDetail.setAgreementStatusId(transactionDetails.getAgreementStatusID());
        agreementDetail.setTransactionNo(transactionDetails.getTransactionNo());


        // An item is taken from its check-in flag for "Check In"/"Close" and from its check-out
        // flag for "Check Out"/"Open". Under any other status nothing is added. A malformed
        // checklist ID makes UUID.fromString throw.
        if (CheckListAdapter.checkListItems != null) {
            for (int x = 0; x < CheckListAdapter.checkListItems.size(); x++) {
                if ((AppPreferences.getVehicleStatus(FinalActivityForPost.this).equals("Check In") || AppPreferences.getVehicleStatus(FinalActivityForPost.this).equals("Close"))
                        && CheckListAdapter.checkListItems.get(x).getCheckInStatus()) {
                    checkListIds.add(UUID.fromString(CheckListAdapter.checkListItems.get(x).getVehicleCheckListID()));
                } else if ((AppPreferences.getVehicleStatus(FinalActivityForPost.this).equals("Check Out") || AppPreferences.getVehicleStatus(FinalActivityForPost.this).equals("Open")) && CheckListAdapter.checkListItems.get(x).getCheckOutStatus()) {
                    checkListIds.add(UUID.fromString(CheckListAdapter.checkListItems.get(x).getVehicleCheckListID()));
                }
            }
            // An empty selection leaves both checklist fields of the request unset. A replacement
            // at status ID 1 fills the replacement list, and every other case fills the main list.
            if (checkListIds.size() > 0) {
                if (agreementDetail.getIsReplacement() == 1 && AppPreferences.getStatusId(FinalActivityForPost.this) == 1) {
                    agreementDetail.setReplacementVehicleCheckListIDs(checkListIds);
                } else {
                    agreementDetail.setVehicleCheckListIDs(checkListIds);
                }
            }
        }


        // Points already on the transaction are copied unchanged and marked not new, so they keep
        // the server's coordinates.
        for (VehicleDamagePointList lists : transactionDetails.getVehicleDamagePointLists()) {


            VehicleDamagePointList vehicleDamagePointList = new VehicleDamagePointList();
            vehicleDamagePointList.setDamageType(lists.getDamageType());
            vehicleDamagePointList.setRemark(lists.getRemark());
            vehicleDamagePointList.setVehicleDamageDetailID(lists.getVehicleDamageDetailID());
            vehicleDamagePointList.setVehicleID(lists.getVehicleID());
            vehicleDamagePointList.setxPoint(lists.getxPoint());
            vehicleDamagePointList.setyPoint(lists.getyPoint());
            vehicleDamagePointList.setNew(false);
            vehicleDamagePointList.setImageByteArray(lists.getImageByteArray());
            damagePoints.add(vehicleDamagePointList);
        }

        // Only points marked new on the damage screen are added. The screen's coordinates are
        // halved when its layout is wider than 400, then rotated.
        for (VehicleDamagePointList lists : DamageFragment.damagePoints) {

            if (lists.isNew()) {
                VehicleDamagePointList vehicleDamagePointList = new VehicleDamagePointList();
                vehicleDamagePointList.setDamageType(lists.getDamageType());
                vehicleDamagePointList.setRemark(lists.getRemark());
                vehicleDamagePointList.setVehicleDamageDetailID(lists.getVehicleDamageDetailID());
                vehicleDamagePointList.setVehicleID(lists.getVehicleID());

                double yPoint;
                double xPoint;
                if (DamageFragment.layoutWidth > 400) {
                    xPoint = lists.getxPoint() / 2.0;
                    yPoint = lists.getyPoint() / 2.0;
                } else {
                    xPoint = lists.getxPoint();
                    yPoint = lists.getyPoint();
                }
                // rotate the point into the server's coordinate system
                vehicleDamagePointList.setxPoint(yPoint);
                // Example: layout width 600 and a drawn point (100, 50) become (50, 25) after
                // halving. The stored x is 25 and the stored y is 213 - 50 = 163.
                vehicleDamagePointList.setyPoint(213 - xPoint);
                vehicleDamagePointList.setNew(true);
                vehicleDamagePointList.setImageByteArray(lists.getImageByteArray());
                damagePoints.add(vehicleDamagePointList);
            }
        }

        // The same replacement and status-ID-1 routing as for the checklist applies. With no
        // points, neither damage field is set.
        if (damagePoints.size() != 0) {

            if (agreementDetail.getIsReplacement() == 1 && AppPreferences.getStatusId(FinalActivityForPost.this) == 1) {
                agreementDetail.setReplacementVehicleDamage(damagePoints);
            } else {
                agreementDetail.setVehicleDamage(damagePoints);
            }
        }


        if (agreementDetail != null) {
            // The first pass of a replacement (status ID 2) is not posted. The built detail is
            // stored for the top of onCreate to read on the next pass. Status ID 1 and its status
            // name, plus the check-out vehicle's licence and identity ID, are stored, and check-in
            // starts with the same transaction.
            if (transactionDetails.getIsReplacement() == 1 && AppPreferences.getStatusId(FinalActivityForPost.this) == 2) {
                hideProgressDialog();
                // Cleared here so the next pass does not count these new points a second time.
                DamageFragment.damagePoints.clear();
                AppPreferences.setAgreementDetail(agreementDetail, FinalActivityForPost.this);
                AppPreferences.setStatusId(1, FinalActivityForPost.this);
                AppPreferences.setLicenceNo(transactionDetails.getCheckOut().getVehicleDetail().getLicenseNo(), this);
                AppPreferences.setVehicleStatus(AppPreferences.getStatusName(1), this);
                AppPreferences.setPreference(transactionDetails.getCheckOut().getVehicleDetail().getIdentity().getId(), "VehicleUUId", FinalActivityForPost.this);
                startActivity(new Intent(this, CheckInActivity.class).putExtra("Agreement", transactionDetails));
            } else {
                submitAgreement(agreementDetail);
            }
        } else {
            hideProgressDialog();
        }
    }


    /**
     * Nothing prints, and no toast shows, when the app is initialized but the printer is not
     * connected. If the app is not initialized, it tries to bind the printer service and reports
     * whether that connected, so the user can retry.
     */
    private void printReceipt() {
        PrinterManager.getInstance().initPrinter();
        if (app.isInitialized()) {
            PrinterManager printerManager = PrinterManager.getInstance();
            if (printerManager.isConnected()) {

                printerManager.newLine();
                printerManager.setFontSize(24);
                printerManager.setAlignment(1);
                printerManager.printText("Fleetlet");
                printerManager.newLine();
                printerManager.printText("" + AppPreferences.getVehicleStatus(getApplicationContext()));
                printerManager.newLine();
                printerManager.printText("TRN Type: " + AppPreferences.getAgreementTypeName(agreementDetail.getTransactionType()));
                printerManager.newLine();
                printerManager.printText("TRN No: " + agreementDetail.getTransactionNo());
                printerManager.lineWrap(2);
                printerManager.printText(printerManager.formatTwoColumns("Bill Date :", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date())));
                printerManager.newLine();
                printerManager.printDivider();
                printerManager.newLine();

                // Vehicle number and model always come from the check-out side, even in the
                // inbound phase.
                VehicleDetail vehicleDetail = agreementDetail.getCheckOut().getVehicleDetail();
                printerManager.printText(printerManager.formatTwoColumns("Vehicle No : ", vehicleDetail.getLicenseNo()));
                printerManager.newLine();
                printerManager.printText(printerManager.formatTwoColumns("Model No :", vehicleDetail.getVehicleModel().getName()));
                printerManager.newLine();

                // The km and fuel rows follow the same status-text rule as onCreate: the inbound
                // values for "Check In"/"Close", otherwise the outbound values.
                if (AppPreferences.getVehicleStatus(getApplicationContext()).equals("Check In") || AppPreferences.getVehicleStatus(getApplicationContext()).equals("Close")) {
                    printerManager.printText(printerManager.formatTwoColumns("In Km : ", String.valueOf(agreementDetail.getCheckIn().getKm())));
                } else {
                    printerManager.printText(printerManager.formatTwoColumns("Out Km : ", String.valueOf(agreementDetail.getCheckOut().getKm())));
                }
                printerManager.newLine();

                if (AppPreferences.getVehicleStatus(getApplicationContext()).equals("Check In") || AppPreferences.getVehicleStatus(getApplicationContext()).equals("Close")) {
                    printerManager.printText(printerManager.formatTwoColumns("In Fuel : ", String.valueOf(AppPreferences.getFuelLevel(agreementDetail.getCheckIn().getFuel()))));
                } else {
                    printerManager.printText(printerManager.formatTwoColumns("Out Fuel : ", String.valueOf(AppPreferences.getFuelLevel(agreementDetail.getCheckOut().getFuel()))));
                }
                printerManager.newLine();
                printerManager.printDivider();
                printerManager.newLine();

                printerManager.printText("Damages");
                printerManager.newLine();
                printerManager.printDivider();
                printerManager.newLine();

                // The damage image is stored in preferences as Base64. scaleBitmap recycles the
                // decoded bitmap, so only its scaled result is used afterwards.
                byte[] decodedString = Base64.decode(AppPreferences.getDamageImage(FinalActivityForPost.this), Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                bmp = scaleBitmap(bmp, 300, 400);
                printerManager.printBitmap(bmp);

                printerManager.printDivider();
                printerManager.newLine();


                printerManager.printText("Check List");
                printerManager.newLine();
                printerManager.printDivider();
                printerManager.newLine();


                // Prints the names of the items ticked for the current phase, by the same flag
                // choice used to build checkListIds.
                for (CheckListCustom items : CheckListAdapter.checkListItems) {
                    if (AppPreferences.getVehicleStatus(getApplicationContext()).equals("Check In") || AppPreferences.getVehicleStatus(getApplicationContext()).equals("Close") ? items.getCheckInStatus() : items.getCheckOutStatus()) {
                        printerManager.printText(printerManager.formatTwoColumns("" + items.getName(), ""));
                        printerManager.newLine();
                    }
                }


                printerManager.printDivider();
                printerManager.newLine();
                printerManager.printText("Customer Sign");
                printerManager.newLine();

                // The customer signature is read the same way and scaled to 300x150.
                byte[] b = Base64.decode(AppPreferences.getImage(FinalActivityForPost.this), Base64.DEFAULT);
                Bitmap customerSign = BitmapFactory.decodeByteArray(b, 0, b.length);
                customerSign = scaleBitmap(customerSign, 300, 150);
                printerManager.printBitmap(customerSign);
                printerManager.newLine();
                printerManager.setAlignment(1);
                printerManager.printText("Thank you, Visit Again...!!!");
                printerManager.lineWrap(1);
                // The success toast is shown only after a full print. The status views are updated
                // by the caller once this returns.
                showToast(tvVehicleStatus.getText().toString() + " submitted successfully");
                printerManager.openDrawer();
                hideProgressDialog();
            }
        } else {
            showToast("Woyouservice is null");
            PrinterManager.getInstance().bindPrinterService(getApplicationContext());
            showToast(PrinterManager.getInstance().isConnected() ? "Connected successfully...try again" : "Failed to connect");
        }
    }

    /**
     * The apiKey header carries the client ID, with the same fallback as modifiedBy.
     */
    private void submitAgreement(AgreementDetailModel agreementDetail) {
        UserInfo userInfo = AppPreferences.getUserInfo(FinalActivityForPost.this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("apiKey", userInfo != null
                ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
        String urlEndPoint = "";

        // Agreement types 2 and 3 get an "RA" or "LA" prefix plus the status text with all
        // whitespace removed. For example, "Check In" gives "RACheckIn". Replacements use a fixed
        // replacement name instead.
        if (AppPreferences.getAgreementType(FinalActivityForPost.this) == 2) {
            if (agreementDetail.getIsReplacement() == 1) {
                urlEndPoint = "RAReplacement";
            } else {
                urlEndPoint = ("RA" + tvVehicleStatus.getText().toString()).replaceAll("\\s+", "");
            }
        } else if (AppPreferences.getAgreementType(FinalActivityForPost.this) == 3) {
            if (agreementDetail.getIsReplacement() == 1) {
                urlEndPoint = "LAReplacement";
            } else {
                urlEndPoint = ("LA" + tvVehicleStatus.getText().toString()).replaceAll("\\s+", "");
            }
        } else {
            // Other agreement types choose by transaction type: 4 gives NRM, and anything else
            // gives WO. Status ID 1 picks Open and any other value picks Close.
            if (agreementDetail.getTransactionType() == 4) {
                if (AppPreferences.getStatusId(FinalActivityForPost.this) == 1) {
                    urlEndPoint = "NRMOpen";
                } else {
                    urlEndPoint = "NRMClose";
                }
            } else {
                if (AppPreferences.getStatusId(FinalActivityForPost.this) == 1) {
                    urlEndPoint = "WOOpen";
                } else {
                    urlEndPoint = "WOClose";
                }
            }
        }

        // The request runs asynchronously. On Android, Retrofit delivers onResponse and onFailure
        // on the main thread, so they can touch views directly.
        Call<Result> call = ApiClient.createService(FleetService.class, FinalActivityForPost.this).submitAgreement(urlEndPoint, headers, agreementDetail);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // A non-2xx response or an empty body only shows a toast. btnHome is enabled only
                // when a body arrives, whether it is valid or not.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isValid()) {
                        showToast("Success");
                        hideProgressDialog();
                        // A print status of 1 prints the receipt before the result views change.
                        // Any other value skips printing.
                        if (AppPreferences.getPrintStatus(FinalActivityForPost.this) == 1) {
                            printReceipt();
                        }

                        imgcheckOutStatus.setImageResource(R.drawable.check);

                        // The message is built from the agreement type text, plus the status text
                        // for non-replacements, e.g. "<type> Check In has been successful".
                        if (transactionDetails.getIsReplacement() == 1) {
                            tvVehicleStatus2.setText(tvTypeOfAgreement.getText().toString() + " Replacement has been successful");
                        } else {
                            tvVehicleStatus2.setText(tvTypeOfAgreement.getText().toString() + " " + tvVehicleStatus.getText().toString() + " has been successful");
                        }
                    } else {
                        // When the body is not valid, its message is shown both as a toast and in
                        // the status view, next to the unchecked icon.
                        showToast("" + response.body().getMessage());
                        hideProgressDialog();
                        imgcheckOutStatus.setImageResource(R.drawable.unchecked);
                        tvVehicleStatus2.setText(response.body().getMessage());
                    }
                    btnHome.setEnabled(true);
                } else {
                    showToast("Url not found");
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // String.valueOf keeps logging working when the throwable has no message.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                showToast("Connection Failure");
                hideProgressDialog();
            }

        });
    }


    /**
     * Width and height are scaled independently, so the aspect ratio is not kept. Example: 600x800
     * to 300x400 scales both axes by 0.5. The input bitmap is recycled, unless it comes back as the
     * result, and must not be used after this call.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(newWidth / (float) width, newHeight / (float) height);
        // create the scaled bitmap and release the original
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);
        // Bitmap.createBitmap can return the source itself when nothing changes, e.g. scaling
        // 300x400 to 300x400. The identity check stops that result from being recycled.
        if (scaledBitmap != bitmapToScale)
            bitmapToScale.recycle();
        return scaledBitmap;
    }

    /**
     * The base context is wrapped with Calligraphy so its custom fonts apply to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * super finishes this activity first. The static damage list is then cleared so the next
     * agreement starts empty, and finishAffinity removes the rest of the task below Home.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DamageFragment.damagePoints.clear();
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
    }

    /**
     * Same exit as back: clear the static damage points, open Home and finish the task's other
     * activities.
     */
    @OnClick(R.id.btnHome)
    public void onViewClicked() {
        DamageFragment.damagePoints.clear();
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
    }
}

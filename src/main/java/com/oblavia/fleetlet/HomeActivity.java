/*
 * Takes a transaction number typed into etTransactionNo or decoded by the camera scanner and
 * fetches its details from FleetService. determineAction turns the details into an action code;
 * accepted codes go to openCheckIn, which opens CheckInActivity and saves the number, type,
 * action, agreement ID and vehicle ID in AppPreferences, while rejected codes end in a toast.
 * onPause always stops the scanner camera, and both onResume and the scan button restart it. The
 * visibility of ivBarcodeScan is the shared flag for whether the scanner is open. The options menu
 * toggles a stored print flag and logs out by clearing preferences and returning to LoginActivity.
 */
package com.oblavia.fleetlet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseActivity;
import com.oblavia.fleetlet.network.service.FleetService;
import com.oblavia.fleetlet.network.NetworkChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Home screen: a transaction number comes from the text field or from a scan result in handleResult, is
 * looked up, and CheckInActivity opens when determineAction gives 1 (check-out) or 2 (check-in).
 */
public class HomeActivity extends BaseActivity implements View.OnFocusChangeListener, ZXingScannerView.ResultHandler {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.et_Transaction_No)
    AutoCompleteTextView etTransactionNo;
    @BindView(R.id.ilTrans_No)
    TextInputLayout ilTransNo;
    @BindView(R.id.et_Transaction_Type)
    TextInputEditText etTransactionType;
    @BindView(R.id.btn_processed)
    Button btnProcessed;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.ivBarcodeScan)
    ImageView ivBarcodeScan;
    @BindView(R.id.tvScanBarcode)
    TextView tvScanBarcode;
    @BindView(R.id.il_Transaction_Type)
    TextInputLayout ilTransactionType;
    @BindView(R.id.ivCloseBarcode)
    ImageView ivCloseBarcode;

    private ZXingScannerView scannerView;
    /**
     * Holds the dialog from the latest showTransactionTypeDialog call, so the list's click
     * listener can dismiss it after a pick.
     */
    private AlertDialog transactionTypeDialog;

    /**
     * Items offered by the transaction type dialog; a pick copies the string at the tapped
     * position into etTransactionType.
     */
    String[] agreementTypes = {"RentalAgreement", "LeaseAgreement", "NRM", "WorkOrder"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come first, because setupToolbar, frame.addView and the listeners below all
        // use bound fields.
        ButterKnife.bind(this);
        // scannerView must exist before onPause and onResume run, since both call it
        // unconditionally; setResultHandler(this) routes results to handleResult.
        scannerView = new ZXingScannerView(this);
        setupToolbar(toolbar);
        frame.addView(scannerView);
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        // Focus on the type field opens the picker dialog instead of the keyboard; see
        // onFocusChange.
        etTransactionType.setOnFocusChangeListener(this);
        etTransactionNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the key to default handling, so an empty field shows its
                // error without consuming the key.
                boolean handled = false;
                // An Enter key event or the keyboard's Next action submits the number; Done and
                // other IME actions do nothing here.
                if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_NEXT))) {
                    if (validateTransactionNo()) {
                        hideKeyboard(etTransactionNo);
                        loadTransaction(etTransactionNo.getText().toString());
                        handled = true;
                    }
                }
                return handled;

            }
        });
    }

    @OnClick({R.id.et_Transaction_Type, R.id.ivNext, R.id.btn_processed, R.id.ivBarcodeScan, R.id.ivCloseBarcode})
    public void onViewClicked(View view) {
        // Every bound view needs a network connection; without one, any click, even closing the
        // scanner, only shows a toast.
        if (NetworkChecker.isNetworkAvailable()) {
            switch (view.getId()) {
                case R.id.ivNext:
                    if (validateTransactionNo()) {
                        loadTransaction(etTransactionNo.getText().toString());
                        hideKeyboard(etTransactionNo);
                    }
                    break;
                // Same lookup as ivNext, but the keyboard is left open.
                case R.id.btn_processed:
                    if (validateTransactionNo()) {
                        loadTransaction(etTransactionNo.getText().toString());
                    }
                    break;
                case R.id.ivBarcodeScan:
                    // Request code 1 ties the answer to onRequestPermissionsResult, which opens
                    // the scanner if access is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        ivBarcodeScan.setVisibility(View.GONE);
                        tvScanBarcode.setTextColor(Color.WHITE);
                        // onPause stops the camera and onResume restarts it only while the scanner
                        // is open, so it is restarted here.
                        scannerView.stopCamera();
                        scannerView.startCamera();
                    }
                    break;
                case R.id.ivCloseBarcode:
                    // With ivBarcodeScan visible again, onResume no longer calls scannerView.startCamera().
                    ivBarcodeScan.setVisibility(View.VISIBLE);
                    break;

            }
        } else {
            showToast("Check Network Connection");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When access is granted, the scanner is marked open but the camera is not started here;
        // onResume follows the permission dialog and starts it because ivBarcodeScan is now GONE.
        // A cancelled request arrives with an empty grantResults and counts as a denial.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ivBarcodeScan.setVisibility(View.GONE);
                    tvScanBarcode.setTextColor(Color.WHITE);

                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ivBarcodeScan being GONE marks the scanner as opened, so startCamera() is repeated only in that
        // case.
        if (ivBarcodeScan.getVisibility() == View.GONE)
            scannerView.startCamera();
    }

    @Override
    public void handleResult(com.google.zxing.Result result) {
        // The alert sound is best effort: any exception from the ringtone lookup or playback is
        // swallowed so the lookup below still runs.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
        }
        Log.v("ContentValues", result.getText()); // Prints scan results
        Log.v("ContentValues", result.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        loadTransaction(result.getText());
        // The scanner stops delivering results after one until resumed, so it is re-armed at once
        // and scanning stays live while the request is pending.
        scannerView.resumeCameraPreview(this);
    }

    /**
     * Shows a progress dialog that every callback path hides, then looks up licenseNo
     * asynchronously. The apiKey is the stored user's client ID, or a fixed ID string when no user
     * info is stored.
     */
    private void loadTransaction(final String licenseNo) {

        UserInfo userInfo = AppPreferences.getUserInfo(HomeActivity.this);
        showDefaultProgressDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("apiKey", userInfo != null ? userInfo.getClientID() : "00000000-0000-0000-0000-000000000000");
        hashMap.put("licenseNo", licenseNo);
        FleetService service = ApiClient.createService(FleetService.class, getApplicationContext());
        Call<TransactionDetails> call = service.getTransactionDetails("Transaction", hashMap);

        call.enqueue(new Callback<TransactionDetails>() {
            @Override
            public void onResponse(Call<TransactionDetails> call, Response<TransactionDetails> response) {
                if (response.isSuccessful()) {
                    TransactionDetails transactionDetails = response.body();
                    if (transactionDetails != null) {
                        hideProgressDialog();
                        int action = determineAction(transactionDetails);
                        // Rejects 0, anything above 3, and 3 for types 2 and 3. Type 2 with status
                        // 3 gives 3 and is rejected; type 2 with status 9 gives 2 and opens
                        // check-in.
                        if (action > 3 || action == 0 || (action == 3 && (transactionDetails.getTransactionType() == 2 || transactionDetails.getTransactionType() == 3))) {
                            hideProgressDialog();
                            showToast("No transaction found for check in or check out.");
                        } else {
                            openCheckIn(action, transactionDetails, licenseNo);
                        }
                    } else {
                        // A successful response with no body is treated like a transaction with no
                        // usable action.
                        hideProgressDialog();
                        showToast("No transaction found for check in or check out.");
                    }
                } else {
                    // Any status outside 200 to 299, not only 404, ends here.
                    hideProgressDialog();
                    showToast("Url not found");
                }
            }

            @Override
            public void onFailure(Call<TransactionDetails> call, Throwable t) {
                // t is logged only when present; the toast and the dismissal run on every failure.
                if (t != null)
                    Log.e("onFailure", t.getMessage() + "");
                showToast("Connection Failed");
                hideProgressDialog();

            }
        });
    }

    /**
     * For types 2 and 3 the agreement status ID is returned as the code, with 9 mapped to 2. Types
     * 4 and 5 share one rule on getOpenCloseStatus: 0 and 2 give 0, 1 gives 2, and any other value
     * gives 1. Every other type gives 0. Several branches also write the vehicle status to
     * AppPreferences, including one that returns 0, so the call has side effects even when the
     * result is rejected.
     */
    public int determineAction(TransactionDetails transactionDetails) {
        if (transactionDetails.getTransactionType() == 2 || transactionDetails.getTransactionType() == 3) {
            // The status name is stored before 9 is remapped, so it comes from the raw status ID.
            AppPreferences.setVehicleStatus(AppPreferences.getStatusName(transactionDetails.getAgreementStatusID()), this);
            if (transactionDetails.getAgreementStatusID() == 9)
                return 2;
            return transactionDetails.getAgreementStatusID();
        } else if (transactionDetails.getTransactionType() == 5) {
            if (transactionDetails.getOpenCloseStatus() == 0) {
                return 0;
            } else if (transactionDetails.getOpenCloseStatus() == 1) {
                AppPreferences.setVehicleStatus("Check In", this);
                return 2;
            } else if (transactionDetails.getOpenCloseStatus() == 2) {
                // Status 2 records "Check In" yet returns 0, so loadTransaction rejects it after
                // the preference is already written.
                AppPreferences.setVehicleStatus("Check In", this);
                return 0;
            } else {
                // For example, openCloseStatus 3 reaches this branch, stores "Check Out" and
                // returns 1.
                AppPreferences.setVehicleStatus("Check Out", this);
                return 1;
            }
        } else if (transactionDetails.getTransactionType() == 4) {
            if (transactionDetails.getOpenCloseStatus() == 0) {
                return 0;
            } else if (transactionDetails.getOpenCloseStatus() == 1) {
                AppPreferences.setVehicleStatus("Check In", this);
                return 2;
            } else if (transactionDetails.getOpenCloseStatus() == 2) {
                AppPreferences.setVehicleStatus("Check In", this);
                return 0;
            } else {
                AppPreferences.setVehicleStatus("Check Out", this);
                return 1;
            }
        }

        // Any type other than 2, 3, 4 or 5 ends here without touching preferences.
        return 0;
    }

    /**
     * Persists the number that was looked up, the type, the action and the agreement ID for the
     * screens that follow.
     */
    public void openCheckIn(int action, TransactionDetails transactionDetails, String licenseNo) {
        // The whole TransactionDetails object goes to CheckInActivity as the "Agreement" extra.
        Intent intent = new Intent(HomeActivity.this, CheckInActivity.class).putExtra("Agreement", transactionDetails);
        startActivity(intent);
        AppPreferences.setLicenceNo(licenseNo, this);
        AppPreferences.setAgreementType(transactionDetails.getTransactionType(), this);
        // The action code from determineAction is stored as the status ID.
        AppPreferences.setStatusId(action, this);
        AppPreferences.setPreference(String.valueOf(transactionDetails.getAgreementID()), "AgreementUUID", this);

        // The vehicle ID comes from the check-out record for action 1 and from the check-in record
        // for action 2; any other code leaves VehicleUUId as it was.
        if (action == 1) {
            AppPreferences.setPreference(transactionDetails.getCheckOut().getVehicleDetail().getIdentity().getId(), "VehicleUUId", this);
        } else if (action == 2) {
            AppPreferences.setPreference(transactionDetails.getCheckIn().getVehicleDetail().getIdentity().getId(), "VehicleUUId", this);
        }
        AppPreferences.setTypeId(transactionDetails.getTransactionType(), this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Any view attached to this window works, since only its window token is used; flag 0 hides
     * the keyboard however it was shown.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Only emptiness is checked, so text made only of spaces passes. setErrorEnabled(false) clears
     * a message left by an earlier failed attempt.
     */
    private boolean validateTransactionNo() {
        if (TextUtils.isEmpty(etTransactionNo.getText())) {
            ilTransNo.setError("Enter Valid Transaction Number");
            etTransactionNo.requestFocus();
            return false;
        } else {
            ilTransNo.setErrorEnabled(false);
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_Transaction_No:
                if (!hasFocus) {
                    hideKeyboard(etTransactionType);
                }

                break;
            case R.id.et_Transaction_Type:
                if (hasFocus) {
                    showTransactionTypeDialog();
                    // Clearing focus right after opening the dialog lets the next tap regain focus
                    // and open the picker again.
                    etTransactionType.clearFocus();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call and replaces transactionTypeDialog, so the click listener
     * dismisses the newest one.
     */
    private void showTransactionTypeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.layout_dialog_transaction_type, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(dialogView);

        ListView agrementDropList = dialogView
                .findViewById(R.id.lvAgreement);
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, agreementTypes);
        agrementDropList.setAdapter(adapter);
        agrementDropList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                etTransactionType.setText(agreementTypes[position]);
                // The field is assigned after this listener is set but before show, so it is
                // non-null by the time an item can be tapped.
                if (transactionTypeDialog.isShowing()) {
                    transactionTypeDialog.dismiss();
                }
            }
        });
        transactionTypeDialog = builder.create();
        transactionTypeDialog.setCancelable(true);
        transactionTypeDialog.show();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logut, menu);
        if (AppPreferences.getPrintStatus(this) == 1) {
            menu.findItem(R.id.menuPrint).setIcon(R.drawable.ic_cancel_print);
            menu.findItem(R.id.menuPrint).setTitle("Disable Print");
        } else {
            menu.findItem(R.id.menuPrint).setIcon(R.drawable.ic_print_black_24dp);
            menu.findItem(R.id.menuPrint).setTitle("Allow Print");
        }

        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }


        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuLogout) {
            SharedPreferences preferences = getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
            finishAffinity();
            startActivity(new Intent(this, LoginActivity.class));
        } else if (item.getItemId() == R.id.menuPrint) {
            if (AppPreferences.getPrintStatus(this) == 0) {
                AppPreferences.setPrintStatus(1, this);
                item.setTitle("Disable Print");
                item.setIcon(R.drawable.ic_cancel_print);
            } else {
                AppPreferences.setPrintStatus(0, this);
                item.setTitle("Allow Print");
                item.setIcon(R.drawable.ic_print_black_24dp);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}

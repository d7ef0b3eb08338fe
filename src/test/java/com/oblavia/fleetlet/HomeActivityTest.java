/*
 * Robolectric tests of the home screen. They cover looking a number up by typing it, pressing
 * either button or scanning, and the checks that stop a request before it is sent. They also cover
 * the transaction-type picker and the print and logout menu items. Each test gets its own
 * HomeActivity that has already been through setup, and the StandIn rule's server answers the
 * lookups. lookUp signs in first, because without a stored user the lookup fails with Url not
 * found.
 */
package com.oblavia.fleetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.helpers.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * JUnit builds a new test instance for each test, so each one gets its own created, started
     * and resumed HomeActivity.
     */
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity home = controller.get();

    private Intent lookUp(String number) throws IOException {
        standIn.signIn(home);
        home.etTransactionNo.setText(number);
        StandIn.click(home.btnProcessed);
        // peek leaves the intent in place so the wait does not consume it; the next line takes it.
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void checkOutNumberOpensCheckInWithStatusOne() throws IOException {
        Intent next = lookUp("RA1001");

        assertEquals(CheckInActivity.class.getName(), next.getComponent().getClassName());
        TransactionDetails agreement = next.getParcelableExtra("Agreement");
        assertEquals("RA1001", agreement.getTransactionNo());
        // Status 1 with the text Check Out marks a number the server holds for check-out, and the
        // vehicle's UUID is stored for the later steps.
        assertEquals(1, AppPreferences.getStatusId(home));
        assertEquals("Check Out", AppPreferences.getVehicleStatus(home));
        assertEquals("ccc6582f-53af-40ae-b610-5666742969c0", AppPreferences.getPreference(home, "VehicleUUId"));
    }

    @Test
    public void unknownNumberSaysNoTransaction() throws IOException {
        standIn.signIn(home);
        home.etTransactionNo.setText("RA9999");
        // ivNext starts the same lookup as btnProcessed.
        StandIn.click(home.ivNext);

        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No transaction found for check in or check out.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void lookupWithoutAReplyBodyEndsTheWait() throws IOException {
        standIn.signIn(home);
        // A bodyless 204 is reported as not found, and the progress dialog is still dismissed.
        standIn.answerNoContent();
        home.etTransactionNo.setText("RA1001");
        StandIn.click(home.btnProcessed);

        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No transaction found for check in or check out.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void lookupWithoutATokenIsRefused() {
        home.etTransactionNo.setText("RA1001");
        StandIn.click(home.btnProcessed);

        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Url not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineClickOnlyWarns() {
        // With a null active network the click stops at the connectivity check: only a toast, no
        // request and no started activity.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.etTransactionNo.setText("RA1001");
        StandIn.click(home.btnProcessed);

        assertEquals("Check Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void emptyNumberShowsFieldError() {
        // An empty number fails on the field itself and shows no toast, so no request is made.
        StandIn.click(home.btnProcessed);

        assertEquals("Enter Valid Transaction Number", home.ilTransNo.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanResultRunsTheSameLookup() throws IOException {
        // A back camera turned 90 degrees: the scanner reports one rotation while its camera runs.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // The scanner is the frame's last child; once its camera runs, it has child views and a
        // rotation count of 1.
        ZXingScannerView scanner = (ZXingScannerView) home.frame.getChildAt(home.frame.getChildCount() - 1);
        StandIn.await(() -> scanner.getChildCount() > 0 && scanner.getRotationCount() == 1);
        // After a pause and resume the count is 0, and the camera stays off until the scan icon is
        // clicked again.
        controller.pause().resume();
        assertEquals(0, scanner.getRotationCount());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StandIn.click(home.ivBarcodeScan);
        assertEquals(View.GONE, home.ivBarcodeScan.getVisibility());
        StandIn.await(() -> scanner.getRotationCount() == 1);
        standIn.signIn(home);

        // handleResult is where a decoded code arrives, so calling it directly runs the same
        // lookup as the button; RA1002 is held for check-in, giving status 2, and the number is
        // stored under LicenceNo.
        home.handleResult(new Result("RA1002", null, null, BarcodeFormat.QR_CODE));
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppPreferences.getStatusId(home));
        assertEquals("RA1002", AppPreferences.getPreference(home, "LicenceNo"));
        // Closing the scanner shows the scan icon again.
        StandIn.click(home.ivCloseBarcode);
        assertEquals(View.VISIBLE, home.ivBarcodeScan.getVisibility());
    }

    @Test
    public void focusOnTypeFieldOpensListAndPickFillsIt() {
        home.etTransactionType.requestFocus();

        // Focus alone opens the type dialog; picking row 1 writes LeaseAgreement into the field
        // and dismisses the dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.lvAgreement);
        shadowOf(list).performItemClick(1);

        assertEquals("LeaseAgreement", home.etTransactionType.getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void printMenuTogglesStatusAndTitle() {
        MenuItem print = shadowOf(home).getOptionsMenu().findItem(R.id.menuPrint);
        assertEquals("Allow Print", print.getTitle().toString());

        // Each selection flips the stored print status between 0 and 1, and the title changes with
        // it.
        home.onOptionsItemSelected(print);
        assertEquals(1, AppPreferences.getPrintStatus(home));
        assertEquals("Disable Print", print.getTitle().toString());

        home.onOptionsItemSelected(print);
        assertEquals(0, AppPreferences.getPrintStatus(home));
        assertEquals("Allow Print", print.getTitle().toString());
    }

    @Test
    public void logoutClearsPreferencesAndOpensLogin() {
        AppPreferences.setPrintStatus(1, home);

        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuLogout));

        // Logout empties the whole preference file, including the print status set above, then
        // opens login and finishes Home.
        assertTrue(home.getSharedPreferences("FleetletSharedPreference", 0).getAll().isEmpty());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

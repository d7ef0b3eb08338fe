/*
 * Robolectric tests of the result screen shown after Submit. Each test opens a transaction through
 * StandIn's lookup and walks CheckInActivity to Submit. It then reads the outcome text and status
 * image of the FinalActivityForPost built from the started intent. The StandIn rule gives every
 * test a freshly seeded server, so state such as a recorded check-out lasts only within one test.
 */
package com.oblavia.fleetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavia.fleetlet.adapter.CheckListAdapter;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.printer.PrinterManager;
import com.oblavia.fleetlet.stub.StandInPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityForPostTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private static String outcome(FinalActivityForPost post) {
        return ((TextView) post.findViewById(R.id.tvVehicleStatus2)).getText().toString();
    }

    /**
     * Reads which drawable resource the status image was created from, so tests can compare it
     * with R.drawable.check or R.drawable.unchecked.
     */
    private static int image(FinalActivityForPost post) {
        return shadowOf(((ImageView) post.findViewById(R.id.imgcheckOutStatus)).getDrawable()).getCreatedFromResId();
    }

    private static void enterKm(CheckInActivity checkIn, int km) {
        ((EditText) checkIn.findViewById(R.id.etVehicleKm)).setText(String.valueOf(km));
    }

    @Test
    public void checkOutThenTheSameNumberChecksIn() throws IOException {
        FinalActivityForPost out = StandIn.submit(standIn.open("RA1001"));
        assertEquals("Rental Check Out has been successful", outcome(out));
        assertEquals(R.drawable.check, image(out));

        // Opening the same number after the check-out yields status 2, which shows that the server
        // recorded the first submit.
        CheckInActivity checkIn = standIn.open("RA1001");
        assertEquals(2, AppPreferences.getStatusId(checkIn));
        enterKm(checkIn, 12250);
        FinalActivityForPost in = StandIn.submit(checkIn);
        assertEquals("Rental Check In has been successful", outcome(in));
        assertEquals(R.drawable.check, image(in));
    }

    @Test
    public void refusedPostShowsTheServersMessage() throws IOException {
        // Both screens are opened before either one submits, so both still carry the check-out
        // state; the second submit reaches the server after the first has changed it.
        CheckInActivity first = standIn.open("RA1001");
        CheckInActivity second = standIn.open("RA1001");
        StandIn.submit(first);

        FinalActivityForPost refused = StandIn.submit(second);

        assertEquals("RACheckOut does not fit the agreement's state", outcome(refused));
        assertEquals(R.drawable.unchecked, image(refused));
    }

    @Test
    public void replacementHandsOverToTheNewVehiclesCheckOut() throws IOException {
        // Checking RA1003 in hands over to a replacement: FinalActivityForPost starts a new
        // CheckInActivity, with status 1 and the new vehicle's UUID stored.
        CheckInActivity returned = standIn.open("RA1003");
        enterKm(returned, 8900);
        FinalActivityForPost handOver = StandIn.submit(returned);

        Intent next = shadowOf(handOver).getNextStartedActivity();
        assertEquals(CheckInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppPreferences.getStatusId(handOver));
        assertEquals("c5d486e7-4d46-437e-9c96-11b15cec7a2c", AppPreferences.getPreference(handOver, "VehicleUUId"));

        // Robolectric only records started activities, so the recorded intent is opened here by
        // hand.
        CheckInActivity newVehicle = StandIn.checkIn(next);
        assertEquals("Accent", ((TextView) newVehicle.findViewById(R.id.tvCarName)).getText().toString());
        FinalActivityForPost replaced = StandIn.submit(newVehicle);
        assertEquals("Rental Replacement has been successful", outcome(replaced));
    }

    @Test
    public void validCheckInPrintsTheReceiptWhenPrintingIsAllowed() throws IOException {
        StandInPrinter printer = StandIn.printer();
        // Selecting the print menu on Home sets the print status to 1, and only then is the
        // receipt sent to the printer.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onOptionsItemSelected(shadowOf(home).getOptionsMenu().findItem(R.id.menuPrint));
        CheckInActivity checkIn = standIn.open("RA1002");
        enterKm(checkIn, 30640);
        // Both went out ticked; the first aid kit does not come back.
        CheckListAdapter.checkListItems.get(1).setCheckInStatus(false);

        StandIn.submit(checkIn);

        List<String> lines = printer.lines();
        // Item names are printed padded to 32 characters; only the ticked spare tyre appears, and
        // the unticked first aid kit is left out.
        assertTrue(lines.contains("text " + String.format("%-32s", "Spare tyre")));
        assertFalse(lines.contains("text " + String.format("%-32s", "First aid kit")));
        assertTrue(lines.contains("text Fleetlet"));
        assertTrue(lines.contains("text Check In"));
        assertTrue(lines.contains("text TRN No: RA1002"));
        assertTrue(lines.contains("text Vehicle No :             FL 1002"));
        assertTrue(lines.contains("text In Km :                    30640"));
        assertTrue(lines.contains("bitmap 300x400"));
        assertTrue(lines.contains("bitmap 300x150"));
        assertEquals("text Thank you, Visit Again...!!!", lines.get(lines.size() - 3));
    }

    @Test
    public void nothingIsPrintedWhenPrintingIsNotAllowed() throws IOException {
        // The printer is bound but the menu is never toggled, so the print status stays at its
        // default and nothing reaches the printer.
        StandInPrinter printer = StandIn.printer();
        CheckInActivity checkIn = standIn.open("RA1002");
        enterKm(checkIn, 30640);

        StandIn.submit(checkIn);

        assertTrue(printer.lines().isEmpty());
    }

    @Test
    public void printerCallsAfterADisconnectOnlyWarn() {
        StandIn.printer();
        List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        // Delivering onServiceDisconnected to the last bound connection leaves PrinterManager
        // without its service; each later printer call shows a toast instead of printing, so two
        // calls give two toasts.
        bound.get(bound.size() - 1).onServiceDisconnected(new ComponentName("woyou.aidlservice.jiuiv5", StandInPrinter.class.getName()));

        PrinterManager.getInstance().newLine();
        PrinterManager.getInstance().lineWrap(1);

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitReplyWithoutBodyShowsAFailure() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");
        // From here on the server answers 204 with no body, so the submit reply has nothing to
        // read.
        standIn.answerNoContent();

        FinalActivityForPost post = StandIn.submit(checkIn);

        assertEquals("Url not found", ShadowToast.getTextOfLatestToast());
        assertFalse(post.findViewById(R.id.btnHome).isEnabled());
    }

    @Test
    public void homeButtonAndBackReturnHome() throws IOException {
        FinalActivityForPost post = StandIn.submit(standIn.open("RA1001"));

        StandIn.click(post.findViewById(R.id.btnHome));
        assertEquals(HomeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // Back also starts HomeActivity and, unlike the button alone, is checked to finish this
        // screen.
        post.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.isFinishing());
    }
}

package com.oblavia.fleetlet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.StandIn;
import com.oblavia.fleetlet.adapter.CheckListAdapter;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.helpers.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CheckInPagesTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private static void showPage(CheckInActivity checkIn, int page) {
        ((ViewPager) checkIn.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void agreementPageSeedsAndPublishesFuelAndKm() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1002");
        InAgreementFragment page = StandIn.page(checkIn, InAgreementFragment.class);

        assertEquals("Omar Haddad", page.tvCustomerName.getText().toString());
        assertEquals("+1 555 0102", page.tvCustMobile.getText().toString());
        assertEquals("omar@mail.example", page.tvCustEmail.getText().toString());
        assertEquals("F", page.tvFuel.getText().toString());
        assertEquals("30500", page.etVehicleKm.getText().toString());
        assertEquals("F", page.spinnerFuel.getSelectedItem());

        page.etVehicleKm.setText("30620");
        page.spinnerFuel.setSelection(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(30620, InAgreementFragment.vehicleKm);
        assertEquals(30500, InAgreementFragment.vehicleKmCopy);
        assertEquals(5, InAgreementFragment.fuelLevel);

        page.etVehicleKm.setText("");
        assertEquals("Enter Valid Vehicle Km", page.etVehicleKm.getError().toString());
        assertEquals(30620, InAgreementFragment.vehicleKm);
        page.etVehicleKm.setError(null);
        page.etVehicleKm.setText("99999999999");
        assertEquals("Enter Valid Vehicle Km", page.etVehicleKm.getError().toString());
        assertEquals(30620, InAgreementFragment.vehicleKm);
    }

    @Test
    public void checkListAtCheckInShowsWhatWentOutAndKeepsTicks() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1002");
        showPage(checkIn, 1);
        InCheckListFragment page = StandIn.page(checkIn, InCheckListFragment.class);

        assertEquals(2, page.recyclerViewCheckList.getChildCount());
        View row = page.recyclerViewCheckList.getChildAt(0);
        assertEquals("Spare tyre", ((TextView) row.findViewById(R.id.checkListName)).getText().toString());
        CheckBox out = row.findViewById(R.id.outCB);
        CheckBox in = row.findViewById(R.id.inCB);
        assertTrue(out.isChecked());
        assertFalse(out.isEnabled());
        assertTrue(in.isChecked());

        in.performClick();
        assertFalse(CheckListAdapter.checkListItems.get(0).getCheckInStatus());
    }

    @Test
    public void checkListAtCheckOutOffersOnlyTheOutBox() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");
        showPage(checkIn, 1);
        InCheckListFragment page = StandIn.page(checkIn, InCheckListFragment.class);

        assertEquals(4, page.recyclerViewCheckList.getChildCount());
        View row = page.recyclerViewCheckList.getChildAt(2);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.inCB).getVisibility());
        row.findViewById(R.id.outCB).performClick();
        assertTrue(CheckListAdapter.checkListItems.get(2).getCheckOutStatus());
    }

    @Test
    public void damagePageAddsListsAndRemovesNewPoints() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");
        showPage(checkIn, 2);
        DamageFragment page = StandIn.page(checkIn, DamageFragment.class);
        assertTrue(DamageFragment.layoutWidth > 0);

        touch(page.ivVehicle, MotionEvent.ACTION_DOWN, 120f, 45f);
        touch(page.ivVehicle, MotionEvent.ACTION_UP, 120f, 45f);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("Dent on door");
        StandIn.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(2, DamageFragment.damagePoints.size());
        VehicleDamagePointList added = DamageFragment.damagePoints.get(1);
        assertTrue(added.isNew());
        assertEquals(120.0, added.getxPoint(), 0.01);
        assertEquals(45.0, added.getyPoint(), 0.01);
        assertEquals("ccc6582f-53af-40ae-b610-5666742969c0", added.getVehicleID());
        View existingRow = page.recyclerViewDamage.getChildAt(0);
        View newRow = page.recyclerViewDamage.getChildAt(1);
        assertEquals("2) Dent on door", ((TextView) newRow.findViewById(R.id.tvDamage)).getText().toString());
        assertEquals(View.INVISIBLE, existingRow.findViewById(R.id.ivRemove).getVisibility());
        String marked = AppPreferences.getDamageImage(checkIn);

        StandIn.click(newRow.findViewById(R.id.ivRemove));
        assertEquals(1, DamageFragment.damagePoints.size());
        assertFalse(DamageFragment.damagePoints.get(0).isNew());
        assertNotEquals(marked, AppPreferences.getDamageImage(checkIn));
    }

    @Test
    public void signatureSavesTheDrawingAndClearEmptiesIt() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");
        showPage(checkIn, 3);
        SignatureFragment page = StandIn.page(checkIn, SignatureFragment.class);
        View pad = page.signatureBox.getChildAt(0);
        StandIn.click(page.btnSave);
        String blank = AppPreferences.getImage(checkIn);

        touch(pad, MotionEvent.ACTION_DOWN, 20f, 20f);
        touch(pad, MotionEvent.ACTION_MOVE, 120f, 80f);
        touch(pad, MotionEvent.ACTION_MOVE, 220f, 40f);
        touch(pad, MotionEvent.ACTION_UP, 220f, 40f);
        StandIn.click(page.btnSave);
        String signed = AppPreferences.getImage(checkIn);
        assertNotEquals(blank, signed);

        StandIn.click(page.clear);
        StandIn.click(page.btnSave);
        assertEquals(blank, AppPreferences.getImage(checkIn));
    }
}

package com.oblavia.fleetlet.checkIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.oblavia.fleetlet.HomeActivity;
import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.StandIn;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.fragment.DamageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CheckInFlowTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void headerPagerAndKmRuleAtCheckIn() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1002");

        assertEquals("Rental", checkIn.tvTypeOfAgreement.getText().toString());
        assertEquals("15 Dec 2026 06:00 PM", checkIn.tvDate.getText().toString());
        assertEquals("Check In", checkIn.tvVehicleStatus.getText().toString());
        assertEquals("Civic", checkIn.tvCarName.getText().toString());
        assertEquals("FL 1002", checkIn.tvLicenseNo.getText().toString());
        assertEquals("9L", checkIn.textFuelCap.getText().toString());
        assertEquals(4, checkIn.viewPager.getAdapter().getCount());

        // Check-in needs more km than were recorded at check-out.
        StandIn.click(checkIn.btnNext);
        assertEquals("Enter Vehicle Km greater than 30500 Km", ShadowToast.getTextOfLatestToast());
        assertEquals(0, checkIn.viewPager.getCurrentItem());

        ((EditText) checkIn.findViewById(R.id.etVehicleKm)).setText("30501");
        StandIn.click(checkIn.btnNext);
        assertEquals(1, checkIn.viewPager.getCurrentItem());
        assertEquals("Back", checkIn.btnCancel.getText().toString());

        StandIn.click(checkIn.btnCancel);
        assertEquals(0, checkIn.viewPager.getCurrentItem());
        StandIn.click(checkIn.btnCancel);
        Intent next = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(checkIn.isFinishing());
    }

    @Test
    public void checkOutAcceptsTheVehiclesOwnKm() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");

        StandIn.click(checkIn.btnNext);

        assertEquals(1, checkIn.viewPager.getCurrentItem());
    }

    @Test
    public void checkListReplyWithoutBodyStillOpensThePages() throws IOException {
        Intent found = standIn.lookUp("RA1001");
        standIn.answerNoContent();

        CheckInActivity checkIn = StandIn.checkIn(found);

        assertEquals("Check List Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(4, checkIn.viewPager.getAdapter().getCount());
    }

    @Test
    public void backReturnsHomeAndDropsTheDamagePoints() throws IOException {
        CheckInActivity checkIn = standIn.open("RA1001");
        DamageFragment.damagePoints.add(new VehicleDamagePointList());

        checkIn.onBackPressed();

        assertTrue(DamageFragment.damagePoints.isEmpty());
        Intent next = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

package com.oblavia.fleetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import com.oblavia.fleetlet.helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void focusOnTypeFieldOpensListAndPickFillsIt() {
        home.etTransactionType.requestFocus();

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

        assertTrue(home.getSharedPreferences("FleetletSharedPreference", 0).getAll().isEmpty());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

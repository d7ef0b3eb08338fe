/*
 * Robolectric tests of the login screen. A stored user with camera permission goes straight to
 * Home, while no stored user or a denied camera permission leaves the form showing. The form's
 * login posts to the StandIn rule's server and stores the returned user only on success.
 * nextActivity returns the class of the next started activity, or null when none started, so
 * assertNotEquals also passes when nothing started.
 */
package com.oblavia.fleetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.helpers.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private static String nextActivity(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutStoredUserTheLoginFormShows() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.btnLogin.isShown());
        assertNotEquals(HomeActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void storedUserWithCameraGoesHome() {
        UserInfo user = new UserInfo();
        user.setClientID("5b1f0c1e-2a47-4d0e-9a53-0c1c3c2f7e11");
        // A stored user with a client ID is treated as signed in when the activity starts.
        AppPreferences.setUserInfo(user, app);
        // Granted before setup, so Home opens at once without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void storedUserDenyingCameraGetsTheLoginForm() {
        UserInfo user = new UserInfo();
        user.setClientID("5b1f0c1e-2a47-4d0e-9a53-0c1c3c2f7e11");
        AppPreferences.setUserInfo(user, app);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Delivering request code 1 with a denial is how the camera prompt's answer arrives; the
        // app then stays on the form and says why it needs the camera.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Please grant camera permission to use the QR Scanner", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.btnLogin.isShown());
        assertNotEquals(HomeActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void rightPasswordStoresUserAndOpensHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.editUsername.setText("desk");
        activity.editPassword.setText("desk-pass");
        StandIn.click(activity.btnLogin);

        // The login reply is handled on the main looper, so the test waits until a user is stored,
        // then checks that Home opened and that the client ID came from the server.
        StandIn.await(() -> AppPreferences.getUserInfo(app) != null);
        assertEquals(HomeActivity.class.getName(), nextActivity(activity));
        assertEquals("61bc93f2-84d1-491b-bfcf-db63d45c3430", AppPreferences.getUserInfo(app).getClientID());
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.editUsername.setText("desk");
        activity.editPassword.setText("guess");
        StandIn.click(activity.btnLogin);

        StandIn.await(() -> "The user name or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login stores nothing and does not leave the form.
        assertNull(AppPreferences.getUserInfo(app));
        assertNotEquals(HomeActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void unreachableServerShowsConnectionError() {
        // Nothing listens on port 1 here, so the call fails without any HTTP reply; this overrides
        // the URL the rule set, and the rule clears the property afterwards.
        System.setProperty("fleetlet.baseUrl", "http://127.0.0.1:1/");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.editUsername.setText("desk");
        activity.editPassword.setText("desk-pass");
        StandIn.click(activity.btnLogin);

        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyUsernameShowsFieldError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.editPassword.setText("desk-pass");
        StandIn.click(activity.btnLogin);

        assertEquals("Enter valid username", activity.layoutUsername.getError().toString());
        // Only the username fails the check; the password field, which is filled, gets no error.
        assertNull(activity.layoutPassword.getError());
    }
}

package com.oblavia.fleetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;


import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutStoredUserTheLoginFormShows() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.btn_Login).isShown());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotEquals(HomeActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void storedUserWithCameraGoesHome() {
        UserInfo user = new UserInfo();
        user.setClientID("5b1f0c1e-2a47-4d0e-9a53-0c1c3c2f7e11");
        AppPreferences.setUserInfo(user, app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

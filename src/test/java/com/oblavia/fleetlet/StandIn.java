package com.oblavia.fleetlet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.network.service.FleetService;
import com.oblavia.fleetlet.stub.FleetApiServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Starts the fleet API stand-in from its seed for one test and points the app at it. */
public class StandIn extends ExternalResource {

    private FleetApiServer server;

    @Override
    protected void before() throws IOException {
        server = new FleetApiServer(FleetApiServer.SEED);
        System.setProperty("fleetlet.baseUrl", server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("fleetlet.baseUrl");
    }

    /** Logs the desk user in through the app's login call and stores it as LoginActivity does. */
    public void signIn(Context context) throws IOException {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", "desk");
        form.put("password", "desk-pass");
        form.put("grant_type", "password");
        UserInfo user = ApiClient.createService(FleetService.class, context).login(form).execute().body();
        AppPreferences.setUserInfo(user, context);
    }

    /**
     * Clicks as a user would: ButterKnife's debouncing listener re-enables clicks through the main
     * looper, so it is run after each click.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

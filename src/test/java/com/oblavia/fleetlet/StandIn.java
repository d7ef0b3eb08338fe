/*
 * JUnit rule and helpers that drive the app against a local fleet API server. after stops that
 * server and any 204 server, clears the fleetlet.baseUrl property and empties DamageFragment's
 * static list. The helpers build on each other. lookUp signs in and scans a number on Home, open
 * turns the started intent into a CheckInActivity, and submit walks that screen's pager to the
 * result screen. click and await drive the Robolectric main looper, where the app's callbacks run.
 */
package com.oblavia.fleetlet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.checkIn.CheckInActivity;
import com.oblavia.fleetlet.fragment.DamageFragment;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.network.service.FleetService;
import com.oblavia.fleetlet.printer.PrinterManager;
import com.oblavia.fleetlet.stub.FleetApiServer;
import com.oblavia.fleetlet.stub.StandInPrinter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Starts the fleet API stand-in from its seed for one test and points the app at it. */
public class StandIn extends ExternalResource {

    /**
     * A new server for every test, so changes one test makes on the server never reach another.
     */
    private FleetApiServer server;
    private HttpServer noContent;

    @Override
    protected void before() throws IOException {
        server = new FleetApiServer(FleetApiServer.SEED);
        // Port 0 lets the system pick a free port; start returns the base URL, which goes into the
        // property.
        System.setProperty("fleetlet.baseUrl", server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        // Only set when answerNoContent was called.
        if (noContent != null) {
            noContent.stop(0);
        }
        System.clearProperty("fleetlet.baseUrl");
        // The app clears this static list when a flow ends; a test may stop mid-flow.
        DamageFragment.damagePoints.clear();
    }

    /** From here on the app talks to a server that answers every call 204, a success without a body. */
    public void answerNoContent() throws IOException {
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noContent.createContext("/", exchange -> {
            // A length of -1 sends the 204 with no body at all.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        // The seeded server keeps running; only the base URL moves to this one.
        System.setProperty("fleetlet.baseUrl", "http://127.0.0.1:" + noContent.getAddress().getPort() + "/");
    }

    /**
     * The host's part for the printer: registers the stand-in printer as the service bound for
     * PrinterManager's intent, then binds as the app does at start.
     */
    public static StandInPrinter printer() {
        StandInPrinter printer = new StandInPrinter();
        Application app = RuntimeEnvironment.getApplication();
        // The package and action must match the intent PrinterManager binds with, or the shadow
        // will not hand out this printer.
        Intent intent = new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("woyou.aidlservice.jiuiv5", StandInPrinter.class.getName()), printer);
        PrinterManager.getInstance().bindPrinterService(app);
        // Binding completes through the main looper; idling delivers the connection, so
        // PrinterManager holds the service before this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return printer;
    }

    /** Logs the desk user in through the app's login call and stores it as LoginActivity does. */
    public void signIn(Context context) throws IOException {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", "desk");
        form.put("password", "desk-pass");
        form.put("grant_type", "password");
        // execute() runs the call synchronously, so the user is stored before signIn returns; the
        // form uses the password grant.
        UserInfo user = ApiClient.createService(FleetService.class, context).login(form).execute().body();
        AppPreferences.setUserInfo(user, context);
    }

    /** Looks the number up on Home as a scan would and returns the intent that Home starts. */
    public Intent lookUp(String number) throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        signIn(home);
        // handleResult is where a scan ends, so no camera is needed.
        home.handleResult(new Result(number, null, null, BarcodeFormat.QR_CODE));
        // peek waits without taking the intent, and get then takes it, so the same intent is not
        // returned twice.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Looks the number up on Home and opens the CheckInActivity that Home starts. */
    public CheckInActivity open(String number) throws IOException {
        return checkIn(lookUp(number));
    }

    /** Opens the CheckInActivity that the intent starts and waits for its pages. */
    public static CheckInActivity checkIn(Intent intent) {
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, intent).setup().get();
        ViewPager pager = checkIn.findViewById(R.id.viewPager);
        // setup returns before the pager has its adapter; waiting for it and idling once more lets
        // the pages attach, so page() and the Next button find them.
        await(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return checkIn;
    }

    /** The page of the given type that the pager holds now. */
    public static <T extends Fragment> T page(CheckInActivity checkIn, Class<T> type) {
        // Returns the first fragment of the requested type among those the fragment manager holds.
        for (Fragment fragment : checkIn.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the pager");
    }

    /**
     * Next to the signature page, Submit, Yes: opens the FinalActivityForPost that CheckInActivity
     * starts and waits until its progress dialog is gone: the answer, or the hand-over to the next
     * check-out, is in.
     */
    public static FinalActivityForPost submit(CheckInActivity checkIn) {
        Button next = checkIn.findViewById(R.id.btnNext);
        // Clicks Next until the button's label turns to Submit, then once more to submit.
        while (!next.getText().toString().equals("Submit")) {
            click(next);
        }
        click(next);
        // The confirmation is the latest dialog; its positive button makes CheckInActivity start
        // the result screen.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Robolectric only records the started intent, so the result screen is built from it here.
        FinalActivityForPost post = Robolectric.buildActivity(FinalActivityForPost.class,
                shadowOf(checkIn).getNextStartedActivity()).setup().get();
        await(() -> !post.progressDialog.isShowing());
        return post;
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
        // Fails after ten seconds; between checks it idles the main looper and sleeps 10 ms, so
        // network threads can deliver their replies.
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

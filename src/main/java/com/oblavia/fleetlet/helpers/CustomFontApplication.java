/*
 * Sets up process-wide services once at start. MultiDex is installed when the base context is
 * attached. onCreate then sets the static instance, the default Calligraphy font and vector
 * drawable support, and binds the printer service. initialized turns true after the font and
 * vector setup, just before the printer binding.
 */
package com.oblavia.fleetlet.helpers;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.printer.PrinterManager;

import android.support.multidex.MultiDex;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;


public class CustomFontApplication extends Application {
    /**
     * Null until onCreate runs; getInstance returns it under the class lock.
     */
    private static CustomFontApplication instance;

    private boolean initialized;


    public static synchronized CustomFontApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            // Runs before onCreate so that classes in secondary dex files can load; any failure is
            // only printed.
            MultiDex.install(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.fontAwesome))
                .setFontAttrId(R.attr.fontPath)
                .build());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initialized = true;

        PrinterManager.getInstance().bindPrinterService(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}

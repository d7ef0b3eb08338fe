/*
 * Drives a printer service over AIDL through a single shared instance. bindPrinterService must be
 * called first: it stores the context that the toasts use, then starts and binds the service.
 * printerService is set only when onServiceConnected arrives, and it is cleared again on
 * disconnect. Until then, the print methods show a toast and return. Commands pass null callbacks,
 * and RemoteExceptions are only printed.
 */
package com.oblavia.fleetlet.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.oblavia.fleetlet.R;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrinterManager {
    private IWoyouService printerService;
    /**
     * The instance is created eagerly, so the service, context and font size are shared by every
     * caller.
     */
    private static PrinterManager instance = new PrinterManager();
    private Context context;
    /**
     * Font size that every printText call uses until setFontSize changes it.
     */
    private int fontSize = 12;

    public static PrinterManager getInstance() {
        return instance;
    }

    private ServiceConnection connection = new ServiceConnection() {


        @Override
        public void onServiceDisconnected(ComponentName name) {
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the typed proxy. Until this callback runs, every guarded
            // print call takes its toast branch.
            printerService = IWoyouService.Stub.asInterface(service);
        }
    };


    public void newLine(){
        lineWrap(1);
    }

    public void lineWrap(int lines) {
        if (printerService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            printerService.lineWrap(lines, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void bindPrinterService(Context context) {
        // Storing the application context rather than the caller's context lets this singleton
        // outlive the screen that bound it.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // The service is started as well as bound, so its lifetime is not tied only to this
        // binding.
        context.getApplicationContext().startService(intent);
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void initPrinter() {
        if (printerService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            printerService.printerInit(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return printerService != null;
    }

    /**
     * Pads the gap between left and right so the line is 32 characters wide, the same width as
     * printDivider. For example, "Total" and "12.50" have 10 characters together, so 22 spaces go
     * between them. If the two strings already total 32 or more characters, they are joined with
     * no space.
     */
    public String formatTwoColumns(String left, String right) {
        String result = left + right;

        if (result.length() < 32) {
            int spacesToAdd = 32 - (left.length() + right.length());
            // A new char array is filled with '\0' characters, and replacing each one with a space
            // produces spacesToAdd spaces.
            String spaces = new String(new char[spacesToAdd]).replace("\0", " ");
            result = left + spaces + right;
        }

        return result;
    }

    public void openDrawer() {
        // Unlike the print methods, a missing service is silently ignored here, and a failure
        // shows a short toast instead of a stack trace.
        if (printerService != null) {
            try {
                printerService.openDrawer(null);
            } catch (Exception e) {
                Toast.makeText(context, "Failed to open drawer", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void printBitmap(Bitmap bitmap) {
        if (printerService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            printerService.setAlignment(1, null);
            printerService.printBitmap(bitmap, null);
            // Three line feeds after the bitmap advance the paper past the image.
            printerService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printDivider() {
        // 32 dashes, matching the width formatTwoColumns pads to.
        printText("--------------------------------");
    }

    public void printText(String text) {
        if (printerService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The second argument is the typeface, passed as null. The size comes from the shared
            // fontSize field.
            printerService.printTextWithFont(text, null, fontSize, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAlignment(int alignment) {
        try {
            // There is no null guard here; with no service bound, the resulting exception is
            // caught and printed.
            printerService.setAlignment(alignment, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFontSize(int size) {
        this.fontSize = size;
    }
}

/*
 * Stand-in for the receipt printer service, a device that is not here: an IWoyouService Stub
 * that prints nothing and records what it is sent, one line each ("text ...", "bitmap WxH",
 * "wrap N", "init", "align N", "drawer"), for a run to read through lines().
 */
package com.oblavia.fleetlet.stub;

import android.graphics.Bitmap;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class StandInPrinter extends IWoyouService.Stub {

    private final List<String> lines = new ArrayList<>();

    public synchronized List<String> lines() {
        return new ArrayList<>(lines);
    }

    @Override
    public synchronized void lineWrap(int count, IInterface callback) {
        lines.add("wrap " + count);
    }

    @Override
    public synchronized void printerInit(IInterface callback) {
        lines.add("init");
    }

    @Override
    public synchronized void openDrawer(IInterface callback) {
        lines.add("drawer");
    }

    @Override
    public synchronized void setAlignment(int alignment, IInterface callback) {
        lines.add("align " + alignment);
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap, IInterface callback) {
        lines.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Override
    public synchronized void printTextWithFont(String text, String typeface, float fontSize, IInterface callback) {
        lines.add("text " + text);
    }
}

/*
 * Stand-in for the receipt printer's service interface. The printer is a device that ships this
 * AIDL interface and no registry serves it; this file holds only the members that PrinterManager
 * calls, under the device interface's names. The callback argument is always null here.
 */
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    /** Feeds the paper by the given number of lines. */
    void lineWrap(int lines, IInterface callback) throws RemoteException;

    /** Resets the printer's settings. */
    void printerInit(IInterface callback) throws RemoteException;

    /** Opens the cash drawer. */
    void openDrawer(IInterface callback) throws RemoteException;

    /** Aligns what follows: 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, IInterface callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, IInterface callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, IInterface callback)
            throws RemoteException;

    /** The service side: a printer service returns a Stub from onBind. */
    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder. Only a service in this process is reached: a binder from another
         * process, which would need a proxy, also gives null.
         */
        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

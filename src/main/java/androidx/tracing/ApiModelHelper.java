/*
 * Puts a few platform constructors, one collection call and three field writes on
 * BitmapFactory.Options behind static methods, so callers reach these APIs only through this
 * class. The methods share no state, so they can be called in any order.
 */
package androidx.tracing;

import android.app.NotificationChannel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import dalvik.system.DelegateLastClassLoader;

import java.util.Collection;
import java.util.Spliterator;

/**
 * Static wrappers around platform constructors, method calls and field writes.
 */
public final class ApiModelHelper {
    public static NotificationChannel newNotificationChannel(String id, CharSequence name,
                                                             int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * The returned loader searches its own dexPath before delegating to parent, the reverse of the
     * usual parent-first order.
     */
    public static DelegateLastClassLoader newDelegateLastClassLoader(String dexPath,
                                                                     ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * Takes a raw Collection and returns whatever its spliterator() yields; a null collection
     * throws NullPointerException.
     */
    public static Spliterator spliterator(Collection collection) {
        return collection.spliterator();
    }

    public static void noOp() {
    }

    /**
     * Writes straight into the caller's options object and returns nothing; a null options throws
     * NullPointerException.
     */
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * BitmapFactory normally fills outColorSpace while decoding, so a value written here can be
     * replaced by the next decode with these options.
     */
    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}

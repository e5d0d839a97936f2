/*
 * Builds a new object on each invoke() for use as a Kotlin Function0 factory, choosing what to
 * build from the kind fixed in the constructor. Three shared instances cover kinds 0, 1 and 2.
 */
package app.camera2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every invoke() returns a new object. Kinds 0 and 1 give a Handler on the main looper (their
 * branches are identical); any other kind gives a time formatter.
 */
public final class LazyProvider extends Lambda<Object> implements Function0<Object> {
    public static final LazyProvider MAIN_HANDLER = new LazyProvider(0);
    public static final LazyProvider MAIN_HANDLER_SECONDARY = new LazyProvider(1);
    public static final LazyProvider TIME_FORMAT = new LazyProvider(2);
    public final int kind;

    public LazyProvider(int i) {
        // The 0 is the lambda's arity, matching the no-argument Function0.
        super(0);
        this.kind = i;
    }

    @Override
    // ec.Factory
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0: {
                Handler handler;
                switch (i) {
                    case 0:
                        handler = new Handler(Looper.getMainLooper());
                        break;
                    default:
                        handler = new Handler(Looper.getMainLooper());
                        break;
                }
                return handler;
            }
            case 1: {
                Handler handler;
                switch (i) {
                    case 0:
                        handler = new Handler(Looper.getMainLooper());
                        break;
                    default:
                        handler = new Handler(Looper.getMainLooper());
                        break;
                }
                return handler;
            }
            default: {
                // With the zone fixed at GMT+0, formatting a millisecond count reads as elapsed
                // time: 3723000 ms gives 01:02:03. A count of 24 hours or more wraps back to 00.
                DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                return format;
            }
        }
    }
}

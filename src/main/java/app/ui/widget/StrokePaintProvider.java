package app.ui.widget;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory that returns a new white, 1-pixel stroke paint on every invoke call.
 */
public final class StrokePaintProvider extends Lambda implements Function0 {
    public static final StrokePaintProvider INSTANCE = new StrokePaintProvider(0);

    public StrokePaintProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Paint it = new Paint();
        it.setColor(-1);
        it.setStrokeWidth(1.0F);
        it.setStyle(Paint.Style.STROKE);
        return it;
    }
}

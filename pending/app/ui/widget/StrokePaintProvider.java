package app.ui.widget;

import android.graphics.Paint;

import app.function.Factory;
import app.util.ArityFunction;

/**
 * Factory that returns a new white, 1-pixel stroke paint on every get call.
 */
public final class StrokePaintProvider extends ArityFunction implements Factory {
    public static final StrokePaintProvider INSTANCE = new StrokePaintProvider(0);

    public StrokePaintProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object get() {
        Paint it = new Paint();
        it.setColor(-1);
        it.setStrokeWidth(1.0F);
        it.setStyle(Paint.Style.STROKE);
        return it;
    }
}

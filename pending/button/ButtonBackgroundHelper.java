/*
 * Builds a MaterialButton's background as a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable: layer 0 has a transparent fill and a stroke in the surface
 * color or transparent, and layer 1 is the tinted background with the configured stroke.
 * rebuildBackground reads the public fields, so they must be set before it runs. getShape and
 * getInnerShape find layers again by index, and updateShapeAppearance and updateStroke push later
 * changes into the drawables already installed. updateInsets shifts the button's padding by the
 * change in top and bottom insets.
 */
package button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.data.convert.R;
import com.google.android.gms.internal.cast.DimensionUtils;
import com.google.android.material.button.MaterialButton;

import androidx.core.view.ViewCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.shape.InnerShapeDrawable;
import app.shape.MaterialShapeDrawable;
import app.shape.MaterialShapeDrawableState;
import app.shape.ShapeAppearance;

public final class ButtonBackgroundHelper {

    /**
     * The button whose background and padding are set here; it also supplies the context, the
     * theme colors and the current drawable state.
     */
    public final MaterialButton button;
    /**
     * Shape given to every drawable that rebuildBackground creates; updateShapeAppearance replaces
     * it and reapplies it to the existing layers.
     */
    public ShapeAppearance shapeAppearance;

    /**
     * The four insets are passed to the InsetDrawable around the layer stack on rebuild;
     * updateInsets also moves the padding by any change to top and bottom.
     */
    public int insetTop;
    public int insetBottom;
    public int insetRight;
    public int insetLeft;
    public int cornerSize;
    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    public MaterialShapeDrawable rippleMask;

    /**
     * When true, the stroke of layer 0 uses colorSurface resolved from the button's theme;
     * otherwise that stroke is transparent.
     */
    public boolean useSurfaceColor = false;

    /**
     * Root of the installed background; it stays null until rebuildBackground runs, and until then
     * every getter returns null.
     */
    public RippleDrawable rippleDrawable;

    public boolean initialized = false;
    public boolean checkable;

    public int alpha;

    public boolean pending = false;
    public boolean visible = true;


    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }



    /**
     * 内层图形
     * */
    public final InnerShapeDrawable getInnerShape() {
        // Returns layer 2 when the ripple has more than two layers, otherwise layer 1; returns
        // null when there is no ripple or it has only one layer.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            /*
             * 判断有几层，取对应的内层
             * */
            return (InnerShapeDrawable) ((rippleDrawable.getNumberOfLayers() > 2)
                    ? rippleDrawable.getDrawable(2)
                    : rippleDrawable.getDrawable(1));
        }
        return null;
    }


    /**
     * @param strokeBg 获得背景或描边
     * */
    public final MaterialShapeDrawable getShape(boolean strokeBg) {
        // Walks ripple layer 0, then the InsetDrawable, then the LayerDrawable; false selects
        // index 1, the tinted background, and true selects index 0, the surface-stroke layer.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!strokeBg ? 1 : 0);
        }
        return null;
    }


    /**
     * 更新外型
     * */
    public final void updateShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        //背景
        MaterialShapeDrawable shape = getShape(false);
        // Each layer is null-checked, so calling this before any rebuild only stores the
        // appearance for the next build.
        if (shape != null) shape.setShapeAppearanceModel(shapeAppearance);

        //描边层
        shape = getShape(true);
        if (shape != null) shape.setShapeAppearanceModel(shapeAppearance);

        //内圈
        InnerShapeDrawable is = getInnerShape();
        if (is != null) is.setShapeAppearanceModel(shapeAppearance);
    }

    /**
     * 对MaterialButton内容向内进行缩进处理
     * */
    public final void updateInsets(int top, int bottom) {
        int l = ViewCompat.getPaddingStart(button);
        int t = button.getPaddingTop();
        int r = ViewCompat.getPaddingEnd(button);
        int b = button.getPaddingBottom();

        // The old insets are kept so that padding moves only by the difference: with paddingTop 20
        // and insetTop going from 4 to 10, the new top padding is 20 + 10 - 4 = 26.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;

        this.insetBottom = bottom;
        this.insetTop = top;

        // The background is rebuilt only while initialized is false, so only then do the new
        // insets reach the drawable.
        if (!initialized) rebuildBackground();

        ViewCompat.setPaddingRelative(button, l, t + top - oldTop, r, b + bottom - oldBottom);
    }


    /**
     * 重新构建背景
     * */
    public final void rebuildBackground() {
        MaterialShapeDrawable bg = new MaterialShapeDrawable(shapeAppearance);
        Context ctx = button.getContext();
        bg.initializeElevationOverlay(ctx);

        DrawableCompat.setTintList(bg, backgroundTint);
        if (backgroundTintMode != null) DrawableCompat.setTintMode(bg, backgroundTintMode);
        //1背景
        bg.drawableState.strokeWidth = strokeWidth;
        bg.invalidateSelf();
        MaterialShapeDrawableState bgState = bg.drawableState;
        // The stroke color is compared by reference; when it differs, onStateChange makes the
        // drawable resolve the new list for its current state.
        if (bgState.strokeColor != strokeColor) {
            bgState.strokeColor = strokeColor;
            bg.onStateChange(bg.getState());
        }


        // This shape has a transparent fill and draws only its stroke; as layer 0 it sits beneath
        // the background.
        MaterialShapeDrawable shape = new MaterialShapeDrawable(shapeAppearance);
        //setTint
        shape.setTint(Color.TRANSPARENT);
        int surfaceColor = useSurfaceColor ? DimensionUtils.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        shape.drawableState.strokeWidth = strokeWidth;
        shape.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState shapeState = shape.drawableState;
        if (shapeState.strokeColor != surfaceStroke) {
            shapeState.strokeColor = surfaceStroke;
            shape.onStateChange(shape.getState());
        }

        //ripple
        rippleMask = new MaterialShapeDrawable(shapeAppearance);
        // -1 is opaque white; the ripple draws only where the mask is opaque.
        DrawableCompat.setTint(rippleMask, -1);

        ColorStateList ripple = rippleColor;
        // Without a ripple color, a transparent list is used, so touches draw no visible ripple.
        if (ripple == null) {
            ripple = ColorStateList.valueOf(Color.TRANSPARENT);
        }

        Drawable[] layers = new Drawable[]{shape, bg};
        LayerDrawable ld = new LayerDrawable(layers);
        // Only the content layers are inset; the mask goes to the RippleDrawable as it is.
        InsetDrawable inset = new InsetDrawable(ld, insetLeft, insetTop, insetRight, insetBottom);
        button.setInternalBackground(rippleDrawable = new RippleDrawable(ripple, inset, rippleMask));
        // Alpha and the button's current drawable state are applied after installing, so the
        // background tint matches the button's state at once.
        MaterialShapeDrawable background = getShape(false);
        if (background != null) {
            //统一设置背景透明度
            background.applyAlpha(alpha);
            background.setState(button.getDrawableState());
        }
    }









    public final void updateStroke() {
        // Reapplies strokeWidth and strokeColor to the background and the surface stroke to layer
        // 0; if no background has been built, nothing changes.
        MaterialShapeDrawable shape = getShape(false);
        MaterialShapeDrawable strokeShape = getShape(true);

        if (shape != null) {
            shape.drawableState.strokeWidth = strokeWidth;
            shape.invalidateSelf();
            MaterialShapeDrawableState state = shape.drawableState;
            if (state.strokeColor != strokeColor) {
                state.strokeColor = strokeColor;
                shape.onStateChange(shape.getState());
            }
            if (strokeShape != null) {
                int c = useSurfaceColor ? DimensionUtils.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                strokeShape.drawableState.strokeWidth = strokeWidth;
                strokeShape.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(c);
                MaterialShapeDrawableState strokeState = strokeShape.drawableState;
                if (strokeState.strokeColor != surfaceStroke) {
                    strokeState.strokeColor = surfaceStroke;
                    strokeShape.onStateChange(strokeShape.getState());
                }
            }
        }
    }


}

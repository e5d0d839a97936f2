/*
 * Drives a Material card's drawables from one shape appearance. The constructor reads the styled
 * corner size and the theme's motion values. setShapeAppearance then pushes the shape to the
 * background, the foreground and, once it is built, the ripple mask. getLayers lazily stacks the
 * ripple, foreground and checked icon into one LayerDrawable; the icon layer carries an id so
 * setCheckedIcon can swap it and updateLayerInsets can place it. Under compat padding,
 * wrapWithInsets, updateLayerInsets and updateContentPadding all derive their spacing from
 * getMaxShadowInset and the card's max elevation, while setCheckedAnimated fades the icon and
 * tracks its progress in checkAnimProgress.
 */
package card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.data.convert.R;
import com.google.android.material.card.MaterialCardView;

import appearance.ShapeAppearanceBuilder;

import androidx.core.view.ViewCompat;

import corner.CornerTreatment;

import app.shape.AbsoluteCornerSize;
import app.shape.CutCornerTreatment;
import app.shape.MaterialShapeDrawable;
import app.shape.RoundedCornerTreatment;
import app.shape.ShapeAppearance;

import app.click.ValueUpdateListener;

import androidx.core.graphics.drawable.DrawableCompat;

import motion.MotionUtils;

import styleable.MaterialCardViewStyleables;

import animation.MotionInterpolators;

public final class MaterialCardViewHelper {
    /**
     * The card view this helper manages.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Drawable used to draw the primary card color.
     */
    @NonNull
    public final MaterialShapeDrawable cardBackground;
    /**
     * Second shape drawable that shares the card's shape appearance; it is the middle layer of the
     * stack that getLayers builds.
     */
    @NonNull
    public final MaterialShapeDrawable cardForeground;

    /**
     * Drawable that updateCardBackground wraps with insets and sets as the card's foreground; it
     * may be null.
     */
    @Nullable
    public Drawable foreground;

    /**
     * Read only when getLayers first builds the ripple, so later assignments in this class do not
     * reach an existing ripple.
     */
    public ColorStateList rippleColor;

    /**
     * Top layer of the getLayers stack. setCheckedIcon sets it, either mutated and tinted or
     * replaced by TRANSPARENT when the icon is null.
     */
    public Drawable checkedIcon;

    public ColorStateList checkedIconTint;
    /**
     * Current shape, which setShapeAppearance keeps in step across the drawables;
     * getMaxShadowInset reads its corner treatments.
     */
    public ShapeAppearance shapeAppearanceModel;

    @Nullable
    public ColorStateList strokeColor;

    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public LayerDrawable layerDrawable;
    /**
     * Ripple mask created in getLayers; it stays null until then, which setShapeAppearance checks
     * for.
     */
    @Nullable
    public MaterialShapeDrawable rippleShape;

    /**
     * Base rectangle for updateContentPadding: each of its edges is grown by the computed padding
     * and stored on the card.
     */
    public final Rect foregroundBounds = new Rect();
    /**
     * While true, updateCardBackground leaves the card background alone and only resets the
     * foreground.
     */
    public boolean backgroundInternalSet = false;

    /**
     * Cached value of cos(45) to be used for the corner inset calculation.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * On API 28 and below a plain ColorDrawable stands in for a null checked icon; on newer APIs
     * this is null, so the icon layer becomes null.
     */
    public static final ColorDrawable TRANSPARENT =
            Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    /**
     * Edge offsets of the checked icon. updateLayerInsets uses insetLeft as the near margin and
     * subtracts both values from the measured size for the far side.
     */
    public int insetLeft;
    public int insetRight;
    /**
     * The gravity of the checked icon.
     */
    public int gravity;
    public int insetTop;
    /**
     * Easing and durations for the checked-icon fade, resolved from the theme once in the
     * constructor.
     */
    public final TimeInterpolator checkInterpolator;

    public final int checkDurationOn;

    public final int checkDurationOff;

    public ValueAnimator checkAnimator;

    /**
     * Fade progress of the checked icon, from 0 (hidden) to 1 (shown); an animated change starts
     * from this value.
     */
    public float checkAnimProgress = 0.0f;

    /**
     * Instantiates a new Material card view helper.
     *
     * @param cardView the card view
     * @param attrs    the attrs
     */
    public MaterialCardViewHelper(MaterialCardView cardView, AttributeSet attrs) {
        this.cardView = cardView;
        // The background is styled from the card's attributes, default style attribute and style,
        // and its shape seeds the builder below.
        cardBackground =
                new MaterialShapeDrawable(
                        cardView.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        cardBackground.initializeElevationOverlay(cardView.getContext());
        cardBackground.initializeShadowColor();
        ShapeAppearanceBuilder shapeAppearanceBuilder = cardBackground.drawableState.shapeAppearanceModel.toBuilder();
        // The attribute array is recycled at the end of the constructor, so every read from it
        // must happen before that point.
        TypedArray a =
                cardView.getContext()
                        .obtainStyledAttributes(attrs, MaterialCardViewStyleables.CARD_VIEW, R.attr.materialCardViewStyle, R.style.CardView);
        // Only a value actually present at index 3 replaces the corner sizes; otherwise the
        // background's styled corners are kept.
        if (a.hasValue(3)) {
            // Apply the same corner size to all four corners
            float cornerSize = a.getDimension(3, 0);
            shapeAppearanceBuilder.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceBuilder.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceBuilder.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceBuilder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        }
        // The foreground must exist before setShapeAppearance runs, since that call applies the
        // shape to it; rippleShape is still null here, so the ripple is skipped.
        this.cardForeground = new MaterialShapeDrawable();
        setShapeAppearance(shapeAppearanceBuilder.build());
        // LINEAR is passed as the fallback easing.
        this.checkInterpolator =
                MotionUtils.resolveThemeInterpolator(
                        cardView.getContext(),
                        com.norrotro.detection.R.attr.motionEasingLinearInterpolator,
                        MotionInterpolators.LINEAR);
        // 300 is passed as the fallback for both the on and the off duration.
        this.checkDurationOn =
                MotionUtils.resolveThemeDuration(cardView.getContext(), com.norrotro.detection.R.attr.motionDurationShort2, 300);
        this.checkDurationOff =
                MotionUtils.resolveThemeDuration(cardView.getContext(), com.norrotro.detection.R.attr.motionDurationShort1, 300);
        a.recycle();
    }

    /**
     * How far a corner's shape reaches into the edge. A rounded corner takes (1 - cos 45°) of its
     * size, so radius 16 gives about 4.69; a cut corner takes half, so 16 gives 8. Any other
     * treatment gives 0.
     */
    public static float edgeCornerInset(CornerTreatment cornerTreatment, float borderRadius) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1 - COS_45) * borderRadius);
        }
        if (cornerTreatment instanceof CutCornerTreatment) {
            return borderRadius / 2;
        }
        // Any other corner treatment gets no inset.
        return 0;
    }

    /**
     * Gets the largest inset needed by any of the card's four corners.
     *
     * @return the max shadow inset
     */
    public final float getMaxShadowInset() {
        CornerTreatment topLeft = shapeAppearanceModel.topLeftCorner;
        MaterialShapeDrawable materialShapeDrawable = cardBackground;
        // Picks the largest of the four per-corner insets. The top-left size comes from the
        // drawable's resolved size; the other three are resolved from its shape against its
        // current bounds. Example: three rounded corners of 16 and one cut corner of 12 give
        // max(4.69, 6) = 6.
        final float maxInset =
                Math.max(
                        Math.max(edgeCornerInset(topLeft, materialShapeDrawable.getTopLeftCornerResolvedSize()),
                                edgeCornerInset(shapeAppearanceModel.topRightCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF())) ),
                        Math.max(edgeCornerInset(shapeAppearanceModel.bottomRightCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF())),
                                edgeCornerInset(shapeAppearanceModel.bottomLeftCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF()))));
        return maxInset;
    }

    /**
     * Builds the ripple and the layer stack on the first call and returns the same LayerDrawable
     * after that. The stack holds the ripple, cardForeground and checkedIcon in that order. The
     * icon layer at index 2 gets an id so it can be replaced later without a rebuild.
     */
    public final LayerDrawable getLayers() {
        if (rippleDrawable == null) {
            rippleShape = new MaterialShapeDrawable(shapeAppearanceModel);
            // The ripple has no content and uses rippleShape as its mask, so the ripple is clipped
            // to the card's shape.
            rippleDrawable = new RippleDrawable(rippleColor, /* content= */ null, rippleShape);
        }
        if (layerDrawable == null) {
            layerDrawable =
                    new LayerDrawable(
                            new Drawable[]{rippleDrawable, cardForeground, checkedIcon});
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    /**
     * Insets a drawable by the room that compat padding leaves for the shadow; without compat
     * padding both insets are 0. The horizontal inset is ceil(shadow inset + 1.5 × max elevation)
     * and the vertical one is ceil(max elevation + shadow inset). The shadow inset counts only
     * when hasCompatShadow holds. With max elevation 4 and no compat shadow, the result is 6 and
     * 4.
     */
    public final CardInsetDrawable wrapWithInsets(@Nullable Drawable drawable) {
        int horizontalInset = 0;
        int verticalInset = 0;
        if (cardView.getUseCompatPadding() ) {
            // Draw some padding to dodge the shadow
            // noinspection SuspiciousNameCombination
            float horizontalShadowOffset = 0;
            if (hasCompatShadow()) {
                horizontalShadowOffset = getMaxShadowInset();
            }
            horizontalInset = (int)Math.ceil(horizontalShadowOffset + (cardView.getMaxCardElevation() * 1.5f));
            // noinspection SuspiciousNameCombination
            float verticalShadowOffset = 0;
            if (hasCompatShadow()) {
                verticalShadowOffset = getMaxShadowInset();
            }
            verticalInset = (int)Math.ceil(cardView.getMaxCardElevation() + verticalShadowOffset);

        }
        // The vertical inset fills the first and third positions and the horizontal inset the
        // second and fourth.
        return new CardInsetDrawable(drawable, verticalInset, horizontalInset, verticalInset, horizontalInset);
    }


    /**
     * Positions the checked-icon layer for the measured card size, and does nothing until
     * getLayers has built the stack. Each padding is twice the matching inset from wrapWithInsets,
     * covering both sides, and is subtracted from the far-side inset.
     */
    public final void updateLayerInsets(int measuredWidth, int measuredHeight) {
        if (layerDrawable != null) {
            int lrPadding = 0;
            int tbPadding = 0;
            if (cardView.getUseCompatPadding() ) {
                // Draw some padding to dodge the shadow
                // noinspection SuspiciousNameCombination
                float horizontalShadowOffset = 0;
                if (hasCompatShadow()) {
                    horizontalShadowOffset = getMaxShadowInset();
                }
                lrPadding = (int) Math.ceil(2.0F * (horizontalShadowOffset + (cardView.getMaxCardElevation() * 1.5f)));
                // noinspection SuspiciousNameCombination
                float verticalShadowOffset = 0;
                if (hasCompatShadow()) {
                    verticalShadowOffset = getMaxShadowInset();
                }
                tbPadding = (int) Math.ceil(2.0F * (cardView.getMaxCardElevation() + verticalShadowOffset));
            }

            // With END gravity the icon sits insetLeft from the right edge and the left inset
            // takes the rest. For width 200, insetLeft 16, insetRight 24 and no padding, that
            // gives left 160 and right 16; without END the two values swap.
            int insetRight = (gravity & Gravity.END) == Gravity.END ?
                    this.insetLeft
                    : measuredWidth - this.insetLeft - this.insetRight - tbPadding;
            int insetLeft = (gravity & Gravity.END) == Gravity.END ?
                    measuredWidth - this.insetLeft - this.insetRight - tbPadding
                    : this.insetLeft;
            // The vertical pair follows the same rule with BOTTOM gravity, measured against the
            // height.
            int insetTop = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ?
                    measuredHeight - this.insetLeft - this.insetRight - lrPadding
                    : this.insetLeft;
            int insetBottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ?
                    this.insetLeft
                    :measuredHeight - this.insetLeft -
                    this.insetRight - lrPadding;
            int rightLayoutDirectionWise;
            int leftLayoutDirectionWise;

            // In right-to-left layout the left and right insets trade places, so END gravity lands
            // on the layout's end side, which is the left.
            if (ViewCompat.getLayoutDirection(cardView) == View.LAYOUT_DIRECTION_RTL) {
                leftLayoutDirectionWise = insetRight;
                rightLayoutDirectionWise = insetLeft;
            } else {
                leftLayoutDirectionWise = insetLeft;
                rightLayoutDirectionWise = insetRight;
            }

            // Layer 2 is the checked icon that getLayers placed last.
            layerDrawable.setLayerInset(
                    2, leftLayoutDirectionWise, insetTop, rightLayoutDirectionWise, insetBottom);

        }
    }

    /**
     * Fades the checked icon toward shown or hidden, and does nothing when there is no icon.
     * Without animation it sets alpha to 255 or 0 and sets the progress at once. With animation it
     * cancels any running fade and animates from the current progress, scaling the duration by the
     * distance left: checking from progress 0.25 runs for 0.75 × checkDurationOn.
     */
    public final void setCheckedAnimated(boolean checked, boolean animate) {
        if (checkedIcon != null) {

            float targetValue = checked ? 1.0f : 0.0f;

            // Fraction of the fade still to go; unchecking from progress 0.25 leaves 0.25 ×
            // checkDurationOff.
            float animationStart = checked ? 1.0f - checkAnimProgress : checkAnimProgress;

            if (animate) {
                // Cancelling first keeps two fades from driving the icon at the same time.
                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }


                checkAnimator = ValueAnimator.ofFloat(checkAnimProgress, targetValue);
                checkAnimator.addUpdateListener(
                        new ValueUpdateListener(2, this));
                checkAnimator.setInterpolator(checkInterpolator);
                checkAnimator.setDuration((long) (animationStart * (checked ? checkDurationOn : checkDurationOff)));
                checkAnimator.start();
            } else {
                checkedIcon.setAlpha(checked ? 255 : 0);
                checkAnimProgress = checked ? 1.0f : 0.0f;
            }
        }
    }


    /**
     * Sets the checked icon, tinted with the checked icon tint.
     *
     */
    public final void setCheckedIcon( Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate gives the icon its own state, so the tint does not change other users of the
            // same drawable; the card's current checked state is then applied without animation.
            this.checkedIcon = checkedIcon.mutate();
            DrawableCompat.setTintList(this.checkedIcon, checkedIconTint);
            setCheckedAnimated(cardView.isChecked(), false);
        } else {
            // A null icon is replaced by TRANSPARENT, which is itself null above API 28.
            this.checkedIcon = TRANSPARENT;
        }
        // If the layer stack already exists, its checked layer is swapped by id; otherwise
        // getLayers picks up the new icon when it first builds.
        LayerDrawable l = this.layerDrawable;
        if (l != null) {
            l.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    /**
     * Sets shape appearance.
     *
     * @param shapeAppearanceModel the shape appearance model
     */
    public final void setShapeAppearance( ShapeAppearance shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        cardBackground.setShapeAppearanceModel(shapeAppearanceModel);
        // Shadow bitmap drawing is on only when the shape is not a plain round rect.
        cardBackground.shadowBitmapDrawingEnabled = !cardBackground.isRoundRect();

        if (cardForeground != null) {
            cardForeground.setShapeAppearanceModel(shapeAppearanceModel);
        }

        // The ripple mask exists only after getLayers, so before that the shape is kept only in
        // the field for when the mask is built.
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    /**
     * Returns true when corner overlap is prevented, the background is a round rect and compat
     * padding is used.
     *
     * @return the boolean
     */
    public final boolean hasCompatShadow() {
        return cardView.getPreventCornerOverlap() && this.cardBackground.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    /**
     * Update content padding with a delta between shadow insets and stroke insets.
     */
    public final void updateContentPadding() {
        // Set to 1 when corner overlap is prevented on a shape that is not a round rect. Only
        // whether it is non-zero matters, as a second reason to compute the corner inset.
        int strokeAlignmentOffset = 0;
        if (cardView.getPreventCornerOverlap() && !this.cardBackground.isRoundRect()) {
            strokeAlignmentOffset = 1;
        }
        float maxInset = 0;
        if (strokeAlignmentOffset != 0 || hasCompatShadow()) {
            maxInset = getMaxShadowInset();
        }
        // Deducted from the content padding.
        float strokeInset = 0;
        // Example: radius 16 gives a stroke inset of about 4.69, and with a max inset of 6 the
        // padding is (int) 1.31 = 1. The cast truncates toward zero, and a larger stroke inset
        // makes the padding negative.
        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            strokeInset = (float) ((1 - COS_45) * cardView.getCardViewRadius());
        }
        int contentPadding = (int) (maxInset - strokeInset);
        MaterialCardView materialCardView = cardView;
        // Each edge of foregroundBounds is grown by the same padding before it is stored on the
        // card.
        int left = foregroundBounds.left;
        int paddedLeft = contentPadding + left;
        int top = foregroundBounds.top;
        int paddedTop = contentPadding + top;
        int right = foregroundBounds.right;
        int paddedRight = contentPadding + right;
        int bottom = foregroundBounds.bottom;
        materialCardView.c.set(paddedLeft, paddedTop, paddedRight, contentPadding + bottom);
        CardView.g.d(materialCardView.e);

    }


    /**
     * Update background drawable.
     */
    public final void updateCardBackground() {
        // The background is wrapped only while backgroundInternalSet is false. The foreground is
        // re-wrapped on every call, so changes to compat padding or elevation reach its insets.
        if (!backgroundInternalSet) {
            cardView.setBackgroundInternal(wrapWithInsets(cardBackground));
        }
        cardView.setForeground(wrapWithInsets(foreground));
    }

}

/*
 * Implements a single-value slider on top of BaseSlider. Most getters return state held in the
 * base class. Setters either store a value and then ask for a redraw or relayout, or resolve a
 * resource id through Resources or ContextCompat and call the matching pixel or color setter. The
 * value sits at index 0 of the base value list. The combined tick and track tint getters work only
 * while the active and inactive lists are equal, and the combined setters ensure this by writing
 * one list to both.
 */
package com.google.android.material.slider;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

public class Slider extends BaseSlider<Slider, Slider.OnChangeListener, Slider.OnSliderTouchListener> {

    public interface OnChangeListener extends BaseOnChangeListener<Slider> {
    }

    public interface OnSliderTouchListener extends BaseOnSliderTouchListener<Slider> {
    }

    /**
     * Returns true on both paths. Only when getActiveThumbIndex() reports -1 does it first call
     * setActiveThumbIndex(0), selecting the first thumb.
     */
    @Override
    public final boolean n() {
        if (getActiveThumbIndex() != -1) {
            return true;
        }
        setActiveThumbIndex(0);
        return true;
    }

    @Override
    public final boolean dispatchHoverEvent(final MotionEvent event) {
        throw null;
    }

    @Override
    @NonNull
    public CharSequence getAccessibilityClassName() {
        // Reports the platform SeekBar class name, so accessibility services treat this view as a
        // seek bar.
        return SeekBar.class.getName();
    }

    public int getActiveThumbIndex() {
        return v;
    }

    public int getFocusedThumbIndex() {
        return w;
    }

    @Px
    public int getHaloRadius() {
        return i;
    }

    @NonNull
    public ColorStateList getHaloTintList() {
        return F;
    }

    public int getLabelBehavior() {
        return e;
    }

    public float getStepSize() {
        return x;
    }

    public float getThumbElevation() {
        throw null;
    }

    @Px
    public int getThumbHeight() {
        return h;
    }

    @Px
    @Override
    public int getThumbRadius() {
        // Derives the radius as half of getThumbWidth()'s value using integer division, so a width
        // of 25 px gives 12 px and the odd pixel is dropped.
        return g / 2;
    }

    public ColorStateList getThumbStrokeColor() {
        throw null;
    }

    public float getThumbStrokeWidth() {
        throw null;
    }

    @NonNull
    public ColorStateList getThumbTintList() {
        throw null;
    }

    public int getThumbTrackGapSize() {
        return j;
    }

    @Px
    public int getThumbWidth() {
        return g;
    }

    @Px
    public int getTickActiveRadius() {
        return A;
    }

    @NonNull
    public ColorStateList getTickActiveTintList() {
        return G;
    }

    @Px
    public int getTickInactiveRadius() {
        return B;
    }

    @NonNull
    public ColorStateList getTickInactiveTintList() {
        return H;
    }

    @NonNull
    public ColorStateList getTickTintList() {
        // The combined list exists only while the inactive and active tick lists are equal by
        // equals(). After setTickTintList both hold the same list and this returns it; otherwise
        // it throws IllegalStateException.
        if (!H.equals(G)) {
            throw new IllegalStateException(
                    "The inactive and active ticks are different colors. Use the getTickColorInactive() and getTickColorActive() methods instead.");
        }
        return G;
    }

    @NonNull
    public ColorStateList getTrackActiveTintList() {
        return I;
    }

    @Px
    public int getTrackHeight() {
        return f;
    }

    @NonNull
    public ColorStateList getTrackInactiveTintList() {
        return J;
    }

    public int getTrackInsideCornerSize() {
        return n;
    }

    public int getTrackStopIndicatorSize() {
        return m;
    }

    @NonNull
    public ColorStateList getTrackTintList() {
        // Follows the same rule as getTickTintList: it returns the active list only when that list
        // equals the inactive one, which setTrackTintList arranges.
        if (!J.equals(I)) {
            throw new IllegalStateException(
                    "The inactive and active parts of the track are different colors. Use the getInactiveTrackColor() and getActiveTrackColor() methods instead.");
        }
        return I;
    }

    @Px
    public int getTrackWidth() {
        return C;
    }

    public float getValue() {
        // Reads the first entry of getValues() and unboxes it, so the list must hold at least one
        // Float.
        return ((Float) getValues().get(0));
    }

    public float getValueFrom() {
        return s;
    }

    public float getValueTo() {
        return t;
    }

    @Override
    public void setCustomThumbDrawable(@NonNull final Drawable drawable) {
        super.setCustomThumbDrawable(drawable);
    }

    public void setFocusedThumbIndex(final int i) {
        // Accepts only indexes from 0 to size-1 of the list in u. With one entry only 0 passes,
        // while -1 or 1 throw IllegalArgumentException before w changes.
        if (i < 0 || i >= u.size()) {
            throw new IllegalArgumentException("index out of range");
        } else {
            w = i;
            throw null;
        }
    }

    public void setHaloRadiusResource(@DimenRes final int i) {
        // getDimensionPixelSize rounds the dimension to whole pixels before it reaches
        // setHaloRadius.
        setHaloRadius(getResources().getDimensionPixelSize(i));
    }

    public void setLabelBehavior(final int i) {
        // Equal values return early, so setting the current behavior again costs no layout pass.
        if (e != i) {
            e = i;
            requestLayout();
        }
    }

    public void setLabelFormatter(@Nullable final LabelFormatter labelFormatter) {
        q = labelFormatter;
    }

    public void setThumbElevation(final float f) {
        throw null;
    }

    public void setThumbElevationResource(@DimenRes final int i) {
        // Unlike the pixel-size setters, getDimension keeps the fractional float value.
        setThumbElevation(getResources().getDimension(i));
    }

    public void setThumbHeightResource(@DimenRes final int i) {
        setThumbHeight(getResources().getDimensionPixelSize(i));
    }

    public void setThumbRadiusResource(@DimenRes final int i) {
        setThumbRadius(getResources().getDimensionPixelSize(i));
    }

    public void setThumbStrokeColor(@Nullable final ColorStateList colorStateList) {
        throw null;
    }

    public void setThumbStrokeColorResource(@ColorRes final int i) {
        // Resource id 0 is skipped, leaving the current stroke color untouched. Any other id is
        // resolved against the context's theme by ContextCompat.
        if (i != 0) {
            setThumbStrokeColor(ContextCompat.getColorStateList(getContext(), i));
        }
    }

    public void setThumbStrokeWidth(final float f) {
        throw null;
    }

    public void setThumbStrokeWidthResource(@DimenRes final int i) {
        // Id 0 is skipped here too; other ids resolve to a float through getDimension.
        if (i != 0) {
            setThumbStrokeWidth(getResources().getDimension(i));
        }
    }

    public void setThumbTintList(@NonNull final ColorStateList colorStateList) {
        throw null;
    }

    public void setThumbWidthResource(@DimenRes final int i) {
        setThumbWidth(getResources().getDimensionPixelSize(i));
    }

    public void setTickActiveRadius(@IntRange(from = 0L) @Px final int i) {
        if (A != i) {
            A = i;
            throw null;
        }
    }

    public void setTickInactiveRadius(@IntRange(from = 0L) @Px final int i) {
        if (B != i) {
            B = i;
            throw null;
        }
    }

    public void setTickTintList(@NonNull final ColorStateList colorStateList) {
        // Writes one list to both the inactive and active ticks, which lets getTickTintList return
        // instead of throwing.
        setTickInactiveTintList(colorStateList);
        setTickActiveTintList(colorStateList);
    }

    public void setTickVisible(final boolean b) {
        if (z != b) {
            z = b;
            // postInvalidate queues the redraw on the UI thread, so this setter may be called from
            // another thread.
            postInvalidate();
        }
    }

    public void setTrackHeight(@IntRange(from = 0L) @Px final int i) {
        if (f != i) {
            f = i;
            throw null;
        }
    }

    public void setTrackInsideCornerSize(@Px final int i) {
        if (n != i) {
            n = i;
            // Plain invalidate, unlike the postInvalidate used by the tick and value setters, must
            // run on the UI thread.
            invalidate();
        }
    }

    public void setTrackStopIndicatorSize(@Px final int i) {
        if (m != i) {
            m = i;
            throw null;
        }
    }

    public void setTrackTintList(@NonNull final ColorStateList colorStateList) {
        setTrackInactiveTintList(colorStateList);
        setTrackActiveTintList(colorStateList);
    }

    public void setValue(final float f) {
        // Routes the single value through setValues; getValue reads it back from index 0 of
        // getValues().
        setValues(f);
    }

    public void setValueFrom(final float s) {
        // Stores the bound and sets E without comparing it to getValueTo() or the current value,
        // then queues a redraw. setValueTo does the same for the upper bound.
        this.s = s;
        E = true;
        postInvalidate();
    }

    public void setValueTo(final float t) {
        this.t = t;
        E = true;
        postInvalidate();
    }

    public void setCustomThumbDrawable(@DrawableRes final int i) {
        // Resolves the drawable id through Resources and hands the result to the Drawable
        // overload, which forwards it to the base class.
        setCustomThumbDrawable(getResources().getDrawable(i));
    }

    @Px
    public int getTrackSidePadding() {
        return 0;
    }
}

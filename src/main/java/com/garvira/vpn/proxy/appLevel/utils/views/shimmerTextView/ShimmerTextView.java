/*
 * Text view that paints its text through a moving linear gradient. A ShimmerViewHelper holds the
 * colors, gradient, offset and flags. setGradientX, driven by Shimmer's animator, moves the offset
 * and invalidates, and onDraw turns that offset into a shader translation. The first onSizeChanged
 * builds the gradient for the width, marks the helper ready and fires any stored setup callback,
 * so shimmer setup waits for a real size.
 */
package com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvira.vpn.proxy.R;

public class ShimmerTextView extends AppCompatTextView implements ShimmerViewBase {
    public final ShimmerViewHelper helper;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint paint = getPaint();
        ShimmerViewHelper shimmerViewHelper = new ShimmerViewHelper();
        shimmerViewHelper.view = this;
        shimmerViewHelper.paint = paint;
        // -1 is opaque white as an ARGB int; it stays when no attributes are given or the
        // attribute is missing.
        shimmerViewHelper.reflectionColor = -1;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.styleableIds, 0, 0);
            if (typedArray != null) {
                try {
                    // Index 0 is the first attribute of the styleable; the recycle in finally runs
                    // even when reading throws.
                    shimmerViewHelper.reflectionColor = typedArray.getColor(0, -1);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    typedArray.recycle();
                }
            }
        }

        shimmerViewHelper.gradientMatrix = new Matrix();
        helper = shimmerViewHelper;
        // The primary color is the current text color, so the unhighlighted parts of the shimmer
        // match plain text.
        helper.primaryColor = getCurrentTextColor();
        if (helper.ready) {
            helper.rebuildGradient();
        }


    }

    @Override
    public void setShimmering(boolean isShimmering) {
        helper.shimmering = isShimmering;
    }

    public float getGradientX() {
        return helper.gradientX;
    }

    public void setGradientX(float gradientX) {
        helper.gradientX = gradientX;
        helper.view.invalidate();
    }

    public int getPrimaryColor() {
        return helper.primaryColor;
    }

    /**
     * Color setters rebuild only after the first size change; before that, onSizeChanged builds
     * the gradient with the new colors anyway.
     */
    public void setPrimaryColor(int primaryColor) {
        helper.primaryColor = primaryColor;
        if (helper.ready) {
            helper.rebuildGradient();
        }
    }

    public int getReflectionColor() {
        return helper.reflectionColor;
    }

    public void setReflectionColor(int reflectionColor) {
        helper.reflectionColor = reflectionColor;
        if (helper.ready) {
            helper.rebuildGradient();
        }
    }

    @Override
    public final boolean isReady() {
        return helper.ready;
    }

    @Override
    public void setAnimationSetupCallback(ShimmerViewHelper.AnimationSetupCallback animationSetupCallback) {
        helper.animationSetupCallback = animationSetupCallback;
    }

    // helper is still null while the superclass constructor sets the text color
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (helper != null) {
            helper.primaryColor = getCurrentTextColor();
            if (helper.ready) {
                helper.rebuildGradient();
            }
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (helper != null) {
            helper.primaryColor = getCurrentTextColor();
            if (helper.ready) {
                helper.rebuildGradient();
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every resize, because the gradient spans exactly the view width.
        if (helper != null) {
            helper.rebuildGradient();
            // ready flips only once; the callback then runs the deferred Shimmer setup, whose
            // animator needs the width just measured.
            if (!helper.ready) {
                helper.ready = true;
                ShimmerViewHelper.AnimationSetupCallback animationSetupCallback = helper.animationSetupCallback;
                if (animationSetupCallback != null) {
                    animationSetupCallback.onAnimationSetup();
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (helper != null) {
            boolean shimmering = helper.shimmering;
            Paint paint = helper.paint;
            if (shimmering) {
                // rebuildGradient already installs its gradient on the paint; this restores it
                // after a non-shimmering frame has cleared the shader.
                if (paint.getShader() == null) {
                    paint.setShader(helper.gradient);
                }
                Matrix gradientMatrix = helper.gradientMatrix;
                // Example: at width 300 the gradient spans -300..0 with the reflection at -150.
                // gradientX 0..300 gives shifts of 0..600, so the highlight moves from -150 to
                // 450, entering before the left edge and leaving past the right. CLAMP keeps
                // primaryColor outside the band.
                gradientMatrix.setTranslate(helper.gradientX * 2, 0);
                helper.gradient.setLocalMatrix(gradientMatrix);
            } else {
                paint.setShader(null);
            }
        }

        // The superclass draws after the shader is chosen, so this frame already uses it.
        super.onDraw(canvas);
    }
}

/*
 * Holds the shared shimmer state for one view; rebuildGradient needs view and paint set and reads
 * the current width and colors.
 */
package com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class ShimmerViewHelper {
    public View view;
    public LinearGradient gradient;
    public Matrix gradientMatrix;
    public Paint paint;
    public float gradientX;
    public boolean shimmering;
    public boolean ready;
    public int primaryColor;
    public int reflectionColor;
    public AnimationSetupCallback animationSetupCallback;


    public ShimmerViewHelper() {
    }


    public interface AnimationSetupCallback {
        void onAnimationSetup();
    }

    public final void rebuildGradient() {
        int width = view.getWidth();
        // The band runs from -width to 0 with reflectionColor at its middle. At width 200 the
        // highlight sits at -200..0 with its center at -100, off-screen until onDraw translates
        // it.
        gradient = new LinearGradient(-width, 0.0f, 0.0f, 0.0f,
                new int[]{primaryColor, reflectionColor, primaryColor}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

}

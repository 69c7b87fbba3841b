/*
 * Stand-in for BlurView (eightbitlab.com.blurview, not served by the registry): the frame the
 * brown paywall sets up over its content. It draws the frame-clear drawable as its background
 * and blurs nothing, so the root and the radius it is given change nothing.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the view whose content would be blurred; the settings below chain on this view. */
    public BlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }
}

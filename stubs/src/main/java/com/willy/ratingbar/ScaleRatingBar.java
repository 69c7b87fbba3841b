/*
 * Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): the rating bar of the rate-us
 * sheet; it behaves as BaseRatingBar in this folder.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

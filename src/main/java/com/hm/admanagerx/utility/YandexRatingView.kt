/*
 * Rating bar usable as a Yandex native ad Rating view. The class adds no members, so the inherited
 * rating bar members satisfy the interface.
 */
package com.hm.admanagerx.utility

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import com.yandex.mobile.ads.nativeads.Rating

internal class YandexRatingView(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs, 0), Rating

/*
 * Extension helpers for views: alpha fades that set visibility when they end, visibility
 * shortcuts, click wiring with a shared throttle, Glide flag loading from a per-country URL,
 * HTML-coloured traffic text, keyboard hiding and gradient text paint. The fade helpers all use
 * the view's one ViewPropertyAnimator, so a fade started while another runs swaps in its own end
 * listener.
 */
package com.garvira.vpn.proxy.appLevel.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.utils.ClickUtils
import java.util.Locale

const val zeroValue = 0

fun View.fadeIn(duration: Long = 1000) {
    // Alpha is reset first so the view fades up from fully transparent instead of flashing at its
    // old opacity, for example after fadeOut has left it at 0.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.VISIBLE
        }
    })
}

/**
 * The view turns GONE only when the fade ends, and alpha stays 0, so setVisible alone shows it
 * still transparent while fadeIn restores the alpha.
 */
fun View.fadeOut(duration: Long = 500) {
    animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    })
}

/**
 * This is the same fade as fadeOut with a fixed 500 ms, but the view ends INVISIBLE and keeps its
 * layout space.
 */
fun View.fadeOutInVisible() {
    animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.INVISIBLE
        }
    })
}

fun View.setClickListener(onClick: (view: View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/**
 * A click within 800 ms of the last accepted one (ClickUtils, shared by all views) is ignored.
 */
fun View.setSafeOnClickListener(onSafeClick: (view: View) -> Unit) {
    setOnClickListener { if (ClickUtils.allowClick()) onSafeClick(it) }
}

/**
 * The base comes from the app.flags.url system property, with a fallback host; "US" becomes the
 * base plus data/flags/normal/us.png. Locale.US keeps lowercasing independent of device language,
 * and a null code yields null.png.
 */
fun getFlagUrl(countryCode: String?): String {
    return System.getProperty("app.flags.url", "https://flagpedia.net/") + "data/flags/normal/${countryCode?.lowercase(Locale.US)}.png"
}

fun ImageView.loadFlagImage(countryCode: String?, activity: AppCompatActivity) {
    // Glide rejects loads tied to a destroyed activity, so the load is skipped and the image keeps
    // what it showed.
    if (!activity.isDestroyed) {
        val url = getFlagUrl(countryCode)
        Glide.with(activity)
            .load(url)
            .placeholder(R.drawable.resume_ic_flag_placeholder)
            .into(this)
    }
}

@SuppressLint("SetTextI18n")
fun buildTrafficText(
    type: Int,
    context: Context,
    stringDown: String,
    stringUp: String
): Spanned {
    // Types 1 to 4 get the coloured upload/download markup; any other type uses a fixed string
    // resource and ignores both speed strings.
    val text = when (type) {
        1, 2, 3, 4 -> {
            "<font color=\"#000000\">Upload:</font> <font color=\"#2DBB90\">$stringUp</font> | <font color=\"#000000\">Download:</font> <font color=\"#2DBB90\">$stringDown</font>"
        }

        else -> context.getString(R.string._00_00_0_0_b_s)
    }
    return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.applyGradientColor(startColor: Int, endColor: Int) {
    // The gradient spans the text's width as measured now and runs diagonally down to textSize, so
    // text set later keeps this shader, and CLAMP paints endColor past its end.
    val textWidth = paint.measureText(text.toString())
    val textHeight = textSize
    val gradient = LinearGradient(
        0f, 0f, textWidth, textHeight,
        startColor, endColor,
        Shader.TileMode.CLAMP
    )
    paint.shader = gradient
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/*
 * Stand-in for SpeedView's PointerSpeedometer (com.github.anastr:speedviewlib), which no registry
 * here serves: a gauge View that holds a speed between 0 and 100 and draws it as an arc with a
 * pointer and the number. speedTo moves to a speed over the given time, stop() halts the move where
 * it is, and withTremble makes the pointer shake a little around the speed it has reached.
 */
package com.github.anastr.speedviewlib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PointerSpeedometer(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The speed shown now; it follows the target while a move or a tremble runs. */
    private var currentSpeed = 0f
    var withTremble = true
        set(value) {
            field = value
            if (!value) tremble.cancel()
        }

    private val move = ValueAnimator()
    private val tremble = ValueAnimator()
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY }
    private val speedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.rgb(0x2E, 0x7D, 0x32) }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xC6, 0x28, 0x28) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textAlign = Paint.Align.CENTER }

    init {
        val show = ValueAnimator.AnimatorUpdateListener { currentSpeed = it.animatedValue as Float; invalidate() }
        move.addUpdateListener(show)
        tremble.addUpdateListener(show)
        tremble.repeatMode = ValueAnimator.REVERSE
        tremble.repeatCount = ValueAnimator.INFINITE
        tremble.duration = 400
        move.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (withTremble && currentSpeed > 0f) {
                    tremble.setFloatValues(currentSpeed, min(MAX_SPEED, currentSpeed + 1f))
                    tremble.start()
                }
            }
        })
    }

    fun speedTo(speed: Float, moveDuration: Long) {
        stop()
        move.setFloatValues(currentSpeed, speed.coerceIn(0f, MAX_SPEED))
        move.duration = moveDuration
        move.start()
    }

    fun stop() {
        tremble.cancel()
        move.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size / 12f
        arcPaint.strokeWidth = stroke
        speedPaint.strokeWidth = stroke
        textPaint.textSize = size / 6f
        val box = RectF(stroke, stroke, size - stroke, size - stroke)
        box.offset((width - size) / 2f, (height - size) / 2f)
        val sweep = 270f * currentSpeed / MAX_SPEED
        canvas.drawArc(box, 135f, 270f, false, arcPaint)
        canvas.drawArc(box, 135f, sweep, false, speedPaint)
        val angle = Math.toRadians((135f + sweep).toDouble())
        val radius = box.width() / 2f
        canvas.drawCircle(box.centerX() + radius * cos(angle).toFloat(), box.centerY() + radius * sin(angle).toFloat(), stroke, pointerPaint)
        canvas.drawText(String.format("%.1f", currentSpeed), box.centerX(), box.centerY() + textPaint.textSize / 3f, textPaint)
    }

    private companion object {
        const val MAX_SPEED = 100f
    }
}

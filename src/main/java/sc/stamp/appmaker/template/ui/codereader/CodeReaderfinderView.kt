/*
 * Draws the standard viewfinder and then adds L-shaped corner brackets just outside the framing
 * rectangle, painted in the app's primary color. Eight filled rectangles make the four brackets,
 * two per corner, and each arm's length is taken from the frame's height. Nothing extra is drawn
 * until the framing rectangle exists.
 */
package sc.stamp.appmaker.template.ui.codereader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.util.getPrimaryColor
import com.journeyapps.barcodescanner.ViewfinderView

class CodeReaderfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {
    /**
     * The paint is built on first draw and keeps the primary color read at that time.
     */
    private val borderPaintLazy: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getPrimaryColor(context)
        }
    }
    private val borderPaint get() = borderPaintLazy

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the framing rectangle is known there is nothing to place the brackets around.
        val frame = framingRect ?: return

        // Corner brackets around the framing rectangle
        val division = (frame.bottom - frame.top) / 4.0f
        val border = 15.0f

        // Top-left horizontal arm: with left 50 it spans x 35 to 150 and y 85 to 100, covering the
        // outer corner square.
        canvas.drawRect(
            frame.left - border.toFloat(),
            frame.top - border.toFloat(),
            division + frame.left,
            frame.top.toFloat(),
            borderPaint
        )
        // The vertical arm starts at the frame top, so it joins the horizontal arm without
        // overlapping the corner square.
        canvas.drawRect(
            frame.left - border.toFloat(),
            frame.top.toFloat(),
            frame.left.toFloat(),
            division + frame.top,
            borderPaint
        )
        // Top-right corner, mirrored from the left so the arms end at right plus the border.
        canvas.drawRect(
            frame.right - division,
            frame.top - border.toFloat(),
            frame.right + border.toFloat(),
            frame.top.toFloat(),
            borderPaint
        )
        canvas.drawRect(
            frame.right.toFloat(),
            frame.top.toFloat(),
            frame.right + border.toFloat(),
            division + frame.top,
            borderPaint
        )

        // The bottom brackets lie below the bottom edge, flipping the top pair vertically.
        canvas.drawRect(
            frame.left - border.toFloat(),
            frame.bottom.toFloat(),
            division + frame.left,
            frame.bottom + border.toFloat(),
            borderPaint
        )
        canvas.drawRect(
            frame.left - border.toFloat(),
            frame.bottom - division,
            frame.left.toFloat(),
            frame.bottom.toFloat(),
            borderPaint
        )
        canvas.drawRect(
            frame.right - division,
            frame.bottom.toFloat(),
            frame.right + border.toFloat(),
            frame.bottom + border.toFloat(),
            borderPaint
        )
        canvas.drawRect(
            frame.right.toFloat(),
            frame.bottom - division,
            frame.right + border.toFloat(),
            frame.bottom.toFloat(),
            borderPaint
        )
    }
}

package com.talbemex.tss.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.talbemex.tss.R

/**
 * An ImageButton whose image is a placeholder: it writes its contentDescription under the image,
 * in the layout's android:textColor, so the control shows its word and hides and shows with it.
 */
class LabeledImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    private val wordPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
        val styled = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        color = styled.getColor(0, context.getColor(R.color.colorText))
        styled.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        canvas.drawText(word, 0, word.length, width / 2f, height - wordPaint.descent() - 2, wordPaint)
    }
}

/*
 * Draws a PIN entry field as a row of square boxes on top of the shared input behaviour of
 * PinField. For each box index, onDraw works out a square centred vertically in the view and
 * paints it in layers: background, outline or highlight, the typed character or hint, then the
 * cursor. drawRect is the single drawing path, so the corner radius read from XML in initParams
 * applies to every layer. Changing the radius triggers a redraw.
 */
package com.talbemex.tss.customcomponentpin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import com.talbemex.tss.R
import kotlin.text.getOrNull

class SquarePinField : PinField {
    /**
     * Stays 0 unless the XML attribute supplies a value. With 0, drawRect draws sharp corners.
     */
    private var mCornerRadius: Float = 0.toFloat()
    /**
     * Gap between the cursor's ends and the box's top and bottom edges. It is added to
     * highLightThickness in onDraw.
     */
    private val mCursorPadding = UtilCustomPIn.dpToPx(5f)

    override fun onDraw(canvas: Canvas?) {
        for (i in 0 until numberOfFields) {
            val start = singleFieldWidth * i
            // A property value of -1f means no spacing was set, so defaultDistanceInBetween is
            // used instead.
            val distanceInBetween = if (distanceInBetween == -1f) {
                //default in between distance
                defaultDistanceInBetween
            } else {
                distanceInBetween
            }
            // Example: singleFieldWidth 100, spacing 20, i = 1 gives start 100, x1 110 and x2 190.
            val paddedX1 = start + distanceInBetween / 2
            val paddedX2 = start + singleFieldWidth - distanceInBetween / 2
            //square field: half of its width above and below the vertical center
            val halfSide = (paddedX2 - paddedX1) / 2
            // With height 200 and halfSide 40, the box spans y 60 to 140, so its height equals its
            // width.
            val paddedY1 = height / 2 - halfSide
            val paddedY2 = height / 2 + halfSide
            // The baseline sits below the box's middle, pushed down by lineThickness and a quarter
            // of the text size.
            val centeredY = (paddedY2 - paddedY1) / 2 + paddedY1 + lineThickness + textPaint.textSize / 4

            val currentChar: Char? = getCharAt(i)

            drawRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, fieldBgPaint)

            // The outline is drawn once per box, with either highlightPaint or fieldPaint, never
            // both.
            if (highlightAllFields() && hasFocus()) {
                //if highlighting is needed and this view has focus then
                //take accent color
                drawRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, highlightPaint)
            } else {
                drawRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, fieldPaint)
            }

            //draw the entered character in the center of the field
            if (currentChar != null) {
                canvas?.drawText(currentChar.toString(), paddedX1 + halfSide, centeredY, textPaint)
            }

            if (shouldDrawHint()) {
                //get the char at index
                val hintForIndex = hint.getOrNull(i)

                if (hintForIndex != null) {
                    //draw the hint character in the center of the view
                    canvas?.drawText(hintForIndex.toString(), paddedX1 + halfSide, centeredY, hintPaint)
                }
            }

            // The cursor goes only in the box whose index equals the current text length, which is
            // the next empty box. A null text counts as length 0.
            if (hasFocus() && i == text?.length ?: 0 && isCursorEnabled) {
                drawCursor(
                        canvas,
                        paddedX1 + halfSide,
                        paddedY1 + mCursorPadding + highLightThickness,
                        paddedY2 - (mCursorPadding + highLightThickness),
                        highlightPaint)
            }

            // Hands highlightLogic the index, the text length and a callback that draws the
            // outline again with highlightPaint.
            highlightLogic(i, text?.length) { drawRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, highlightPaint) }
        }
    }

    private fun drawRect(canvas: Canvas?, paddedX1: Float, paddedY1: Float, paddedX2: Float, paddedY2: Float, paint: Paint) {
        // The drawRoundRect overload with four float coordinates needs API 21, so older devices
        // fall back to square corners.
        if (mCornerRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas?.drawRoundRect(paddedX1, paddedY1, paddedX2, paddedY2, mCornerRadius, mCornerRadius, paint)
        } else {
            canvas?.drawRect(paddedX1, paddedY1, paddedX2, paddedY2, paint)
        }
    }

    private fun setCornerRadius(cornerRadius: Float) {
        this.mCornerRadius = cornerRadius
        invalidate()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initParams(attrs)
    }

    /**
     * Only the constructors that receive an AttributeSet read the corner radius.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initParams(attrs)
    }

    private fun initParams(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SquarePinField, 0, 0)
        try {
            // Reads index 0 of the SquarePinField styleable as a dimension, keeping the current
            // radius as the default.
            setCornerRadius(typedArray.getDimension(0, mCornerRadius))
        } finally {
            // The finally block returns the TypedArray to the system even if reading it throws.
            typedArray.recycle()
        }
    }
}

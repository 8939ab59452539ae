/*
 * Turns an EditText into a PIN entry box. The length filter caps input at numberOfFields
 * characters, and onSizeChanged splits the width into equal fields. onTextChanged reports a full
 * entry to the listener and redraws. Subclasses paint each field with the shared paints and the
 * helpers getCharAt, shouldDrawHint, highlightLogic and drawCursor.
 */
package com.talbemex.tss.customcomponentpin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.talbemex.tss.R

/**
 * An EditText that draws one field per digit instead of its own text; subclasses draw the fields.
 */
open class PinField : AppCompatEditText {

    protected var numberOfFields = 4
    protected var singleFieldWidth = 0
    protected var distanceInBetween: Float = -1f
    protected val defaultDistanceInBetween: Float = UtilCustomPIn.dpToPx(10f)
    protected var lineThickness = UtilCustomPIn.dpToPx(1f)
    /**
     * Derived once, when the object is built, from lineThickness, so a later change to
     * lineThickness does not update it.
     */
    protected var highLightThickness = lineThickness * 2
    protected var isCursorEnabled = true

    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val fieldBgPaint = Paint()
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var onTextCompleteListener: OnTextCompleteListener? = null

    constructor(context: Context) : super(context) { initPaints() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initPaints() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initPaints() }

    /**
     * Each constructor body calls this after the property initializers have run, so every paint
     * and numberOfFields already exist here.
     */
    private fun initPaints() {
        // The cap uses numberOfFields as it is at construction; a later change to numberOfFields
        // does not move it.
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        // Hiding the cursor and the background leaves only what subclasses draw.
        isCursorVisible = false
        background = null
        // Copies the text colour and size that the attributes set at construction; a later
        // setTextColor or setTextSize does not reach these paints.
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        hintPaint.color = currentHintTextColor
        hintPaint.textSize = textSize
        hintPaint.textAlign = Paint.Align.CENTER
        fieldBgPaint.color = Color.TRANSPARENT
        fieldPaint.style = Paint.Style.STROKE
        fieldPaint.strokeWidth = lineThickness
        fieldPaint.color = Color.GRAY
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeWidth = highLightThickness
        highlightPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer division: a view 250 px wide with 4 fields gives 62 px per field, leaving 2 px
        // unused at the edge.
        singleFieldWidth = w / numberOfFields
    }

    /**
     * Left empty so the EditText never paints its own characters.
     */
    override fun onDraw(canvas: Canvas?) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires each time the text reaches exactly numberOfFields characters, also when it is set
        // from code. The keyboard hides only when a listener is set and it returns true.
        if (text != null && text.length == numberOfFields && onTextCompleteListener?.onTextComplete(text.toString()) == true) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
        // Redraws on every change so subclasses show the new digits and move the highlight.
        invalidate()
    }

    /**
     * Gives null past the end of the text, so an empty field can be told apart from a filled one.
     */
    protected fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    /**
     * Returns false, so the highlight-all check in highlightLogic never blocks a single-field
     * highlight.
     */
    protected fun highlightAllFields(): Boolean = false

    protected fun shouldDrawHint(): Boolean = text.isNullOrEmpty() && !hint.isNullOrEmpty()

    protected fun drawCursor(canvas: Canvas?, x: Float, y1: Float, y2: Float, paint: Paint) {
        canvas?.drawLine(x, y1, x, y2, paint)
    }

    /**
     * Highlights the field that takes the next digit.
     */
    protected fun highlightLogic(currentPosition: Int, textLength: Int?, onHighlight: () -> Unit) {
        // With 2 digits entered, only position 2 is highlighted. Null text counts as length 0, so
        // position 0 is highlighted on an empty box, and nothing is highlighted without focus.
        if (hasFocus() && !highlightAllFields() && currentPosition == (textLength ?: 0)) {
            onHighlight()
        }
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener) {
        onTextCompleteListener = listener
    }

    interface OnTextCompleteListener {
        /**
         * Called once every field holds a digit; returning true hides the keyboard.
         */
        fun onTextComplete(enteredText: String): Boolean
    }
}

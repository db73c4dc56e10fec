/*
 * Reads is_format_phone once at construction. A text watcher then sends each edit through
 * phoneFormat when that flag is set, and refreshes the clear icon either way. showClear puts
 * clearIcon in the end compound slot only while the field has focus and text, and keeps the other
 * three slots as they are. onTouchEvent treats an ACTION_UP within the icon's width from the end
 * edge as a tap on the icon. Focus changes call showClear as well, so the icon comes and goes with
 * focus.
 */
package com.telrolio.socialbase.widget.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.telrolio.socialbase.R

/**
 * An edit text with a clear icon at its end while it has focus and text; a tap on the icon
 * empties it. With is_format_phone the digits are grouped as a phone number, "138 0013 8000".
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds are set once because setCompoundDrawablesRelative uses the bounds the drawable
     * already has; if the drawable is missing this is null and no icon shows.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.sbase_clear_edit)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    private val formatPhone: Boolean

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        formatPhone = array.getBoolean(R.styleable.ClearEditText_is_format_phone, false)
        array.recycle()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatPhone) {
                    val formatted = phoneFormat(s.toString())
                    // replace fires afterTextChanged again; on that pass the text is already
                    // formatted, so the comparison stops the loop. Example: typing "1380" gives
                    // "138 0", which formats to itself.
                    if (formatted != s.toString()) {
                        s.replace(0, s.length, formatted)
                    }
                }
                showClear()
            }
        })
        setOnFocusChangeListener { _, _ -> showClear() }
    }

    private fun showClear() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Reuses the current start, top and bottom drawables so only the end slot changes.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // The hit zone is the icon's width plus the end padding, measured from the left edge in
        // RTL and from the right edge otherwise. Example: width 400, paddingEnd 20 and icon 48
        // give x >= 332 in LTR.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Emptying the text runs the watcher, which hides the icon; returning true keeps this
            // release from the base class.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /** Digits only, grouped 3-4-4 with spaces; at most 11 digits. */
        fun phoneFormat(text: String): String {
            // Non-digits are dropped first, then the rest is cut to 11. Example: "+86
            // 138-0013-8000" has 13 digits, keeps "86138001380" and prints "861 3800 1380".
            val digits = text.filter { it.isDigit() }.take(11)
            val out = StringBuilder()
            digits.forEachIndexed { i, c ->
                if (i == 3 || i == 7) out.append(' ')
                out.append(c)
            }
            return out.toString()
        }
    }
}

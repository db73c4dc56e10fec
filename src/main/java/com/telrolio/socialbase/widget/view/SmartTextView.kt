/*
 * Keeps visibility in step with the text. The init block and every setText call set GONE for empty
 * or null text and VISIBLE otherwise, and write a value only when it changes.
 */
package com.telrolio.socialbase.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that hides itself while its text is empty.
 */
class SmartTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Runs once construction is done, so the state matches whatever text the view ended up with.
     */
    init {
        refreshVisibility()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        refreshVisibility()
    }

    private fun refreshVisibility() {
        val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A visibility set by a caller is overwritten at the next setText.
        if (getVisibility() != visibility) {
            setVisibility(visibility)
        }
    }
}

package com.telrolio.social.widget.vcview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A row of one-digit boxes for an SMS code. Typing moves to the next box, delete on an empty box
 * goes back; the listener hears every change and, once every box holds a digit, the whole code.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        /** Every box holds a digit: [content] is the code. */
        fun onComplete(view: View, content: String)

        fun onTextChange(view: View, content: String)
    }

    private var listener: OnCodeFinishListener? = null
    private val boxes = mutableListOf<EditText>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        repeat(CODE_LENGTH) { addBox(it) }
    }

    private fun addBox(index: Int) {
        val box = EditText(context).apply {
            gravity = Gravity.CENTER
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(1))
            isSingleLine = true
        }
        box.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty() && index < CODE_LENGTH - 1) {
                    boxes[index + 1].requestFocus()
                }
                changed()
            }
        })
        box.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                && box.text.isEmpty() && index > 0
            ) {
                boxes[index - 1].setText("")
                boxes[index - 1].requestFocus()
                true
            } else {
                false
            }
        }
        boxes.add(box)
        addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun changed() {
        val content = boxes.joinToString("") { it.text.toString() }
        listener?.onTextChange(this, content)
        if (content.length == CODE_LENGTH) {
            listener?.onComplete(this, content)
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        this.listener = listener
    }

    /** Clears every box and goes back to the first. */
    fun setEmpty() {
        for (i in boxes.indices.reversed()) {
            boxes[i].setText("")
        }
        boxes[0].requestFocus()
    }

    companion object {
        /** The digits of a code that the server texts. */
        const val CODE_LENGTH = 6
    }
}

/*
 * Bottom dialog for editing a name: setName pre-fills the field, setOnRename registers the
 * receiver, and both the keyboard DONE action and the confirm button pass the current text to that
 * receiver and dismiss. show focuses the field and raises the soft keyboard after a delay, and
 * dismiss hides the keyboard first.
 */
package com.telrolio.social.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.telrolio.social.databinding.SocialDialogRenameBinding
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.widget.dialog.BaseDialog

class RenameDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val mBinding = SocialDialogRenameBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)
        private var name = ""
        private var onResult:OnRename?=null
        init {
            setContentView(mBinding.root)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)

            mBinding.etName.setOnEditorActionListener{ v: TextView, actionId: Int, event: KeyEvent? ->

                when(actionId){
                    // DONE is consumed by returning true; other actions return false so the field
                    // handles them normally. With no receiver set, the dialog just closes.
                    EditorInfo.IME_ACTION_DONE->{
                        onResult?.let {
                            it.rename(mBinding.etName.text.toString())
                        }
                        dismiss()
                        true
                    }
                    else->false
                }
            }
            mBinding.etName.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    // Shows the typed length against 16, e.g. five characters give 5/16; only the
                    // label is updated here.
                    mBinding.tvLimit.text = "${s?.length}/16"
                }

            })
            mBinding.btnConfirm.clickWithTrigger {
                onResult?.let {
                    it.rename(mBinding.etName.text.toString())
                }
                dismiss()
            }
        }

        fun setOnRename(onResult: OnRename): Builder {
            this.onResult = onResult
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            mBinding.etName.setText(name)
            // Puts the cursor after the pre-filled text.
            mBinding.etName.setSelection(name.length)
            return this
        }

        override fun show() {
            // Queued before super.show() but run 200 ms later, so the focus and keyboard requests
            // happen after super.show() has run.
            postDelayed({
                mBinding.etName.requestFocus()
                mBinding.etName.requestFocusFromTouch()
                getSystemService(InputMethodManager::class.java).showSoftInput(
                    mBinding.etName,
                    0
                );
            },200)
            super.show()
        }

        override fun dismiss() {
            // Hides the keyboard using the field's window token before super.dismiss() runs, while
            // the field is still attached.
            getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(mBinding.etName.windowToken, 0)
            super.dismiss()
        }
    }

    interface OnRename{
        fun rename(name: String)
    }
}

/*
 * Shows a fullscreen, swipeable gallery of image URLs inside a bottom sheet. The builder sizes the
 * window to the screen height, and createDialog returns a BottomSheetDialog peeked at that same
 * height so the gallery opens at full size. setImages installs ImageAdapter on the ViewPager2,
 * jumps to the start page and keeps the position label in step with page changes; tapping an image
 * or the back view dismisses.
 */
package com.telrolio.social.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.social.R
import com.telrolio.social.databinding.SocialDialogImageWatchBinding
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.imageloader.loadImage
import com.telrolio.socialbase.imageloader.core.OnImageListener
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.BottomSheetDialog

class ImageWatchDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val mBinding =
            SocialDialogImageWatchBinding.inflate(LayoutInflater.from(context),FrameLayout(context),false)
        init {
            setContentView(mBinding.root)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            // Window height equals the screen height, matching the peekHeight set in createDialog.
            setHeight(ScreenUtils.getScreenHeight())
            mBinding.ivBack.clickWithTrigger {
                dismiss()
            }
            setBackgroundDimEnabled(false)
            mBinding.vpImg.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // ViewPager2 holds its pages in an internal RecyclerView child; turning off its nested
            // scrolling keeps horizontal swipes from being passed to the enclosing bottom sheet as
            // nested scrolls.
            val recyclerView = mBinding.vpImg.children.find { it is RecyclerView }
            (recyclerView as RecyclerView?)?.isNestedScrollingEnabled = false
            addOnShowListener {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
            }
        }

        fun setImages(imgs: List<String>, position:Int=0): Builder {
            mBinding.vpImg.apply {
                adapter = ImageAdapter(imgs).apply {
                    setOnItemClickListener { _, _, _ -> dismiss() }
                }
            }
            // smoothScroll is false so the pager jumps to the start page without animating through
            // the pages before it.
            mBinding.vpImg.setCurrentItem(position,false)
            // Keeps every page's view alive, so an image already loaded is not bound again when
            // swiped back to.
            mBinding.vpImg.offscreenPageLimit = imgs.size
            // The label is 1-based: position 2 of 5 images shows 3/5; the callback below rewrites
            // it on each page change.
            mBinding.tvImgPos.text = "${position+1}/${imgs.size}"
            mBinding.vpImg.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    mBinding.tvImgPos.text = "${position+1}/${imgs.size}"
                }
            })
            return this
        }

        override fun createDialog(context: Context, themeId: Int): BaseDialog {
            // A peekHeight equal to the screen height makes the collapsed state already show the
            // whole sheet.
            return BottomSheetDialog(context, themeId).apply { bottomSheetBehavior.peekHeight = ScreenUtils.getScreenHeight() }
        }
    }

    /**
     * Copies the URLs into a mutable list as the adapter's data; each item binds one image.
     */
    internal class ImageAdapter(imgs: List<String>):
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.social_dialog_image_watch_item,imgs.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<ImageView>(R.id.iv_img).loadImage(item, listener = object:
                OnImageListener {
                // The progress view is hidden on both success and failure, so it does not stay
                // visible after a load finishes.
                override fun onSuccess(drawable: Drawable) {
                    holder.setGone(R.id.progress,true)
                }

                override fun onFail(message: String?) {
                    holder.setGone(R.id.progress,true)
                }

            })
        }
    }
}

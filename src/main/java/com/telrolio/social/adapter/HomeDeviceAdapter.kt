/*
 * Supplies the home screen's device pager, where each page is a full-size FrameLayout holding one
 * LottieAnimationView. Binding always sets the device's static image first. Only a device with an
 * animResName also loads that animation from assets, with its images under "images/", and loops it
 * forever.
 */
package com.telrolio.social.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telrolio.social.R

class HomeDeviceAdapter : RecyclerView.Adapter<HomeDeviceAdapter.DeviceViewHolder>() {

    /**
     * The sonar (page 0) and the CatchX bait boat (page 1), with no animResName, so only their
     * static images are shown.
     */
    val mDevices = listOf(Device("水蜈蚣探鱼器", R.drawable.ic_device_sonar),
        Device("CatchX", R.drawable.ic_device_catch))

    /**
     * The Lottie view is created and added once per holder and reused on every rebind.
     */
    class DeviceViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view){
        val lottie = LottieAnimationView(view.context)
        init {
            lottie.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.addView(lottie)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val frameLayout = FrameLayout(parent.context)
        // ViewPager2 requires its pages to fill the pager and throws when a page is not
        // MATCH_PARENT.
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return DeviceViewHolder(frameLayout)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = mDevices[position]
        // The static image is set first, so a device without an animation still shows a picture.
        holder.lottie.setImageResource(device.imgRes)
        if(device.animResName.isNotEmpty()){
            holder.lottie.setImageAssetsFolder("images/")
            holder.lottie.setAnimation(device.animResName)
            holder.lottie.repeatCount = LottieDrawable.INFINITE
            holder.lottie.playAnimation()
        }
    }

    override fun getItemCount() = mDevices.size

    /**
     * imgRes defaults to 0 and animResName to empty; an empty animResName skips the animation
     * branch in onBindViewHolder.
     */
    data class Device(val name: String, var imgRes: Int = 0, val animResName: String = "")
}

/*
 * Runs once the intro Lottie animation ends: it records in preferences that the map was entered,
 * hides the view and loads a different animation.
 */
package com.telrolio.social.ui.map

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.telrolio.socialbase.utils.SpUtil

internal class OnAnimationEndAction(private val activity: MapActivity) :
    (com.airbnb.lottie.LottieAnimationView) -> Unit {
    override fun invoke(view: LottieAnimationView) {
        SpUtil.save("social_is_entered_map", true)
        // Removing the listeners first keeps this action from firing again for the next animation.
        activity.mBinding.lottieView.removeAllAnimatorListeners()
        activity.mBinding.lottieView.visibility = View.GONE
        activity.mBinding.lottieView.setAnimation("lottie_select_point_press.json")
    }
}

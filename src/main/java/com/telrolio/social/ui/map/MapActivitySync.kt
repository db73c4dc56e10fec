/*
 * Stops the Lottie animation and shows the success image for two seconds, then switches back to
 * the loading image.
 */
package com.telrolio.social.ui.map

import com.telrolio.social.R
import kotlinx.coroutines.delay

suspend fun MapActivity.playSyncFeedback() {

    mBinding.lottieSync.cancelAnimation()
    mBinding.lottieSync.setImageResource(R.drawable.social_ic_map_sync_success)
    delay(2000)
    mBinding.lottieSync.setImageResource(R.drawable.social_ic_map_sync_loading)
}

/*
 * Fetches the teach videos for a product id and publishes them in mTeachVideos. The request runs
 * through launch, and failures go to showException.
 */
package com.telrolio.social.ui.teach

import androidx.lifecycle.MutableLiveData
import com.telrolio.social.api.VideoService
import com.telrolio.social.bean.TeachVideoBean
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch

/**
 * Package：com.telrolio.social.ui.teach
 * Description：使用教学页面
 */
class TeachVideosViewModel : BaseViewModel() {

    val mTeachVideos: MutableLiveData<List<TeachVideoBean>> by lazy { MutableLiveData() }

    fun getVideos(productId: String) {
        launch({
            // The converted response replaces the previous list, and TeachFragment's observer
            // passes it to the adapter.
            mTeachVideos.value =
                createApi(VideoService::class.java).getTeachVideos(productId).dataConvert()
        }, { showException(it) })
    }
}

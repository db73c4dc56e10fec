/*
 * Fetches the device type list through VideoService and publishes it in mDevices for observers to
 * read.
 */
package com.telrolio.social.ui.teach

import androidx.lifecycle.MutableLiveData
import com.telrolio.social.api.VideoService
import com.telrolio.social.bean.DeviceBean
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch

class TeachViewModel : BaseViewModel() {

    val mDevices by lazy {
        MutableLiveData<List<DeviceBean>>()
    }

    fun getDevices() {
        launch({
            mDevices.value = createApi(VideoService::class.java).getDeviceType().dataConvert()
        }, {
            // A failed call leaves mDevices unchanged and passes the error to showException with
            // the tag getDevices.
            showException(it, "getDevices")
        })
    }
}

package com.telrolio.socialbase.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.net.itplus.base.IViewModelAction
import com.net.itplus.base.event.BaseActionEvent
import com.telrolio.socialbase.net.errorCode

/**
 * The view models of the social pages. Each action goes to the page through actionLiveData, which
 * the page observes (BaseSocialActivity, BaseFragment.observeEvent).
 */
open class BaseViewModel : ViewModel(), IViewModelAction {

    override val actionLiveData: MutableLiveData<BaseActionEvent> = MutableLiveData()

    override fun loadFailure(actionType: String, code: Int, message: String) {
        actionLiveData.value = BaseActionEvent(BaseActionEvent.LOAD_FAILURE, code, message, actionType)
    }

    override fun loading() {
        loading("")
    }

    override fun loading(message: String) {
        actionLiveData.value = BaseActionEvent(BaseActionEvent.SHOW_LOADING, message = message)
    }

    override fun loadingComplete() {
        actionLiveData.value = BaseActionEvent(BaseActionEvent.LOADING_COMPLETE)
    }

    override fun showToast(message: String) {
        actionLiveData.value = BaseActionEvent(BaseActionEvent.SHOW_TOAST, message = message)
    }

    override fun finish() {
        actionLiveData.value = BaseActionEvent(BaseActionEvent.FINISH)
    }

    /**
     * A failed request of [actionType]: the page gets a load failure with the server's code, or
     * [NETWORK_ERROR] when the network could not be reached.
     */
    fun showException(e: Throwable, actionType: String = "") {
        loadFailure(actionType, errorCode(e), e.message ?: e.toString())
    }

    companion object {
        /** The failure code of an unreachable network (TeachActivity shows its picture for it). */
        const val NETWORK_ERROR = 4000
    }
}

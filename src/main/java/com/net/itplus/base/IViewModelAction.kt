/*
 * Declares the callbacks a view implements to answer view-model requests: show or hide loading,
 * report failures with a code, show toasts and finish.
 */
package com.net.itplus.base

import androidx.lifecycle.MutableLiveData

import com.net.itplus.base.event.BaseActionEvent

/**
 * 全局的ViewModel事件驱动到View的驱动接口类，可以让View继承此接口，实现结果的监听
 */

interface IViewModelAction {

    val actionLiveData:MutableLiveData<BaseActionEvent>

    //失败的时候会调用方法
    fun loadFailure(actionType:String,code:Int,message: String)

    //显示加载中
    fun loading()
    fun loading(message: String)

    //关闭显示加载中
    fun loadingComplete()

    //显示吐司消息
    fun showToast(message: String)
    //关闭页面的时候回调用
    fun finish()
}

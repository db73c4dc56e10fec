package com.net.itplus.base.event

/**
 * ViewModel事件定义类，里面包括了与View的事件交互
 * [action] 告诉View要做什么的动作
 * [code] 对应[action]这个动作会回来对应的错误码
 * [message] 显示Toast消息值或者弹窗时候的消息内容
 * [actionType] 用于标记对应的请求 例如listByAlias、cmdDevice 等动作标记是那个请求
 */
class BaseActionEvent(var action:Int, var code:Int = 0, var message:String?="",var actionType:String="") {

    /**
     * The action field holds one of these codes, so each code must stay distinct.
     */
    companion object {
        //显示加载中
        const val SHOW_LOADING = 1
        //关闭加载中
        const val LOADING_COMPLETE = 2
        //请求失败之后的错误信息返回
        const val LOAD_FAILURE = 3
        //显示toast弹窗等操作
        const val SHOW_TOAST = 4
        //界面finish
        const val FINISH = 5
        //网络异常
        const val LOAD_NETWORK_FAILURE = 6
    }

}

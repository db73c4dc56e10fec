/*
 * Callback that CommonThread.run invokes, on that thread, once its count passes the total.
 */
package com.telrolio.catchx.thread;

/**
 * 倒计时回调接口
 */
public interface CountDownInter {

    public void BckCountDown();
}

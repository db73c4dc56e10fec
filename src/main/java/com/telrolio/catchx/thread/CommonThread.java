/*
 * Counts seconds on its own thread and calls CountDownInter.BckCountDown once the count passes the
 * total. isStartSleep must be set true before start(), because run exits at once when it is false.
 * Setting it false from another thread (it is volatile) stops the loop after the current sleep.
 * countdown, Sumcountdown and the callback should all be set before starting.
 */
package com.telrolio.catchx.thread;

import android.util.Log;

public class CommonThread extends Thread {
    private CountDownInter countDownInter;

    private volatile boolean isStartSleep = false;

    /**
     * 倒计时用来，当前秒数的累加，配合sumcountdown使用
     */
    private int countdown = 0;
    /**
     * 总倒计时秒数
     */
    private int Sumcountdown = 0;

    public CountDownInter getCountDownInter() {
        return countDownInter;
    }

    public void setCountDownInter(CountDownInter countDownInter) {
        this.countDownInter = countDownInter;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getSumcountdown() {
        return Sumcountdown;
    }

    public void setSumcountdown(int sumcountdown) {
        Sumcountdown = sumcountdown;
    }

    public boolean isStartSleep() {
        return isStartSleep;
    }

    public void setStartSleep(boolean startSleep) {
        isStartSleep = startSleep;
    }

    @Override
    public void run() {
        super.run();
        // With countdown at 0 and a total of 3, the callback fires on the fifth pass, about four
        // seconds in; one more increment and sleep then run before the loop exits. An interrupt is
        // only printed, so it does not end the loop.
        while (isStartSleep()) {
            if (countdown > getSumcountdown()) {
                countDownInter.BckCountDown();
                setStartSleep(false);
            }
            try {
                Log.i("asdasdasdasdasd", "countdown=" + countdown);
                countdown = countdown + 1;
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

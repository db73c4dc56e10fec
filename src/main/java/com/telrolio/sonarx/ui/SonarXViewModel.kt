/*
 * Holds the sonar settings as LiveData for the UI to observe, and saves most of them through
 * SonarSpUtil. Most setters save first and then publish the value, but setSonarMode publishes
 * before it saves.
 */
package com.telrolio.sonarx.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarXViewModel : ViewModel() {

    val mSonarMode = MutableLiveData<Int>()
    val mSonarDeepAlarm = MutableLiveData<Int>()
    val mSonarFishAlarm = MutableLiveData<Boolean>()
    val mSonarFilterSmallFish = MutableLiveData<Boolean>()
    val mSonarOpenView = MutableLiveData<Boolean>()
    val mSonarDeepUnit = MutableLiveData<Int>()
    val mSonarTempUnit = MutableLiveData<Int>()

    /**
     * Every method here uses setValue, so each must be called on the main thread.
     */
    fun setSonarMode(mode: Int) {
        this.mSonarMode.value = mode
        SonarSpUtil.setSonarMode(mode)
    }

    /**
     * Nothing is saved here and the value is always 1, so observers get a fresh notification on
     * each call rather than a changed setting.
     */
    fun refreshSonarDeepAlarm() {
        mSonarDeepAlarm.value = 1
    }

    fun setSonarFishAlarm(isOpen: Boolean) {
        SonarSpUtil.setSonarAlarm(isOpen)
        mSonarFishAlarm.value = isOpen
    }

    fun setSonarFilterSmallFish(isOpen: Boolean) {
        SonarSpUtil.setSonarFilterSamllFish(isOpen)
        mSonarFilterSmallFish.value = isOpen
    }

    fun setSonarOpenView(isOpen: Boolean) {
        SonarSpUtil.setSoanrModelView(isOpen)
        mSonarOpenView.value = isOpen
    }

    fun setSonarDeepUnit(flag: Int) {
        SonarSpUtil.setSonarUnitDept(flag)
        mSonarDeepUnit.value = flag
    }

    fun setSonarTempUnit(flag: Int) {
        SonarSpUtil.setSonarUnitTemperature(flag)
        mSonarTempUnit.value = flag
    }
}

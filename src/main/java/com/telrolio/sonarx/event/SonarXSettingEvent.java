/*
 * Carries one boolean flag, isSetting, assigned only through the constructor.
 */
package com.telrolio.sonarx.event;

public class SonarXSettingEvent {
    public boolean isSetting;

    public SonarXSettingEvent(boolean isSetting) {
        this.isSetting = isSetting;
    }
}

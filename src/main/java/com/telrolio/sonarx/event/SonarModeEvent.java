/*
 * Carries a single int mode, assigned only by the constructor.
 */
package com.telrolio.sonarx.event;

public class SonarModeEvent {
    public int mode;

    public SonarModeEvent(int mode) {
        this.mode = mode;
    }
}

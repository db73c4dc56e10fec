/*
 * Carries one int field, unitType, set once by the constructor.
 */
package com.telrolio.sonarx.event;

public class DeepEvent {

    public int unitType;

    public DeepEvent(int type) {
        this.unitType = type;
    }
}

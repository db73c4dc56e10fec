/*
 * Declares two work-status constants; the enum holds no data or methods.
 */
package com.telrolio.catchx.catchxlin.enumState;

public enum WORKSTAT {
    WORK_READLY,
    WORK_ING;

}

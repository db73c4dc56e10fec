/*
 * Declares nine work-flag constants; the enum carries no data or methods.
 */
package com.telrolio.catchx.catchxlin.enumState;

public enum WORKFLAG {

    WORK_Mobudel,
    WORK_Shakx,
    WORK_ShakX_Plus,
    WORK_CATCHX_2,
    WORK_CATCHX_4,
    WORK_CATCHXPRO,
    WORK_SOANR_LINHUI,
    WORK_SONAR_BOHAI,
   WORK_LURA_MATE;


}

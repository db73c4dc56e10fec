package com.telrolio.sonarx.utils;

/**
 * Declaration order fixes each constant's ordinal, so inserting or reordering shifts ordinal() for
 * later ones.
 */
public  enum  WORKFLAG {
    WORK_Mobudel ,//BlueTooth 模式
    WORK_Shakx ,//ShakX 模式
    WORK_ShakX_Plus, //ShakX_Plus
    WORK_CATCHX_2 ,//CatchX 模式
    WORK_CATCHX_4 ,//CatchX 模式
    WORK_CATCHXPRO,//CatchXPro模式
    WORK_SOANR_LINHUI ,
    WORK_SONAR_BOHAI ,
    WORK_LURA_MATE

}

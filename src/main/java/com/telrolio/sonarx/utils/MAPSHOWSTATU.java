package com.telrolio.sonarx.utils;

/**
 * Declaration order fixes ordinal values; reordering changes ordinal() and compareTo results.
 */
public enum MAPSHOWSTATU {
    MAP_BIG,//在地图页面，地图显示大图
    MAP_SMLL,//不在地图页面，地图显示在雷达界面中
    MAP_BIG_Set//在地图页面，不显示地图，显示统计界面

}

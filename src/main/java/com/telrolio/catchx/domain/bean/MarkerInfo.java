/*
 * Holds one private int type field and declares no accessors or constructor.
 */
package com.telrolio.catchx.domain.bean;

public class MarkerInfo {

    /**
     * 定点类型
     */
    private int type;
}

/*
 * Declares four work-type constants, starting with TYPE_NOONE, with no fields or methods.
 */
package com.telrolio.catchx.catchxlin.enumState;

public enum  WORKTYPE {

    TYPE_NOONE,
    TYPE_CAST,
    TYPE_SONER_MULP,
    TYPE_SONER_REGION

}

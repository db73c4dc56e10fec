/*
 * Lists three map display states as plain enum constants with no fields.
 */
package com.telrolio.catchx.catchxlin.enumState;

public enum MAPSHOWSTATU {

    MAP_BIG,
    MAP_SMLL,
    MAP_BIG_Set;
}

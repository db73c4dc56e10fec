/*
 * Enumerates the two device kinds, CATCHX and SONAR.
 */
package com.telrolio.base.manager

enum class DRONEDEVICE {
    CATCHX,
    SONAR,      // 声呐
}

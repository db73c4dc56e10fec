/*
 * Exposes MAP_CAMERA_CODE to Java through the MapActivityKt facade class.
 */
@file:JvmName("MapActivityKt")

package com.telrolio.social.ui.map

const val MAP_CAMERA_CODE = 1

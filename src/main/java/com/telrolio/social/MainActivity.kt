package com.telrolio.social

/**
 * Two distinct codes, 0x111 (273) and 0x112 (274); keep them unequal.
 */
private const val CODE_DEVICE = 0x111
private const val CODE_MINE = 0x112

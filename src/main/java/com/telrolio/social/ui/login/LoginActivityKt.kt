/*
 * Holds the request code that the LoginActivity start overloads pass for results.
 */
package com.telrolio.social.ui.login

const val LOGGED_CODE = 0x999

/*
 * Supplies a new state flow of search text that starts empty.
 */
package com.telrolio.social.ui.weather

import kotlinx.coroutines.flow.MutableStateFlow

private object EtMapSearchFlowFactory : () -> MutableStateFlow<String> {
    override fun invoke(): MutableStateFlow<String> = MutableStateFlow("")
}

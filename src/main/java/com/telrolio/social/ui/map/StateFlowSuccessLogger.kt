/*
 * Terminal collector that only writes each received string to the debug log, labelled as success.
 */
package com.telrolio.social.ui.map

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal object StateFlowSuccessLogger : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(it: String) {
        Log.d("wu", "stateFlow:Success $it")
    }
}

/*
 * Wraps a downstream collector and forwards only non-empty strings, dropping empty ones silently.
 */
package com.telrolio.social.ui.map

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFailedCollector(private val collector: FlowCollector<String>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}

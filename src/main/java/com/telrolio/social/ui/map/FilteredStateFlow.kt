/*
 * Collects the source through FilteredStateCollector, so anyone collecting this flow receives only
 * its non-empty strings.
 */
package com.telrolio.social.ui.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredStateFlow(private val flow: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FilteredStateCollector(collector))
    }
}

/*
 * Builds a new MapSearchAdapter whenever invoked, as a no-argument function.
 */
package com.telrolio.social.ui.weather

import com.telrolio.social.adapter.MapSearchAdapter

private object SearchAdapterFactory : () -> MapSearchAdapter {
    override fun invoke(): MapSearchAdapter {
        return MapSearchAdapter()
    }
}

/*
 * Returns a fresh Forecast7dAdapter on each call as a function.
 */
package com.telrolio.social.ui.weather

import com.telrolio.social.adapter.Forecast7dAdapter

private object Forecast7dAdapterFactory : () -> Forecast7dAdapter {
    override fun invoke(): Forecast7dAdapter = Forecast7dAdapter()
}

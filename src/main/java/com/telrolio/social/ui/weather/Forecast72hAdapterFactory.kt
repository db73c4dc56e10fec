/*
 * Returns a fresh Forecast72hAdapter on every call as a no-argument function.
 */
package com.telrolio.social.ui.weather

import com.telrolio.social.adapter.Forecast72hAdapter

private object Forecast72hAdapterFactory : () -> Forecast72hAdapter {
    override fun invoke(): Forecast72hAdapter = Forecast72hAdapter()
}

/*
 * Checks the tide request signature two ways: against a fixed digest for known parameters, and end
 * to end through a local tide server. That server answers a correctly signed request and refuses
 * one whose parameters changed after signing. The second test points the shared Retrofit base URL
 * at the server's port before creating the service, and stops the server in finally.
 */
package com.telrolio.social.utils

import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.api.CommonService
import com.telrolio.stub.ApiServer
import com.telrolio.stub.TideApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherSignUtilTest {

    @Test
    fun signsTheSortedNonEmptyParametersWithTheKeyAppendedLeavingOutSign() {
        // Besides the four pairs that get signed, lang is empty and sign holds an old value; the
        // digest below shows that both are left out of the signed text.
        val params = hashMapOf(
            "t" to "1797500000", "publicid" to "YOUR_TIDE_PUBLIC_ID", "location" to "P2236",
            "date" to "20261217", "lang" to "", "sign" to "stale"
        )
        // md5("date=20261217&location=P2236&publicid=YOUR_TIDE_PUBLIC_ID&t=1797500000YOUR_TIDE_SIGN_KEY")
        assertEquals("a37331534123feedc399118566ad911a", WeatherSignUtil.getSignature(params, "YOUR_TIDE_SIGN_KEY"))
    }

    @Test
    fun theTideServiceTakesASignedRequestAndRefusesOneChangedAfterSigning() = runBlocking {
        val server = ApiServer(0)
        TideApi.register(server)
        server.start()
        try {
            RetrofitManager.getInstance().setBaseUrl("http://127.0.0.1:${server.port()}/")
            val api = RetrofitManager.getInstance().createApi(CommonService::class.java)
            val params = hashMapOf(
                "location" to "P2236", "date" to "20261217", "publicid" to "YOUR_TIDE_PUBLIC_ID",
                "t" to (System.currentTimeMillis() / 1000L).toString()
            )
            // The signature is taken before sign is put into the map, so it covers only the four
            // request pairs.
            params["sign"] = WeatherSignUtil.getSignature(params, "YOUR_TIDE_SIGN_KEY")
            val tide = api.getOceanTide(params)
            assertEquals("200", tide.code)
            assertEquals("2026-12-17T00:00+08:00", tide.tideHourly[0].fxTime)
            assertEquals(24, tide.tideHourly.size)

            // Changing date while keeping the old sign makes the signature stale, and the server
            // answers with code 401.
            params["date"] = "20261218"
            assertEquals("401", api.getOceanTide(params).code)
        } finally {
            server.stop()
        }
    }
}

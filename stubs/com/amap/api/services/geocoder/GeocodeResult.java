/*
 * Stand-in for AMap's GeocodeResult (com.amap.api.services.geocoder): the answer to a forward
 * geocoding, which the app asks for nowhere; the listener's form needs the type.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

/*
 * Stand-in for AMap's RegeocodeAddress (com.amap.api.services.geocoder): the address of a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String district;
    private final String formatAddress;

    RegeocodeAddress(String province, String district, String formatAddress) {
        this.province = province;
        this.district = district;
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}

/*
 * Stand-in for AMap's RegeocodeAddress (com.amap.api.services.geocoder): the address of a point.
 */
package com.amap.api.services.geocoder;

/**
 * Holds only province, city, city code, district and formatted address; AMap's also has township,
 * street number, nearby places.
 */
public class RegeocodeAddress {
    private final String province;
    private final String district;
    private final String formatAddress;
    private String city = "", cityCode = "";

    RegeocodeAddress(String province, String city, String cityCode, String district, String formatAddress) {
        this(province, district, formatAddress);
        this.city = city;
        this.cityCode = cityCode;
    }

    /** The city ("" for the cities that are provinces, as AMap answers). */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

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

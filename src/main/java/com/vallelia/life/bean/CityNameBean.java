package com.vallelia.life.bean;

import com.vallelia.common.net.BaseEntity;

import java.util.List;

/**
 * Location response wrapper; location stays null until it is set or filled by parsing.
 */
public class CityNameBean extends BaseEntity{


    private LocationBean location;

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * Mirrors the location response. Fields typed as Object take whatever shape parsing gives
     * them, commonly null, so callers must check the type before casting.
     */
    public static class LocationBean {

        /**
         * The coordinates default to 0.0 when absent, which cannot be told apart from a real zero
         * coordinate.
         */
        private double latitude;
        private double longitude;
        private String city;
        private LocaleBean locale;
        private Object neighborhood;
        private String adminDistrict;
        private Object adminDistrictCode;
        private String postalCode;
        private String postalKey;
        private String country;
        private String countryCode;
        /**
         * Holds a time zone identifier string as received; it is not checked against any time zone
         * list.
         */
        private String ianaTimeZone;
        private String displayName;
        private Object dstEnd;
        private Object dstStart;
        private Object dmaCd;
        private String placeId;
        /**
         * This primitive defaults to false when absent from the response.
         */
        private boolean disputedArea;
        private Object disputedCountries;
        private Object disputedCountryCodes;
        private Object disputedCustomers;
        private String canonicalCityId;
        private Object countyId;
        private String locId;
        private Object locationCategory;
        private Object pollenId;
        private String pwsId;
        private String regionalSatellite;
        private Object tideId;
        private String type;
        private Object zoneId;
        /**
         * Stays null if the key is absent; callers must check before iterating.
         */
        private List<Boolean> disputedShowCountry;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public LocaleBean getLocale() {
            return locale;
        }

        public void setLocale(LocaleBean locale) {
            this.locale = locale;
        }

        public Object getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(Object neighborhood) {
            this.neighborhood = neighborhood;
        }

        public String getAdminDistrict() {
            return adminDistrict;
        }

        public void setAdminDistrict(String adminDistrict) {
            this.adminDistrict = adminDistrict;
        }

        public Object getAdminDistrictCode() {
            return adminDistrictCode;
        }

        public void setAdminDistrictCode(Object adminDistrictCode) {
            this.adminDistrictCode = adminDistrictCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getPostalKey() {
            return postalKey;
        }

        public void setPostalKey(String postalKey) {
            this.postalKey = postalKey;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getIanaTimeZone() {
            return ianaTimeZone;
        }

        public void setIanaTimeZone(String ianaTimeZone) {
            this.ianaTimeZone = ianaTimeZone;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Object getDstEnd() {
            return dstEnd;
        }

        public void setDstEnd(Object dstEnd) {
            this.dstEnd = dstEnd;
        }

        public Object getDstStart() {
            return dstStart;
        }

        public void setDstStart(Object dstStart) {
            this.dstStart = dstStart;
        }

        public Object getDmaCd() {
            return dmaCd;
        }

        public void setDmaCd(Object dmaCd) {
            this.dmaCd = dmaCd;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public boolean isDisputedArea() {
            return disputedArea;
        }

        public void setDisputedArea(boolean disputedArea) {
            this.disputedArea = disputedArea;
        }

        public Object getDisputedCountries() {
            return disputedCountries;
        }

        public void setDisputedCountries(Object disputedCountries) {
            this.disputedCountries = disputedCountries;
        }

        public Object getDisputedCountryCodes() {
            return disputedCountryCodes;
        }

        public void setDisputedCountryCodes(Object disputedCountryCodes) {
            this.disputedCountryCodes = disputedCountryCodes;
        }

        public Object getDisputedCustomers() {
            return disputedCustomers;
        }

        public void setDisputedCustomers(Object disputedCustomers) {
            this.disputedCustomers = disputedCustomers;
        }

        public String getCanonicalCityId() {
            return canonicalCityId;
        }

        public void setCanonicalCityId(String canonicalCityId) {
            this.canonicalCityId = canonicalCityId;
        }

        public Object getCountyId() {
            return countyId;
        }

        public void setCountyId(Object countyId) {
            this.countyId = countyId;
        }

        public String getLocId() {
            return locId;
        }

        public void setLocId(String locId) {
            this.locId = locId;
        }

        public Object getLocationCategory() {
            return locationCategory;
        }

        public void setLocationCategory(Object locationCategory) {
            this.locationCategory = locationCategory;
        }

        public Object getPollenId() {
            return pollenId;
        }

        public void setPollenId(Object pollenId) {
            this.pollenId = pollenId;
        }

        public String getPwsId() {
            return pwsId;
        }

        public void setPwsId(String pwsId) {
            this.pwsId = pwsId;
        }

        public String getRegionalSatellite() {
            return regionalSatellite;
        }

        public void setRegionalSatellite(String regionalSatellite) {
            this.regionalSatellite = regionalSatellite;
        }

        public Object getTideId() {
            return tideId;
        }

        public void setTideId(Object tideId) {
            this.tideId = tideId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getZoneId() {
            return zoneId;
        }

        public void setZoneId(Object zoneId) {
            this.zoneId = zoneId;
        }

        public List<Boolean> getDisputedShowCountry() {
            return disputedShowCountry;
        }

        public void setDisputedShowCountry(List<Boolean> disputedShowCountry) {
            this.disputedShowCountry = disputedShowCountry;
        }

        /**
         * The locale parts are split over four fields; the comment below shows a sample where only
         * parts two and three are strings.
         */
        public static class LocaleBean {
            /**
             * locale1 : null
             * locale2 : en
             * locale3 : US
             * locale4 : null
             */

            private Object locale1;
            private String locale2;
            private String locale3;
            private Object locale4;

            public Object getLocale1() {
                return locale1;
            }

            public void setLocale1(Object locale1) {
                this.locale1 = locale1;
            }

            public String getLocale2() {
                return locale2;
            }

            public void setLocale2(String locale2) {
                this.locale2 = locale2;
            }

            public String getLocale3() {
                return locale3;
            }

            public void setLocale3(String locale3) {
                this.locale3 = locale3;
            }

            public Object getLocale4() {
                return locale4;
            }

            public void setLocale4(Object locale4) {
                this.locale4 = locale4;
            }
        }
    }

}

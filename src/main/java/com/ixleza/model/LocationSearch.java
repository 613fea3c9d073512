/*
 * Gson model of a geocoder reply. It holds a status and a list of results, each with address
 * components, a formatted address and a geometry whose location carries lat and lng. Fields are
 * private and reached only through the getters. Any part missing from the JSON stays null, so a
 * reader must check each level before going deeper.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of Google's geocoder reply, read through getters. */
public class LocationSearch {

    @SerializedName("status")
    private String status;
    /**
     * Null, not an empty list, when the reply has no results key.
     */
    @SerializedName("results")
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("address_components")
        private List<AddressComponent> addressComponents;
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("geometry")
        private Geometry geometry;

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class AddressComponent {
        @SerializedName("long_name")
        private String longName;
        /**
         * Type tags of the component, so parts of an address can be picked out by type rather than
         * by position.
         */
        @SerializedName("types")
        private List<String> types;

        public String getLongName() {
            return longName;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * A boxed Double, so a missing coordinate is null rather than 0.0, and unboxing it throws.
         */
        @SerializedName("lat")
        private Double lat;
        @SerializedName("lng")
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}

/*
 * Gson maps a response holding a success string, a message and a list of named groups, each
 * carrying Item entries with a city name and state and country ids. @Expose matters only when the
 * Gson instance excludes fields that lack it, and here every field carries it.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExploreModel implements Serializable {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("list")
    @Expose
    public java.util.List<List> list = null;
    @SerializedName("message")
    @Expose
    public String message;

    public class Item implements Serializable {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("state_id")
        @Expose
        public Integer stateId;
        @SerializedName("city_name")
        @Expose
        public String cityName;
        @SerializedName("country_id")
        @Expose
        public Integer countryId;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("modified")
        @Expose
        public String modified;

    }

    /**
     * The type name List shadows java.util.List inside this file, so collections here must be
     * written fully qualified as java.util.List.
     */
    public class List implements Serializable {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("items")
        @Expose
        public java.util.List<Item> items = null;

    }
}

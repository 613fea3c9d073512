/*
 * Gson maps a response listing saved places: a success string and an addplace array whose entries
 * carry contact details, status fields and timestamps.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetPlaceModel implements Serializable {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("addplace")
    @Expose
    public List<Addplace> addplace = null;


    public class Addplace implements Serializable {

        @SerializedName("id")
        @Expose
        public Integer id;
        /**
         * A boxed Integer, so it is null when the key is absent, and unboxing it into an int then
         * throws NullPointerException.
         */
        @SerializedName("customer_id")
        @Expose
        public Integer customerId;
        @SerializedName("contact_name")
        @Expose
        public String contactName;
        @SerializedName("contact_address")
        @Expose
        public String contactAddress;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON: a string stays a String, a
         * number becomes a Double such as 5.0, an object becomes a map, and JSON null leaves null.
         * Check the type before casting.
         */
        @SerializedName("contact_email")
        @Expose
        public Object contactEmail;
        @SerializedName("contact_time")
        @Expose
        public Object contactTime;
        @SerializedName("contact_phone")
        @Expose
        public String contactPhone;
        @SerializedName("owner_phone")
        @Expose
        public String ownerPhone;
        @SerializedName("comment")
        @Expose
        public String comment;
        @SerializedName("person_name")
        @Expose
        public Object personName;
        @SerializedName("status")
        @Expose
        public String status;     @SerializedName("status_type")
        @Expose
        public String status_type;
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("modified")
        @Expose
        public String modified;

    }

}

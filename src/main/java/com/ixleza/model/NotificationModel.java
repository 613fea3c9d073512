/*
 * Gson maps a notification list response: a status string and a Result holding a success code and
 * a notification array whose entries carry ids, title, content, status and timestamps.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationModel implements Serializable {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("result")
    @Expose
    public Result result;


    public class Notification implements Serializable {

        /**
         * Every id here is a boxed Integer. It is null when its key is absent, and unboxing null
         * throws NullPointerException. Comparing two Integers with == compares references, which
         * differ for equal values outside -128 to 127.
         */
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("resid")
        @Expose
        public Integer resid;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("order_id")
        @Expose
        public Integer orderId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("content")
        @Expose
        public String content;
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

    public class Result implements Serializable {

        @SerializedName("success")
        @Expose
        public Integer success;
        @SerializedName("notification")
        @Expose
        public List<Notification> notification = null;

    }


}

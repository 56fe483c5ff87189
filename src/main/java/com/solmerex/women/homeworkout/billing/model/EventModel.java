/*
 * Gson model of a sale event read from JSON. It holds an id and name, a list of original/sale key
 * pairs, text content, a country, three time values, and nested home, subscription and dialog
 * appearance objects. Keys missing from the JSON leave fields null or zero.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventModel {
    @SerializedName("event_id")
    public String evenId;
    @SerializedName("event_name")
    public String eventName;
    @SerializedName("product_values")
    public List<EventProductValue> listProduceValue;
    @SerializedName("content")
    public String content;
    @SerializedName("country")
    public String country;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("home")
    public EventHome home;
    @SerializedName("subscription")
    public EventSubscription subscription;
    @SerializedName("dialog")
    public EventDialog dialog;

    /**
     * Builds a one-line debug string of every field except the event id. The nested objects and
     * product values print in Object's default form, since their classes do not override toString.
     */
    @Override
    public String toString() {
        return "PurchaseInfo{" +
                "listProduceValue=" + listProduceValue +
                ", eventName='" + eventName + '\'' +
                ", content='" + content + '\'' +
                ", country='" + country + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", currentTime=" + currentTime +
                ", home=" + home +
                ", subscription=" + subscription +
                ", dialog=" + dialog +
                '}';
    }
}

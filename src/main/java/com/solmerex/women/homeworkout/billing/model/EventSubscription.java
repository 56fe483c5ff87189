/*
 * Gson model for subscription screen styling: start, end and text color strings and an image URL.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

public class EventSubscription {
    @SerializedName("start_color")
    public String startColor;
    @SerializedName("end_color")
    public String endColor;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("image_url")
    public String imageUrl;
}

/*
 * Gson model for dialog styling: start and end color strings plus an image URL.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

public class EventDialog {
    @SerializedName("start_color")
    public String startColor;
    @SerializedName("end_color")
    public String endColor;
    @SerializedName("image_url")
    public String imageUrl;
}

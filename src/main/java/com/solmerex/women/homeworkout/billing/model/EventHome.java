/*
 * Gson model holding only the home screen's image URL.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

public class EventHome {
    @SerializedName("image_url")
    public String imageUrl;
}

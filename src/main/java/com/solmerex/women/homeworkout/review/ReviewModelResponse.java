/*
 * Gson wrapper for a page of reviews: the average rating, the total count and the reviews under
 * list_data.
 */
package com.solmerex.women.homeworkout.review;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewModelResponse {

    @SerializedName(value = "avg_rating")
    public float avgRating;

    @SerializedName(value = "total_rating")
    public int totalRating;

    /**
     * Gson leaves this null when the JSON has no list_data key, so readers must check for null.
     */
    @SerializedName(value = "list_data")
    public List<ReviewModel> listReviewModel;

    @Override
    public String toString() {
        return "ReviewModelResponse{" +
                "avgRating=" + avgRating +
                ", totalRating=" + totalRating +
                ", listReviewModel=" + listReviewModel +
                '}';
    }
}

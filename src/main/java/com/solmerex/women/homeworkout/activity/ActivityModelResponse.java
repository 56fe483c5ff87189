/*
 * Gson shape of one page of activity results: the entries, whether more pages follow, and a
 * joined-member count.
 */
package com.solmerex.women.homeworkout.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityModelResponse {
    @SerializedName("list_data")
    public List<ActivityModel> listActivity;
    @SerializedName("is_load_more")
    public boolean isLoadMore;
    @SerializedName("total_joined")
    public int totalJoined;
}

/*
 * Gson model with two string lists, one for one-time purchases and one for subscriptions.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllKeyEvent {
    /**
     * The JSON key must be spelled exactly like this, split word included.
     */
    @SerializedName("one_time_pur_chase")
    public List<String> listOneTimePurchase;
    @SerializedName("subscriptions")
    public List<String> listSubscriptions;

}

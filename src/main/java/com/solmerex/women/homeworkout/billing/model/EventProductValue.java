/*
 * Pairs a product's original key with the key of its sale offer.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

public class EventProductValue {
    @SerializedName("original_key")
    public String originalKey;
    @SerializedName("sale_offer_key")
    public String saleOfferKey;
}

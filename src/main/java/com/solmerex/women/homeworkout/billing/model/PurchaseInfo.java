/*
 * Gson model of a purchase record mapped from snake_case JSON keys. It holds package name, sku,
 * order id, purchase time, numeric purchase state, user id, purchase token and signature; absent
 * keys leave strings null and numbers zero.
 */
package com.solmerex.women.homeworkout.billing.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseInfo {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("sku")
    public String sku;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("purchase_time")
    public long purchaseTime;
    @SerializedName("purchase_state")
    public int purchaseState;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("purchase_token")
    public String purchaseToken;
    @SerializedName("signature")
    public String signature;
}

/*
 * Holds a subscription type code, zero by default, and a purchased subscription id.
 */
package com.solmerex.women.homeworkout.billing.model;

public class BillingModel {
    public  int typeSubs =0;
    public String idPurchasedSub;
}

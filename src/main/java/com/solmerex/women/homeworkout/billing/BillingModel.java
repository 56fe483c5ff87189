/*
 * Plain holder of three integer type flags, each starting at 0, with a toString that lists all
 * three.
 */
package com.solmerex.women.homeworkout.billing;

public class BillingModel {
    public int typeRemoveAds =0 ;
    public int typeMonthly =0 ;
    public int type6Months =0 ;

    @Override
    public String toString() {
        return "BillingModel{" +
                "typeRemoveAds=" + typeRemoveAds +
                ", typeMonthly=" + typeMonthly +
                ", type6Months=" + type6Months +
                '}';
    }
}

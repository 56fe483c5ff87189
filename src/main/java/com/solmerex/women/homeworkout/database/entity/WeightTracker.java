/*
 * Plain holder for one body-weight reading: the weight, its Date and an int day key. It has no
 * Gson annotations, and the constructor takes weight, date and shortDay in the reverse of field
 * order.
 */
package com.solmerex.women.homeworkout.database.entity;

import java.util.Date;

public class WeightTracker {

    public int shortDay;
    public Date date;
    public double weight;

    public WeightTracker() {
    }

    public WeightTracker(double weight, Date date, int shortDay) {
        this.weight = weight;
        this.date = date;
        this.shortDay = shortDay;
    }

    @Override
    public String toString() {
        return "WeightTracker{" +
                "shortDay=" + shortDay +
                ", date=" + date +
                ", weight=" + weight +
                '}';
    }
}

/*
 * Holds a time span as a start and end value plus a flag marking it as relax time, all public and
 * mutable.
 */
package com.solmerex.women.homeworkout.setting;

public class GoogleFitModel {
    public long startTime;
    public long endTime;
    public boolean isRelax;

    public GoogleFitModel(long startTime, long endTime, boolean isRelax) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isRelax = isRelax;
    }
}

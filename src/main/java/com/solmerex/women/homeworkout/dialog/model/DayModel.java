/*
 * Holds one day for DayAdapter: two display strings shown as given, and the Date used for today,
 * future and past checks. The fields are set once in the constructor and have only getters.
 */
package com.solmerex.women.homeworkout.dialog.model;

import java.util.Date;

public class DayModel {
    private String dayOfWeek, dayOfMonth;
    private Date date;

    public DayModel(String dayOfWeek,String dayOfMonth, Date date) {
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public String toString() {
        return "DayModel{" +
                "dayOfWeek='" + dayOfWeek + '\'' +
                ", dayOfMonth='" + dayOfMonth + '\'' +
                ", date=" + date +
                '}';
    }
}

/*
 * Gson model of a user's profile settings: height, weight, image path, name, mail, age and unit.
 * Gson uses the no-arg constructor, so the defaults set there stay in place for any key the JSON
 * lacks.
 */
package com.solmerex.women.homeworkout.config;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import unnamed.AppDateUtils;

public class InfoConfigModel {
    @SerializedName("height")
    public double height;
    @SerializedName("uri")
    public String pathImage;
    @SerializedName("weight")
    public double weight;
    @SerializedName("name")
    public String name;
    @SerializedName("mail")
    public String mail;
    /**
     * Despite the name, the constructor fills this with a millisecond timestamp of a birth date,
     * not a count of years.
     */
    @SerializedName("age")
    public long age;
    @SerializedName("unit")
    public int unit;

    public InfoConfigModel() {
        height = 165;
        weight = 60;
        Calendar addDay = Calendar.getInstance();
        int birthday = 19940510; /*Birthday default*/
        // The date comes from AppDateUtils.parseDateInt; setTime followed by getTimeInMillis just
        // turns that Date into epoch milliseconds.
        addDay.setTime(AppDateUtils.parseDateInt(birthday));
        age = addDay.getTimeInMillis();
        // Unit starts at 0.
        unit = 0;
    }

    /**
     * Leaves out mail.
     */
    @Override
    public String toString() {
        return "InfoConfigModel{" +
                "height=" + height +
                ", pathImage='" + pathImage + '\'' +
                ", weight=" + weight +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", unit=" + unit +
                '}';
    }
}

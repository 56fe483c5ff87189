/*
 * Gson model of a user account: id, login entries, name, avatar path, email, gender code,
 * birthday, country, height, weight and join time. Because Gson calls the no-arg constructor, its
 * defaults survive for any key missing from the JSON.
 */
package com.solmerex.women.homeworkout.config;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

import unnamed.AppDateUtils;

public class UserModel {
    @SerializedName("id")
    public String id;
    /**
     * Each entry holds a login method and its id.
     */
    @SerializedName("login_info")
    public List<InfoLogin> InfoLogins;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String pathAvatar;
    @SerializedName("email")
    public String email;
    @SerializedName("gender")
    public int gender;
    /**
     * Epoch milliseconds, as the constructor shows.
     */
    @SerializedName("birthday")
    public long birthday;
    @SerializedName("country")
    public String country;
    @SerializedName("height")
    public double height;
    @SerializedName("weight")
    public double weight;
    @SerializedName("join_time")
    public long join_time; //thoi gian tao acc
    /**
     * Sets the birthday to the epoch milliseconds of a fixed default date, height to 165 and
     * weight to 60; other fields stay null or zero.
     */
    public UserModel() {
        Calendar addDay = Calendar.getInstance();
        int birthday = 19940510; /*Birthday default*/
        // Going through Calendar adds nothing beyond the Date's own time; getTimeInMillis returns
        // the same instant the parsed Date holds.
        addDay.setTime(AppDateUtils.parseDateInt(birthday));
        this.birthday = addDay.getTimeInMillis();
        height = 165;
        weight = 60;

    }

    /**
     * Prints every field; the login entries print in Object's default form since InfoLogin does
     * not override toString.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "id='" + id + '\'' +
                ", InfoLogins=" + InfoLogins +
                ", name='" + name + '\'' +
                ", pathAvatar='" + pathAvatar + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", country='" + country + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", join_time=" + join_time +
                '}';
    }
}

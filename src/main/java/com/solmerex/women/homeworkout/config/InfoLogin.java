/*
 * Gson model of one login entry: a method string and a login id.
 */
package com.solmerex.women.homeworkout.config;

import com.google.gson.annotations.SerializedName;

public class InfoLogin {
    @SerializedName("method")
    public String method;
    @SerializedName("login_id")
    public String id;
}

/*
 * Holds five int values, one per body area, all starting at 0. The type has no Gson annotations,
 * so any serializer sees the field names as they are.
 */
package com.solmerex.women.homeworkout.config;

public class Interest {
    public Interest() {
    }
    public  int fullBody = 0;

    public  int abs= 0;

    public  int butt= 0;

    public  int arm= 0;

    public  int leg= 0;

    @Override
    public String toString() {
        return "Interest{" +
                "fullBody=" + fullBody +
                ", abs=" + abs +
                ", butt=" + butt +
                ", arm=" + arm +
                ", leg=" + leg +
                '}';
    }
}

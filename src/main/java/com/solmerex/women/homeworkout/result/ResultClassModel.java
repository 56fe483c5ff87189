package com.solmerex.women.homeworkout.result;

public class ResultClassModel {
    /**
     * Use to store exercise information of each class at results screens
     */
    public String idMovement = "", dayId = "", repUnit = "", nameMovement = "";
    /**
     * Strings default to empty and numbers to zero, so no field starts null.
     */
    public int exerciseIndex = 0, repValue = 0, restTime = 0, timePerRep = 0;
    public double metMovement = 0;
}

package com.solmerex.women.homeworkout.statistics;

/**
 * One entry of the statistics class filter: a class id (null for all classes) and its name.
 */
public class ChooseClassModel {
    public String classId;
    public String className;
    public boolean statusForcus;

    public ChooseClassModel(String classId, String className) {
        this.classId = classId;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setStatusForcus(boolean statusForcus) {
        this.statusForcus = statusForcus;
    }
}

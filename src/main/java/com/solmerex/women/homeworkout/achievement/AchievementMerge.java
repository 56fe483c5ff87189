/*
 * Plain data holder for one completed class: its id and name, completion times, exercise and time
 * totals, level and day index.
 */
package com.solmerex.women.homeworkout.achievement;

import unnamed.StringUtils;

public class AchievementMerge {

    public String classId;
    public String className;
    public long timeComplete;
    public long timeCompleteClass;
    public int totalExercise;
    public int totalTime;
    public int classLevel;
    public int dayIndex;

    /**
     * Builds a one-line text of the fields. classLevel and dayIndex are not included in it.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newStringBuilder("AchievementMerge{classId='");
        StringUtils.appendQuotedValue(builder, classId, '\'', ", className='");
        StringUtils.appendQuotedValue(builder, className, '\'', ", timeComplete=");
        return builder.append(timeComplete).append(", timeCompleteClass=").append(timeCompleteClass)
                .append(", totalExercise=").append(totalExercise).append(", totalTime=").append(totalTime)
                .append('}').toString();
    }
}

/*
 * Plain holder for one plan group: an id, a display name and its classes, with getters and setters
 * and no checks. GroupPlanAdapter treats a null or empty name as an ad row, and a null or empty
 * class list as a group with no nested cards.
 */
package com.solmerex.women.homeworkout.plan;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;

import java.util.List;

public class GroupPlanModel {
    private String groupId;
    private String groupName;
    private List<ClassOverall> listClassOverall;

    public GroupPlanModel() {
    }

    public GroupPlanModel(String groupId, String groupName, List<ClassOverall> listClassOverall) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.listClassOverall = listClassOverall;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ClassOverall> getListClassOverall() {
        return listClassOverall;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setListClassOverall(List<ClassOverall> listClassOverall) {
        this.listClassOverall = listClassOverall;
    }
}

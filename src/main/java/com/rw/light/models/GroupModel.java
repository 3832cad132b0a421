/*
 * Data holder for one group row; id stays null until an insert sets it, and a changed groupId is
 * saved back with an update.
 */
package com.rw.light.models;

/**
 * 灯具分组
 */
public class GroupModel {

    private Long id;
    private String groupId;

    public GroupModel(Long id, String groupId) {
        this.id = id;
        this.groupId = groupId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

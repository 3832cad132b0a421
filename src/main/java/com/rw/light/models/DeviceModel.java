/*
 * Data holder for one light row. id is the database key and stays null until an insert assigns the
 * rowid. deviceId and groupId are free text with no uniqueness, so one device can sit in several
 * groups.
 */
package com.rw.light.models;

/**
 * 灯具
 */
public class DeviceModel {

    private Long id;
    private String deviceId;
    private String groupId;

    public DeviceModel(Long id, String deviceId, String groupId) {
        this.id = id;
        this.deviceId = deviceId;
        this.groupId = groupId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

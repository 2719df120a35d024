package com.gallania.amazing.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * What the app remembers per user on this phone: when the daily dialog was last shown.
 */
@Entity
public class ConfigInfo {

    /**
     * ObjectBox treats id 0 as a new object and assigns the id on the first put.
     */
    @Id
    long id;
    long uid;
    long lastSignTime;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }
}

/*
 * Serializable record for a lift: a UUID, a name, a maximum floor count and a location held as
 * float latitude and longitude, read and written through plain getters and setters.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;
import java.util.UUID;

public class LiftManager implements Serializable {

    public UUID lifeId;
    public String liftName;
    public int max_floors;
    /**
     * Float keeps about seven significant decimal digits, so finer detail of a double coordinate
     * is lost when stored here.
     */
    public float latitude;
    public float longitude;

    public LiftManager() {
    }

    public float getLatitude() {
        return latitude;
    }

    public UUID getLifeId() {
        return lifeId;
    }

    public String getLiftName() {
        return liftName;
    }

    public float getLongitude() {
        return longitude;
    }

    public int getMax_floors() {
        return max_floors;
    }


    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLifeId(UUID lifeId) {
        this.lifeId = lifeId;
    }

    public void setLiftName(String liftName) {
        this.liftName = liftName;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMax_floors(int max_floors) {
        this.max_floors = max_floors;
    }
}

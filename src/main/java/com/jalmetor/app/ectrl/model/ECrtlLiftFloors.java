/*
 * Serializable record for one lift floor button, pairing a numeric button id and display name with
 * a floor identifier and a MAC address string. The no-argument constructor leaves every field at
 * its default, so callers fill it through the setters.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;

public class ECrtlLiftFloors implements Serializable {
    /**
     * Defaults to 0 until set, since an int has no null state.
     */
    public int liftButtonId;
    public String liftButtonName;
    public String floorUniqueId;
    public String floorIdMACAddress;

    public ECrtlLiftFloors() {
    }

    public String getFloorIdMACAddress() {
        return floorIdMACAddress;
    }

    public String getFloorUniqueId() {
        return floorUniqueId;
    }

    public int getLiftButtonId() {
        return liftButtonId;
    }

    public String getLiftButtonName() {
        return liftButtonName;
    }

    public void setFloorIdMACAddress(String floorIdMACAddress) {
        this.floorIdMACAddress = floorIdMACAddress;
    }

    public void setFloorUniqueId(String floorUniqueId) {
        this.floorUniqueId = floorUniqueId;
    }

    public void setLiftButtonId(int liftButtonId) {
        this.liftButtonId = liftButtonId;
    }

    public void setLiftButtonName(String liftButtonName) {
        this.liftButtonName = liftButtonName;
    }
}

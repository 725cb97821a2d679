/*
 * Serializable aggregate tying one lift and one controller device to a list of floor button
 * records, so the three travel together when the object is serialized.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ECtrlLiftManager implements Serializable {
    public LiftManager liftManager;
    public ECtrlDevMaster eCtrlDevMaster;
    /**
     * Stored as given, so the caller's list and this field share one ArrayList; it stays null
     * until set.
     */
    public ArrayList<ECrtlLiftFloors> lstECrtlLiftFloors;

    public ECtrlLiftManager() {
    }

    public LiftManager getLiftManager() {
        return liftManager;
    }

    public ArrayList<ECrtlLiftFloors> getLstECrtlLiftFloors() {
        return lstECrtlLiftFloors;
    }

    public ECtrlDevMaster geteCtrlDevMaster() {
        return eCtrlDevMaster;
    }

    public void setLiftManager(LiftManager liftManager) {
        this.liftManager = liftManager;
    }

    public void setLstECrtlLiftFloors(ArrayList<ECrtlLiftFloors> lstECrtlLiftFloors) {
        this.lstECrtlLiftFloors = lstECrtlLiftFloors;
    }

    public void seteCtrlDevMaster(ECtrlDevMaster eCtrlDevMaster) {
        this.eCtrlDevMaster = eCtrlDevMaster;
    }
}

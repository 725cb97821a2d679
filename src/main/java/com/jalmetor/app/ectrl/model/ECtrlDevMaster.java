/*
 * Serializable description of one controller device: a UUID id, model and serial numbers, a MAC
 * address, and Wi-Fi SSID, SSID security type and password strings. Fields are public and also
 * exposed through getters and setters; the empty constructor leaves all of them null.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;
import java.util.UUID;

public class ECtrlDevMaster implements Serializable {
    /**
     * Null until seteCtrlDevId is called; nothing here generates a UUID.
     */
    public UUID eCtrlDevId;
    public String eCtrlDevModelNo;
    public String eCtrlDevSerialNo;
    public String eCtrlDevMAC;
    public String eCtrlDevSSID;
    public String eCtrlDevSSIDSecType;
    /**
     * Held as a plain string and carried along whenever the object is serialized.
     */
    public String eCtrlDevPassword;

    public ECtrlDevMaster() {
    }

    public UUID geteCtrlDevId() {
        return eCtrlDevId;
    }

    public String geteCtrlDevMAC() {
        return eCtrlDevMAC;
    }

    public String geteCtrlDevModelNo() {
        return eCtrlDevModelNo;
    }

    public String geteCtrlDevPassword() {
        return eCtrlDevPassword;
    }

    public String geteCtrlDevSSID() {
        return eCtrlDevSSID;
    }

    public String geteCtrlDevSSIDSecType() {
        return eCtrlDevSSIDSecType;
    }

    public String geteCtrlDevSerialNo() {
        return eCtrlDevSerialNo;
    }

    public void seteCtrlDevId(UUID eCtrlDevId) {
        this.eCtrlDevId = eCtrlDevId;
    }

    public void seteCtrlDevMAC(String eCtrlDevMAC) {
        this.eCtrlDevMAC = eCtrlDevMAC;
    }

    public void seteCtrlDevModelNo(String eCtrlDevModelNo) {
        this.eCtrlDevModelNo = eCtrlDevModelNo;
    }

    public void seteCtrlDevPassword(String eCtrlDevPassword) {
        this.eCtrlDevPassword = eCtrlDevPassword;
    }

    public void seteCtrlDevSSID(String eCtrlDevSSID) {
        this.eCtrlDevSSID = eCtrlDevSSID;
    }

    public void seteCtrlDevSSIDSecType(String eCtrlDevSSIDSecType) {
        this.eCtrlDevSSIDSecType = eCtrlDevSSIDSecType;
    }

    public void seteCtrlDevSerialNo(String eCtrlDevSerialNo) {
        this.eCtrlDevSerialNo = eCtrlDevSerialNo;
    }
}

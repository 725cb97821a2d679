/*
 * Gathers details of the running device when constructed: the Android ID, a display name built
 * from manufacturer and model, the OS release, the Wi-Fi MAC address and the app's version name.
 * The ID, Wi-Fi and version lookups go through the eCtrlApp singleton inside their own try blocks,
 * so if that instance is not yet set, or a lookup throws, the field stays null and construction
 * still completes. The getters and setters then read or replace each value.
 */
package com.jalmetor.app.ectrl.model;

import app.textutil.StringCaseUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.jalmetor.app.ectrl.eCtrlApp;

import timber.log.Timber;

public class DeviceInfoModel {
    public String deviceId;
    public String deviceName;
    /**
     * Like imei, this is not filled by the constructor; it stays null until its setter is called.
     */
    public String devUniqueId;
    public String deviceVersion;
    public String osType;
    public String imei;
    public String wifiAddress;
    public String appVersion;

    public DeviceInfoModel() {

        // Stays null when the settings lookup throws; this failure is swallowed without any log
        // entry.
        String andriod_id = null;
        try {
            ContentResolver contentResolver=eCtrlApp.getInstance().getApplicationContext().getContentResolver();
            andriod_id = Settings.Secure.getString(contentResolver,
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        setDeviceId(andriod_id);

        String deviceNamee;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive; e.g. manufacturer "Google" with model "Google Pixel"
        // uses the model alone, while model "Pixel 7" gives the capitalized manufacturer, a space,
        // then "Pixel 7".
        if (model.startsWith(manufacturer)) {
            deviceNamee=StringCaseUtils.capitalize(model);
        } else {
            deviceNamee=StringCaseUtils.capitalize(manufacturer) + " " + model;
        }

        setDeviceName(deviceNamee);

        setDeviceVersion(Build.VERSION.RELEASE);

        setOsType("Android");

        // A failure anywhere in this chain, including a missing Wi-Fi service, is logged and
        // leaves the address null.
        String macAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) eCtrlApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo   wInfo = wifiManager.getConnectionInfo();
            macAddress = wInfo.getMacAddress();
        } catch (Exception e) {
            Timber.e("getWifiAddress" + e.getLocalizedMessage());
        }
        setWifiAddress(macAddress);


        String ver=null;
        try {
            PackageInfo pInfo;
            // Flags 0 requests no extra package details; only versionName is read.
            pInfo = eCtrlApp.getInstance().getPackageManager().getPackageInfo(eCtrlApp.getInstance().getPackageName(), 0);
            ver = pInfo.versionName;
        } catch (Exception e) {
            Timber.e("getAppVersion" + " - Expception" + e.getLocalizedMessage());
        }
        setAppVersion(ver);

    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevUniqueId() {
        return devUniqueId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getOsType() {
        return osType;
    }

    public String getWifiAddress() {
        return wifiAddress;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevUniqueId(String devUniqueId) {
        this.devUniqueId = devUniqueId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setWifiAddress(String wifiAddress) {
        this.wifiAddress = wifiAddress;
    }

}

/*
 * Shows the app version for three seconds, then opens MainActivity when the introstatus preference
 * is true and IntroActivity otherwise, and finishes itself. The delayed open is posted on a
 * Handler in onCreate and reads preferences, which onDestroy clears.
 */
package com.jalmetor.app.ectrl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.diagnostics.SettingsStore;

/**
 * Splash Activity.
 */
public final class SplashActivity extends Activity  {

    public Unbinder unbinder;
    /**
     * Starts empty; onCreate fills it from str_app_version using the package's version name.
     */
    public String versionName = "";
    public SettingsStore preferences;
    public Handler handler;

    @BindView(R.id.txtVersion)
    public TextView txtVersion;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        preferences=new SettingsStore(this);

        // getAppVersionName returns null when the lookup fails, and that null is what gets
        // formatted.
        versionName = getResources().getString(R.string.str_app_version, getAppVersionName());
        txtVersion.setText( versionName);


        // Created on the main thread, so the posted run also executes there.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = null;
                // A missing key reads as false, so a first launch goes to the intro screens.
                boolean introScreensVisited=preferences.preferences.getBoolean("introstatus", false);

                if(introScreensVisited) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }
                else
                {
                    intent = new Intent(SplashActivity.this, IntroActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }
        }, 3000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        versionName = null;
        preferences=null;
        // Drops the pending open, which reads preferences, so leaving early opens nothing.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * @return app's version name.
     */
    private String getAppVersionName() {
        PackageInfo pInfo = null;
        String version = null;
        try {
            // Reads the version from the application instance's package info; any failure is
            // printed and the method returns null.
            pInfo = eCtrlApp.getInstance().getPackageManager()
                    .getPackageInfo(eCtrlApp.getInstance().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}

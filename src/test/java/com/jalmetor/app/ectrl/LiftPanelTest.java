/*
 * Robolectric tests of the lift panel against a local lift controller server. Each button's press
 * must arrive with its lift value and JSON headers, an unreachable controller must only be logged,
 * and opening the panel must join the controller's wifi. openPanel stores the base URL and waits
 * for Dexter before a test presses anything.
 */
package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;

import app.diagnostics.SettingsStore;
import app.net.ApiClientFactory;

import java.util.ArrayList;
import java.util.List;

import liftcontroller.LiftControllerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class LiftPanelTest {

    static MainActivity openPanel(String baseUrl) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new SettingsStore(RuntimeEnvironment.getApplication()).editor.putString("baseUrl", baseUrl).commit();
        // The API client is cached statically; clearing it makes the panel build a new one for the
        // URL just stored.
        ApiClientFactory.retrofit = null;
        MainActivity panel = Robolectric.setupActivity(MainActivity.class);
        Await.dexterIdle();
        return panel;
    }

    @Test
    public void pressesReachTheControllerWithJsonHeaders() throws Exception {
        try (LiftControllerServer controller = new LiftControllerServer()) {
            MainActivity panel = openPanel(controller.baseUrl());
            assertEquals("Northwind Elevator", panel.txtLiftName.getText().toString());
            View[] buttons = {panel.imgFLoor1, panel.imgFLoor3, panel.imgFLoor5, panel.imgFLoorG,
                    panel.findViewById(R.id.imgDO), panel.findViewById(R.id.imgDC)};
            // The expected lift value for each button, in order: floors 1, 3 and 5, the ground
            // floor as 0, and 100 and 101 for the two buttons looked up by id.
            int[] lifts = {1, 3, 5, 0, 100, 101};
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].performClick();
                // Each press adds one call, so waiting for i + 1 calls pairs press i with call i.
                int calls = i + 1;
                Await.until(() -> controller.calls.size() == calls);
                LiftControllerServer.Call call = controller.calls.get(i);
                assertEquals(lifts[i], call.lift);
                assertEquals("application/json", call.headers.getFirst("Accept"));
                assertEquals("application/json", call.headers.getFirst("Content-Type"));
            }
        }
    }

    @Test
    public void anUnreachableControllerIsLoggedAndTheScreenStays() throws Exception {
        List<String> logged = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        String closed;
        // The server is closed at once, leaving a base URL where nothing listens, so the press
        // fails to connect.
        try (LiftControllerServer gone = new LiftControllerServer()) {
            closed = gone.baseUrl();
        }
        MainActivity panel = openPanel(closed);
        panel.imgFLoor1.performClick();
        Await.until(() -> logged.stream().anyMatch(m -> m.startsWith("response") && m.contains("127.0.0.1")));
        // Removes the recorder so it does not collect logs in later tests.
        Timber.uprootAll();
        assertFalse(panel.isFinishing());
    }

    @Test
    public void joinsTheControllersWifi() throws Exception {
        // Port 1 is never contacted here; the test checks only the wifi setup done when the panel
        // opens.
        MainActivity panel = openPanel("http://127.0.0.1:1/");
        WifiManager wifi = (WifiManager) panel.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        assertTrue(wifi.isWifiEnabled());
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"LIFTCNTRL\"", network.SSID);
        assertEquals("\"YOUR_WIFI_PASSWORD\"", network.preSharedKey);
        // The added network uses WPA-PSK, and it is the network the panel then enabled.
        assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(network.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }
}

/*
 * Drives a lift-control screen. onCreate builds a fixed lift model in memory: one controller
 * device, five floor entries and a lift record. It then binds the views, asks for location
 * permission through Dexter on a background thread, tries to join a preset WPA network and starts
 * a BLE scan. Each strong scan result goes to onBleDeviceFound, which compares its MAC with the
 * controller's and the floors' MACs to switch panels and pick selectedFloor. Button taps pass
 * through onClick to sendFloorRequest, whose observers collect in disposables, while onResume and
 * onPause start and stop the scan through the shared scanSubscription field.
 */
package com.jalmetor.app.ectrl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatActivity;

import ble.support.scan.util.ScanRequirements;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.app.ectrl.model.ECrtlLiftFloors;
import com.jalmetor.app.ectrl.model.ECtrlDevMaster;
import com.jalmetor.app.ectrl.model.ECtrlLiftManager;
import com.jalmetor.app.ectrl.model.LiftManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.scan.MainActivityClearTask;
import app.scan.ScanStub;
import app.api.LiftService;
import app.diagnostics.ScanErrors;
import app.net.ApiClientFactory;

/**
 * Acts as the click listener for every floor and door button; the barcode button has its own
 * listener instead.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    @BindView(R.id.txtLiftName)
    public AppCompatTextView txtLiftName;

    @BindView(R.id.imgFLoor1)
    public AppCompatImageView imgFLoor1;
    @BindView(R.id.imgFLoor2)
    public AppCompatImageView imgFLoor2;
    @BindView(R.id.imgFLoor3)
    public AppCompatImageView imgFLoor3;
    @BindView(R.id.imgFLoor4)
    public AppCompatImageView imgFLoor4;
    @BindView(R.id.imgFLoor5)
    public AppCompatImageView imgFLoor5;
    @BindView(R.id.imgFLoorG)
    public AppCompatImageView imgFLoorG;
    /**
     * Sends the floor picked by the last matching beacon; see onClick.
     */
    @BindView(R.id.imgCurrentFloor)
    public AppCompatImageView imgCurrentFloor;
    /**
     * Shown only when the strongest nearby device is the lift's own controller.
     */
    @BindView(R.id.llMainControl)
    public LinearLayout llMainControl;
    /**
     * Hidden in onCreate and shown once a strong device other than the controller is seen, whether
     * or not it matches a floor.
     */
    @BindView(R.id.llOutSingle)
    public LinearLayout llOutSingle;
    @BindView(R.id.fabBarcodeScan)
    public FloatingActionButton fabBarcodeScan;

    /**
     * Holds the floor-request observers so they are grouped in one container; onDestroy disposes
     * it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Taken from eCtrlApp in onCreate and used both for the scan-permission test and for the scan
     * itself.
     */
    public RxBleClient rxBleClient;
    /**
     * Read on every barcode tap by requestCameraPermission, so it must be assigned before the
     * first tap; onCreate does that.
     */
    public PermissionListener cameraPermissionListener;
    public PermissionListener locationPermissionListener;

    public WifiManager wifiManager;
    /**
     * Holds the in-memory model built in onCreate; onBleDeviceFound reads the controller MAC and
     * the floor list from it.
     */
    public ECtrlLiftManager liftManager;
    /**
     * Observer of the running BLE scan, set by startBleScan and disposed in onPause.
     */
    public Disposable scanSubscription;
    /**
     * Shows either "Inside Lift" or the matched floor's button name.
     */
    public AppCompatTextView floorIdText;
    public ScanStub helper;

    /**
     * floor matched by the last BLE scan result
     */
    public ECrtlLiftFloors selectedFloor;
    /**
     * Stays 0 until a floor beacon matches; until then the current-floor button sends nothing.
     */
    public int selectedFloorButtonId = 0;

    /**
     * Only asks for camera permission; the barcode screen is opened by cameraPermissionListener
     * once the permission is granted.
     */
    public View.OnClickListener barcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestCameraPermission(MainActivity.this);
        }
    };
    /**
     * Runs the Dexter check on a new thread with onSameThread, so the listener's callbacks run on
     * that new thread.
     */
    public static void requestCameraPermission(MainActivity activity) {
        new Thread(() -> Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA).withListener(activity.cameraPermissionListener)
                .withErrorListener(null)
                .onSameThread()
                .check()).start();
    }

    /**
     * Order matters: views are bound before txtLiftName and the click listeners are used, and
     * liftManager and rxBleClient are set before the scan that reads them is started at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        rxBleClient = eCtrlApp.getRxBleClient(this);
        helper = new ScanStub();

        // The controller entry's MAC is the one onBleDeviceFound treats as being inside the lift.
        ECtrlLiftManager ectCtrlLiftManager=new ECtrlLiftManager();
        ECtrlDevMaster eCtrlDevMaster=new ECtrlDevMaster();
        eCtrlDevMaster.seteCtrlDevModelNo("DevTest1233");
        eCtrlDevMaster.seteCtrlDevPassword("YOUR_WIFI_PASSWORD");
        eCtrlDevMaster.seteCtrlDevSSID("LIFTCNTRL");
        eCtrlDevMaster.seteCtrlDevMAC("D4:30:BE:FA:49:91");

        ectCtrlLiftManager.seteCtrlDevMaster(eCtrlDevMaster);

        // onBleDeviceFound takes the first floor whose MAC matches, so the fourth and fifth
        // entries, which share a MAC, always resolve to button id 4 and never 5.
        ArrayList<ECrtlLiftFloors> lstFloors=new ArrayList();

        // The button id is the code sent for the current-floor button; the button name is only
        // displayed in floorIdText.
        ECrtlLiftFloors floorInfo=new ECrtlLiftFloors();
        floorInfo.setFloorUniqueId("Gbnm");
        floorInfo.setLiftButtonId(1);
        floorInfo.setLiftButtonName("1");
        floorInfo.setFloorIdMACAddress("D4:BE:CD:A6:D7:3A");
        lstFloors.add(floorInfo);

         floorInfo=new ECrtlLiftFloors();
        floorInfo.setFloorUniqueId("nvZa");
        floorInfo.setLiftButtonId(2);
        floorInfo.setLiftButtonName("2");
        floorInfo.setFloorIdMACAddress("F7:E7:A3:26:2C:D5");
        lstFloors.add(floorInfo);



        floorInfo=new ECrtlLiftFloors();
        floorInfo.setFloorUniqueId("vJn6");
        floorInfo.setLiftButtonId(3);
        floorInfo.setLiftButtonName("3");
        floorInfo.setFloorIdMACAddress("SS");
        lstFloors.add(floorInfo);


        floorInfo=new ECrtlLiftFloors();
        floorInfo.setFloorUniqueId("xyxf");
        floorInfo.setLiftButtonId(4);
        floorInfo.setLiftButtonName("1");
        floorInfo.setFloorIdMACAddress("AA");
        lstFloors.add(floorInfo);


        floorInfo=new ECrtlLiftFloors();
        floorInfo.setFloorUniqueId("xyxf");
        floorInfo.setLiftButtonId(5);
        floorInfo.setLiftButtonName("1");
        floorInfo.setFloorIdMACAddress("AA");
        lstFloors.add(floorInfo);

       ectCtrlLiftManager.setLstECrtlLiftFloors(lstFloors);

        // Only the lift name is read back here, to fill txtLiftName.
        LiftManager manager=new LiftManager();
        manager.setLiftName("Northwind Elevator");
        manager.setMax_floors(5);
        ectCtrlLiftManager.setLiftManager(manager);
        // Assigned before startBleScan runs below, so scan results always find the model in place.
        liftManager=ectCtrlLiftManager;



        txtLiftName.setText(ectCtrlLiftManager.getLiftManager().getLiftName());

        // Starts in the no-beacon state: neither panel changes until a strong device is seen.
        llOutSingle.setVisibility(View.GONE);

        // The door buttons are kept only as locals, since only their clicks are needed.
        AppCompatImageView imgBtnDO = findViewById(R.id.imgDO);
        AppCompatImageView imgBtnDC = findViewById(R.id.imgDC);
        floorIdText = findViewById(R.id.txtFloorID);
        // The application context keeps the manager independent of this activity's lifetime.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);




        imgFLoor1.setOnClickListener(this);
        imgFLoor2.setOnClickListener(this);
        imgFLoor3.setOnClickListener(this);
        imgFLoor4.setOnClickListener(this);
        imgFLoor5.setOnClickListener(this);

        imgFLoorG.setOnClickListener(this);
        imgCurrentFloor.setOnClickListener(this);

        imgBtnDO.setOnClickListener(this);
        imgBtnDC.setOnClickListener(this);

        fabBarcodeScan.setOnClickListener(barcodeClickListener);

       // Granting needs no action here; the scan start below relies on rxBleClient's own
       // permission test.
       locationPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showToast(MainActivity.this, "Location permission is required");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues straight to the system dialog without showing a rationale first.
                token.continuePermissionRequest();
            }
        };

        // request location permission
        new Thread(() -> Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(locationPermissionListener)
                .withErrorListener(null)
                .onSameThread()
                .check()).start();

        cameraPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent intent = new Intent(MainActivity.this, BarcodeActivity.class);
                // Request code 100 reaches onActivityResult, which only forwards it to the
                // superclass.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showToast(MainActivity.this, "Camera Permission is required for scannng barcode");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        // If Wi-Fi still reports off right after this call, the else branch only shows a toast and
        // no network is added.
        wifiManager.setWifiEnabled(true);

        // connect to the lift controller's Wi-Fi network
        if (wifiManager.isWifiEnabled()) {
            if(wifiManager.isWifiEnabled() == false)
            {
                wifiManager.setWifiEnabled(true);
            }

            // Allowing both WPA and RSN with TKIP or CCMP ciphers lets the network join whichever
            // of these the access point uses.
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // WifiConfiguration expects the network name wrapped in double quotes.
            wifiConfig.SSID = String.format("\"%s\"", "LIFTCNTRL");
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedKeyManagement.set( WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            // an ASCII passphrase has to be enclosed in double quotes
            wifiConfig.preSharedKey = String.format("\"%s\"", "YOUR_WIFI_PASSWORD");

            // Disconnecting, then enabling with disableOthers set to true, makes reconnect join
            // this network rather than the previous one.
            int netId = wifiManager.addNetwork(wifiConfig);
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        } else {
            Toast.makeText(getBaseContext(), "WiFi is not turned on", Toast.LENGTH_LONG).show();
        }

            // The first onResume after this call finds a subscription already present and keeps
            // it.
            if (hasScanSubscription()) {
                scanSubscription.dispose();
            } else {
                // Without scan permission, ScanRequirements.request is asked to obtain it and no
                // scan starts now; onResume checks again later.
                if (rxBleClient.isScanRuntimePermissionGranted()) {
                    startBleScan();
                } else {
                    ScanRequirements.request(this, rxBleClient);
                }
            }
    }

    /**
     * Fetches the lift controller for the given floor on the IO scheduler and logs the reply on
     * the main scheduler; a failed request is logged and shown to the user.
     */
    public final void sendFloorRequest(int requestFloor){
        try {
            // A new Retrofit service is built on every tap.
            LiftService service = ApiClientFactory.getRetrofit(this)
                    .create(LiftService.class);
            Single request = service.fetchLiftController(requestFloor);
            Scheduler ioScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
            // The network call is subscribed on the IO scheduler so it leaves the main thread; the
            // reply is then moved back to the main scheduler before the observer runs.
            SingleSubscribeOn subscribedOn = new SingleSubscribeOn<>(request, ioScheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
            Single observedOn = new SingleObserveOn<>(subscribedOn, mainScheduler);
            // The observer expects a String reply; a null reply is only logged.
            DisposableSingleObserver<String> observer = new DisposableSingleObserver<String>() {
                        @Override
                        public void onSuccess(String response) {
                            if (response != null) {
                                Timber.d("response" + response);
                            } else {
                                Timber.d("response is null");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d("response" + e.getLocalizedMessage());
                            showToast(MainActivity.this, "The lift could not be called");
                        }
                    };
            // Adding the observer to disposables lets onDestroy cancel a call that is still in
            // flight.
            observedOn.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            Timber.e("Exception while creating login from Server:" +
                    e.getLocalizedMessage());
        }
    }
    /**
     * Compares the MACs by exact string equality, so letter case and separators must match as
     * well.
     */
    public static boolean matchesFloorMac(ScanResult scanResult, ECrtlLiftFloors floor)
    {
        return floor.getFloorIdMACAddress().equals(scanResult.getBleDevice().getMacAddress());
    }

    /**
     * Runs on the main thread for each scan result. Signals at -55 dBm or weaker are ignored: -60
     * leaves the screen as it was, while -50 is handled.
     */
    public final void onBleDeviceFound(ScanResult result) {
        Timber.d("My BLE Device MAC:" + result);
        // only react to devices with a strong signal
        if (result.getRssi() > -55) {
            if (liftManager.geteCtrlDevMaster().geteCtrlDevMAC().equals(result.getBleDevice().getMacAddress())) {
                Timber.d("My BLE Device MAC:" + result.getBleDevice().getMacAddress());

                floorIdText.setText("Inside Lift");
                llOutSingle.setVisibility(View.GONE);
                llMainControl.setVisibility(View.VISIBLE);
            }
            else
            {
                Timber.d("My BLE Device Else MAC:" + result.getBleDevice().getMacAddress());
                llOutSingle.setVisibility(View.VISIBLE);
                llMainControl.setVisibility(View.GONE);

                List<ECrtlLiftFloors> lstFloorWithMac=liftManager.getLstECrtlLiftFloors().
                                                            stream().filter(floor -> matchesFloorMac(result,floor))
                                                            .collect(Collectors.toList());

                // With no floor match, selectedFloor and the text keep their previous values, so
                // the current-floor button still targets the last floor matched.
                if (lstFloorWithMac.isEmpty()) {
                    return;
                }
                selectedFloor=lstFloorWithMac.get(0);
                // Copied so onClick can send the id without reading selectedFloor again.
                selectedFloorButtonId=selectedFloor.getLiftButtonId();
                floorIdText.setText("Outside Lift: " + selectedFloor.getLiftButtonName());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The result from the barcode screen is not read; it is only forwarded to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Long toast on the activity's base context, shared by the permission denials and by failed
     * lift calls.
     */
    public static void showToast(MainActivity activity, String message) {
        Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        // Any id not listed falls to default and sends nothing.
        switch (view.getId()) {
            // Request codes sent: the floor's number for floors 1 to 5, 0 for G, 100 for door open,
            // 101 for door close, and the matched button id for the current floor.
            case R.id.imgFLoor1:
                sendFloorRequest(1);
                break;
            case R.id.imgFLoor2:
                sendFloorRequest(2);
                break;
            case R.id.imgFLoor3:
                sendFloorRequest(3);
                break;
            case R.id.imgFLoor4:
                sendFloorRequest(4);
                break;
            case R.id.imgFLoor5:
                sendFloorRequest(5);
                break;
            case R.id.imgFLoorG:
                sendFloorRequest(0);
                break;
            case R.id.imgCurrentFloor:
                if (selectedFloor != null) {
                    sendFloorRequest(selectedFloorButtonId);
                }
                break;
            case R.id.imgDC:
                sendFloorRequest(101);
                break;
            case R.id.imgDO:
                sendFloorRequest(100);
                break;
            default:
                break;
        }
    }

    /**
     * Only BleScanException gets a user-facing message; any error still ends the scan stream.
     */
    public final void onBleScanError(Throwable throwable) {
        if (throwable instanceof BleScanException) {
            ScanErrors.showScanError(this, (BleScanException) throwable);
        }
    }

    /**
     * Builds scanBleDevices, then observeOn the main thread, then doFinally with
     * MainActivityClearTask, then a subscriber that calls onBleDeviceFound and onBleScanError.
     * Low-latency mode reports every match; setShouldCheckLocationServicesState makes the scan
     * fail with a BleScanException when location services are off.
     */
    public final void startBleScan() {
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setShouldCheckLocationServicesState(true).build();
        ScanFilter[] filters=new ScanFilter[1];
        // Only devices that advertise exactly this name reach onBleDeviceFound.
        filters[0]=(new ScanFilter.Builder().setDeviceName("Devapp").build());
        Observable<ScanResult> scanResults = rxBleClient.scanBleDevices(settings, filters);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler != null) {
            // Uses Flowable's default buffer size, the same queue size that observeOn normally
            // gets.
            int bufferSize = Flowable.bufferSize();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // scan results are delivered on this scheduler
            ObservableObserveOn observedOn = new ObservableObserveOn<>(scanResults, scheduler, false, bufferSize);
            // The finally action runs once the scan stops, whether it errors, completes or is
            // disposed.
            MainActivityClearTask clearTask = new MainActivityClearTask(this);
            ObjectHelper.requireNonNull(clearTask, "onFinally is null");
            Observable withFinally = new ObservableDoFinally<>(observedOn, clearTask);
            Consumer<ScanResult> onNext = this::onBleDeviceFound;
            Consumer<Throwable> onError = this::onBleScanError;
            Action onComplete = Functions.EMPTY_ACTION;
            Consumer onSubscribe = Functions.emptyConsumer();
            ObjectHelper.requireNonNull(onNext, "onNext is null");
            ObjectHelper.requireNonNull(onError, "onError is null");
            ObjectHelper.requireNonNull(onComplete, "onComplete is null");
            ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
            LambdaObserver subscriber = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
            withFinally.subscribe(subscriber);
            // The subscriber is stored so hasScanSubscription reports true until the scan ends or
            // is disposed.
            scanSubscription = subscriber;
        } else {
            throw new NullPointerException("scheduler == null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A scan is started only when none runs; onPause stops it.
        if (!hasScanSubscription()) {
            if (rxBleClient.isScanRuntimePermissionGranted()) {
                startBleScan();
            } else {
                ScanRequirements.request(this, rxBleClient);
            }
            }
    }


    /**
     * Only checks that the field was ever set, not whether that observer has already been
     * disposed.
     */
    public final boolean hasScanSubscription() {
        return scanSubscription != null;
    }




    /**
     * Disposing stops the BLE scan and triggers the doFinally task set up in startBleScan.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hasScanSubscription()) {
            scanSubscription.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so no request can
     * outlive this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}

/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from a setting. With Bluetooth on, a scan finds one fat scale; adding it connects at once
 * and sends one stabilized weighing read from the system property "youchi.scale.reading", a comma
 * list of ICWeightData field names and values, e.g. "weight_kg=60.5,bodyFatPercent=22.1,bmr=1400"
 * (missing fields are 0; weight_lb, weight_st and weight_st_lb follow from weight_kg unless given;
 * isStabilized is true unless given). Unset, the reading is "weight_kg=60.0".
 * All delegate callbacks are posted to the main Looper, in call order.
 */
package cn.icomon.icdevicemanager;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

public class ICDeviceManager {

    /** System property holding the scale's reading. */
    public static final String READING_PROPERTY = "youchi.scale.reading";
    /** The reading used when the property is unset. */
    public static final String DEFAULT_READING = "weight_kg=60.0";
    /** Request code of {@link #requestBlePermission(Activity)}. */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /** Name and address of the scale a scan finds. */
    public static final String DEVICE_NAME = "Body Fat Scale";
    public static final String DEVICE_MAC = "C0:FF:EE:00:5C:01";

    private static final String TAG = "ICDeviceManager";
    private static final double LB_PER_KG = 2.20462262;
    private static final ICDeviceManager INSTANCE = new ICDeviceManager();

    private Handler handler;
    private ICDeviceManagerDelegate delegate;
    private ICUserInfo userInfo = new ICUserInfo();
    private Context context;
    private ICScanDeviceDelegate scanDelegate;
    private final Runnable scanResult = new Runnable() {
        @Override
        public void run() {
            ICScanDeviceDelegate d = scanDelegate;
            if (d != null) {
                d.onScanResult(new ICScanDeviceInfo(DEVICE_NAME, ICConstant.ICDeviceType.ICDeviceTypeFatScale, DEVICE_MAC, -58));
            }
        }
    };

    private ICDeviceManager() {
    }

    public static ICDeviceManager shared() {
        return INSTANCE;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** True when the context's package manager reports Bluetooth LE. */
    public boolean isSupportBLE(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** True when ACCESS_COARSE_LOCATION is granted. */
    public static boolean checkBlePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for ACCESS_COARSE_LOCATION with request code {@link #PERMISSION_REQUEST_CODE}. */
    public static void requestBlePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void updateUserInfo(ICUserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }

    public ICUserInfo getUserInfo() {
        return userInfo;
    }

    /** Reports onInitFinish and then the Bluetooth state to the delegate. */
    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        final boolean ok = config != null && config.context != null;
        if (ok) {
            context = config.context;
        }
        handler().post(new Runnable() {
            @Override
            public void run() {
                ICDeviceManagerDelegate d = delegate;
                if (d != null) {
                    d.onInitFinish(ok);
                    if (ok) {
                        d.onBleState(bleState());
                    }
                }
            }
        });
    }

    /** PoweredOn/PoweredOff from the default Bluetooth adapter; Unsupported without BLE or adapter. */
    public ICConstant.ICBleState bleState() {
        if (context == null) {
            return ICConstant.ICBleState.ICBleStateUnknown;
        }
        if (!isSupportBLE(context)) {
            return ICConstant.ICBleState.ICBleStateUnsupported;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return ICConstant.ICBleState.ICBleStateUnsupported;
            }
            return adapter.isEnabled() ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff;
        } catch (SecurityException e) {
            return ICConstant.ICBleState.ICBleStateUnauthorized;
        } catch (RuntimeException e) {
            Log.w(TAG, "bluetooth state", e);
            return ICConstant.ICBleState.ICBleStateException;
        }
    }

    /** With Bluetooth on, the scale is found: one onScanResult is posted (until stopScan). */
    public void scanDevice(ICScanDeviceDelegate delegate) {
        scanDelegate = delegate;
        handler().removeCallbacks(scanResult);
        if (delegate != null && bleState() == ICConstant.ICBleState.ICBleStatePoweredOn) {
            handler().post(scanResult);
        }
    }

    public void stopScan() {
        scanDelegate = null;
        handler().removeCallbacks(scanResult);
    }

    /**
     * Connects to the scale: the callback answers success, then the delegate gets Connected and one
     * weighing. Fails when Bluetooth is off or the device has no address.
     */
    public void addDevice(final ICDevice device, final ICConstant.ICAddDeviceCallBack callBack) {
        final boolean ok = device != null && device.getMacAddr() != null && !device.getMacAddr().isEmpty()
                && bleState() == ICConstant.ICBleState.ICBleStatePoweredOn;
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCallBack(device, ok ? ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess
                            : ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailed);
                }
                ICDeviceManagerDelegate d = delegate;
                if (ok && d != null) {
                    d.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
                }
            }
        });
        if (ok) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    ICDeviceManagerDelegate d = delegate;
                    if (d != null) {
                        d.onReceiveWeightData(device, readWeight());
                    }
                }
            });
        }
    }

    /** The weighing described by {@link #READING_PROPERTY} (or {@link #DEFAULT_READING}). */
    public static ICWeightData readWeight() {
        String spec = System.getProperty(READING_PROPERTY);
        if (spec == null || spec.trim().isEmpty()) {
            spec = DEFAULT_READING;
        }
        ICWeightData data = new ICWeightData();
        data.isStabilized = true;
        Set<String> given = new HashSet<>();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            try {
                Field f = ICWeightData.class.getField(key);
                Class<?> t = f.getType();
                if (t == boolean.class) {
                    f.setBoolean(data, "true".equalsIgnoreCase(value) || "1".equals(value));
                } else if (t == int.class) {
                    f.setInt(data, (int) Math.round(Double.parseDouble(value)));
                } else {
                    f.setDouble(data, Double.parseDouble(value));
                }
                given.add(key);
            } catch (NoSuchFieldException | IllegalAccessException | NumberFormatException e) {
                Log.w(TAG, "ignored reading item " + pair);
            }
        }
        if (!given.contains("weight_lb")) {
            data.weight_lb = Math.round(data.weight_kg * LB_PER_KG * 10) / 10.0;
        }
        if (!given.contains("weight_st")) {
            data.weight_st = (int) (data.weight_lb / 14);
        }
        if (!given.contains("weight_st_lb")) {
            data.weight_st_lb = Math.round((data.weight_lb - data.weight_st * 14) * 10) / 10.0;
        }
        return data;
    }
}

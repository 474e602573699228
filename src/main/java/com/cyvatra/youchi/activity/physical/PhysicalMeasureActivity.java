/*
 * Runs a body-scale measurement screen. It first makes sure a plausible height is stored, asking
 * the user and saving it to the server if not. It then obtains Bluetooth permission, configures
 * the ICDeviceManager SDK with the user's profile and scans for weight or fat scales. The SDK
 * calls back into this activity as its delegate, and Bluetooth state, connection changes and a
 * 30-second timeout drive switchLayout among four panels. The first stabilized weight reading is
 * shown and uploaded; a successful upload posts an EventBus event and closes the screen, while the
 * shared flags mIsBleStart, mIsBleConn and isStartUpload decide which panel and actions apply.
 */
package com.cyvatra.youchi.activity.physical;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate;
import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.activity.physical.utils.PhyMessageEvent;
import com.cyvatra.youchi.activity.physical.utils.PhyModeUtils;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.CommonUtil;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.StatusBarUtils;
import com.cyvatra.youchi.util.UserBasicPhysiqueInfoManager;
import com.cyvatra.youchi.view.RadarView;
import com.cyvatra.youchi.view.RoundImageView;
import com.cyvatra.youchi.view.dialog.ConfirmDialog;
import com.cyvatra.youchi.view.dialog.EditDialog;
import com.cyvatra.youchi.view.dialog.EditDialogConfig;
import com.cyvatra.youchi.view.dialog.SimpleConfirmDialogImp;
import com.cyvatra.youchi.vo.BaseBean;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PhysicalMeasureActivity extends BaseActivity implements ICScanDeviceDelegate, ICDeviceManagerDelegate {

    private static final String TAG = PhysicalMeasureActivity.class.getSimpleName();

    /**
     * The four panels switchLayout can show; each value makes exactly one panel visible and hides
     * the other three.
     */
    enum LayoutType {
        MAIN,
        SCAN_ADN_MEASURE,
        BLE_CONN_FAIL,
        WEIGHT_RESULT,
    }

    /**
     * These view fields are assigned by PhysicalMeasureActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null until that call.
     */
    LinearLayout mLlConnFail;
    TextView mTvMeasureResult;
    RadarView mRadarView;
    LinearLayout mLlScanAddMeasure;
    RoundImageView mIvHeadView;
    TextView mTvName;
    TextView mTvConnState;
    TextView mTvMeasureTip;
    LinearLayout mLlMain;
    View mStatusBar;

    /**
     * Set when the first stabilized reading is taken, so later readings are ignored while its
     * upload is in flight; it is cleared again only if the upload fails, which lets the next
     * stabilized reading retry.
     */
    private boolean isStartUpload = false;
    /**
     * Fetched in onResume and read again by the retest button, which relies on onResume having run
     * first.
     */
    private BluetoothAdapter mBluetoothAdapter;

    private ConfirmDialog mConfirmDialog;
    private EditDialogConfig mEditDialogConfig;

    /**
     * True once the SDK reports Bluetooth powered on; together with mIsBleConn it picks the
     * connected or connecting text in the scanning panel.
     */
    private boolean mIsBleStart = false;
    /**
     * True only while the SDK reports the scale as connected; the timeout handler checks it to
     * decide whether to show the failure panel.
     */
    private boolean mIsBleConn = false;
    /**
     * Used as the Message.what code of the connection timeout, not as a delay; the delay itself is
     * the 30000 ms passed in sendEmptyMessageDelayed.
     */
    public static final int MSG_CONNECT_TIMEOUT = 10000;
    /**
     * Created with the activity, so it runs on the main thread's looper. When the timeout message
     * arrives 30 s after Bluetooth came up or retest was pressed and no connection has been
     * reported, it shows the failure panel; otherwise it does nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CONNECT_TIMEOUT) {
                if (!mIsBleConn) {
                    switchLayout(LayoutType.BLE_CONN_FAIL);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_measure);
        // From KitKat on, the status bar is made translucent so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before any m* view field is used, since the binding assigns them here.
        ButterKnife.bind(this);
        // Sizes the placeholder view to the system status bar height, keeping content clear of the
        // area the translucent flag lets it draw under.
        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1.0f);
        // 设备是否支持ble
        if (!ICDeviceManager.shared().isSupportBLE(mContext)) {
            // Without BLE support the screen shows a toast and closes before any layout or SDK
            // setup.
            ShowToast("该设备不支持ble");
            finish();
            return;
        }
        // Shows the greeting panel first; updateHeight then decides whether a height prompt or the
        // Bluetooth setup comes next.
        switchLayout(LayoutType.MAIN);
        updateHeight();
    }

    /**
     * Runs on every return to the foreground, so coming back from system Bluetooth settings
     * re-checks the adapter. If Bluetooth is still off, the prompt is rebuilt and the failure
     * panel shown; if it is on, nothing changes here and the SDK's onBleState callback moves the
     * screen on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            mConfirmDialog = new ConfirmDialog(mContext, "温馨提示", "请打开蓝牙和定位功能",
                    "确定", false, new SimpleConfirmDialogImp() {
                @Override
                public void NoClickListener(Dialog dialog) {
                    super.NoClickListener(dialog);
                    // Pressing the dialog button routed to this listener opens the system
                    // Bluetooth settings screen.
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
            });
            if (!mConfirmDialog.isShowing())
                mConfirmDialog.show();

            switchLayout(LayoutType.BLE_CONN_FAIL);
        }
    }

    /**
     * Acts as a gate before any Bluetooth work. A stored height outside 30–300 cm, for example 25,
     * opens an edit dialog, while a value such as 175 goes straight to the permission check and
     * initSDK.
     */
    private void updateHeight() {
        final int storedHeight = UserBasicPhysiqueInfoManager.getInstance().getHeight(this);
        if (storedHeight < 30 || storedHeight > 300) {
            // Created lazily, holding the three-character limit that fits any height up to 300.
            if (mEditDialogConfig == null) {
                mEditDialogConfig = new EditDialogConfig();
                mEditDialogConfig.setMaxLength(3);
            }
            new EditDialog(mContext, "请输入身高信息（cm）", "请输入身高（cm）", new SimpleConfirmDialogImp() {
                @Override
                public void YesClickListener(Dialog dialog, EditText editText) {
                    super.YesClickListener(dialog, editText);
                    String height = editText.getText().toString();
                    // Input is checked in place and the dialog stays open on bad input: empty text
                    // or text that does not parse as an int, such as "17a", shows a prompt, and a
                    // number outside 30–300 like 350 shows the range message.
                    try {
                        if (!TextUtils.isEmpty(height)) {
                            int ht = Integer.parseInt(height);
                            // Only a valid height dismisses the dialog and triggers the server
                            // update; nothing is stored locally until the server accepts it.
                            if (ht >= 30 && ht <= 300) {
                                dialog.dismiss();
                                updateUserBasicPhysiqueInfo(ht);
                            } else {
                                ShowToast("请输入正确的身高信息（30-300cm）");
                            }
                        } else {
                            ShowToast("请输入身高信息");
                        }
                    } catch (NumberFormatException e) {
                        ShowToast("请输入身高信息");
                    }
                }
            }, mEditDialogConfig).show();
        } else {
            // With a stored height, scanning still needs the BLE permission; requesting it leads
            // to onRequestPermissionsResult, which calls initSDK when granted.
            if (!ICDeviceManager.checkBlePermission(mContext)) {
                ICDeviceManager.requestBlePermission(this);
            } else {
                initSDK();
            }
        }
    }

    /**
     * 更新用户基本生理信息
     */
    private void updateUserBasicPhysiqueInfo(final int height) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("height", height);
        // Sends the height to the server first. The local copy is written only in onSuccess, so
        // initSDK reads the new value; a failure shows the server message and closes the activity.
        HttpRequest.getInstance().doTaskPost(mContext, "https://shop.example:443/commodity/physique/updateUserBasicPhysiqueInfo", hashMap, BaseBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object t) {
                // Stored before initSDK so the SDK user info built there picks up this height.
                UserBasicPhysiqueInfoManager.getInstance().setHeight(mContext, height);
                if (!ICDeviceManager.checkBlePermission(mContext)) {
                    ICDeviceManager.requestBlePermission(PhysicalMeasureActivity.this);
                } else {
                    initSDK();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                finish();
            }
        });
    }

    /**
     * Builds the SDK user profile from stored preferences and starts scanning. It is reached from
     * updateHeight, the height upload callback or the permission result, each time only after the
     * BLE permission is confirmed.
     */
    void initSDK() {
        ICDeviceManagerConfig config = new ICDeviceManagerConfig();
        // sdk在后台运行的时候，需要传递ApplicationContext
        config.context = mContext.getApplicationContext();

        // sdk的用户信息设置，请按照实际填写
        ICUserInfo uInfo = new ICUserInfo();

        // 设定用户的厨房秤的单位
        uInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // 设定用户的尺子的单位
        uInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;

        // Age comes from the stored birthday; any parsing error is printed and swallowed, leaving
        // uInfo.age at whatever ICUserInfo sets by default.
        try {
            String birthTime = PreferenceUtils.getString(mContext, "birthday");
            uInfo.age = PhyFormatUtils.getAgeFromBirthTime(birthTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设定用户的体重，单位为kg
        uInfo.weight = 60.0;

        // 设定用户的身高，在使用尺子测量的时候，高度为必须
        uInfo.height = UserBasicPhysiqueInfoManager.getInstance().getHeight(this);

        String sex = UserBasicPhysiqueInfoManager.getInstance().getGenders(mContext);
        // An empty stored gender maps to unknown, the string "男" (male) maps to male, and any
        // other non-empty value maps to female.
        uInfo.sex = TextUtils.isEmpty(sex) ? ICConstant.ICSexType.ICSexTypeUnknown : "男".equals(sex) ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;

        // The delegate is set before init and scan so onInitFinish, onBleState and the device
        // callbacks reach this activity.
        ICDeviceManager.shared().setDelegate(this);

        // 更新sdk用户信息
        ICDeviceManager.shared().updateUserInfo(uInfo);
        // Init follows updateUserInfo, then scanning starts with this activity as the scan
        // delegate receiving onScanResult.
        ICDeviceManager.shared().initMgrWithConfig(config);

        //scan all kinds of devices
        ICDeviceManager.shared().scanDevice(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0) {
            if (!permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                }
            } else {
                initSDK();
            }
        }
    }

    /**
     * Scales seen during scanning, one entry per MAC address compared case-insensitively; a repeat
     * sighting only refreshes the stored RSSI.
     */
    ArrayList<ICScanDeviceInfo> _devices = new ArrayList<>();

    @Override
    public void onScanResult(ICScanDeviceInfo icScanDeviceInfo) {
        Log.e(TAG, "onScanResult: " + icScanDeviceInfo.getName());
        ICConstant.ICDeviceType type = icScanDeviceInfo.getType();
        if (type == ICConstant.ICDeviceType.ICDeviceTypeWeightScale
                || type == ICConstant.ICDeviceType.ICDeviceTypeFatScale
                || type == ICConstant.ICDeviceType.ICDeviceTypeFatScaleWithTemperature) {
            // 去重
            {
                boolean flag = false;

                for (ICScanDeviceInfo info : _devices) {
                    if (info.getMacAddr().equalsIgnoreCase(icScanDeviceInfo.getMacAddr())) {
                        flag = true;
                        info.setRssi(icScanDeviceInfo.getRssi());
                        break;
                    }
                }
                if (!flag) {
                    _devices.add(icScanDeviceInfo);
                }
            }
            // Stopping here means only the first scale reported is added; other scales in range
            // are not seen until retest restarts the scan.
            ICDeviceManager.shared().stopScan();

            ICDevice mDevice = new ICDevice();
            mDevice.setMacAddr(icScanDeviceInfo.getMacAddr());
            ICDeviceManager.shared().addDevice(mDevice, new ICConstant.ICAddDeviceCallBack() {
                @Override
                public void onCallBack(ICDevice icDevice, ICConstant.ICAddDeviceCallBackCode code) {
                }
            });
        }
    }

    @Override
    public void onInitFinish(boolean bSuccess) {
        Log.e(TAG, "onInitFinish: " + bSuccess);
    }

    @Override
    public void onBleState(ICConstant.ICBleState state) {
        Log.e(TAG, "onBleState: " + state);
        switch (state) {
            case ICBleStatePoweredOff:
            case ICBleStateUnknown:
            case ICBleStateException:
            case ICBleStateUnsupported:
            case ICBleStateUnauthorized:
                mIsBleStart = false;
                switchLayout(LayoutType.BLE_CONN_FAIL);
                break;
            case ICBleStatePoweredOn:
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                }
                mIsBleStart = true;
                sendEmptyMessageDelayed();
                break;
            default:
                break;
        }
    }

    /**
     * 发送延时
     */
    private void sendEmptyMessageDelayed() {
        // Each call queues another timeout message. All of them are cleared when the scale
        // connects, and any that fire while disconnected only show the failure panel again.
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 30000);
        switchLayout(LayoutType.SCAN_ADN_MEASURE);
    }

    @Override
    public void onDeviceConnectionChanged(ICDevice icDevice, ICConstant.ICDeviceConnectState state) {
        Log.e(TAG, "onDeviceConnectionChanged: " + state);
        switch (state) {
            case ICDeviceConnectStateConnected:
                mIsBleConn = true;
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                }
                switchLayout(LayoutType.SCAN_ADN_MEASURE);
                break;
            default:
                mIsBleConn = false;
                switchLayout(LayoutType.BLE_CONN_FAIL);
                break;
        }
    }

    @Override
    public void onReceiveWeightData(ICDevice icDevice, ICWeightData icWeightData) {
        Log.e(TAG, "onReceiveWeightData: " + icWeightData.isStabilized);
        if (icWeightData.isStabilized && !isStartUpload) {
            isStartUpload = true;
            switchLayout(LayoutType.WEIGHT_RESULT);
            showMeasureResult(icWeightData);
        }
    }

    /**
     * The delegate interface requires these callbacks; this screen reacts only to weight data, so
     * ruler, center, kitchen and coordinate data are ignored.
     */
    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

    @Override
    public void onReceiveKitchenScaleData(ICDevice icDevice, ICKitchenScaleData icKitchenScaleData) {

    }


    @Override
    public void onReceiveCoordData(ICDevice icDevice, ICCoordData data) {

    }

    /**
     * Click target for the close and retest buttons, wired by the view binding. Retest restarts
     * the scan, then either re-prompts for Bluetooth or re-arms the 30 s timeout and shows the
     * scanning panel.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_retest:
                // Scanning restarts before the adapter check; that check decides only which prompt
                // and panel the user sees.
                ICDeviceManager.shared().scanDevice(this);
                if (!mBluetoothAdapter.isEnabled()) {
                    mConfirmDialog = new ConfirmDialog(mContext, "温馨提示", "请打开蓝牙和定位功能",
                            "确定", false, new SimpleConfirmDialogImp() {
                        @Override
                        public void NoClickListener(Dialog dialog) {
                            super.NoClickListener(dialog);
                            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        }
                    });
                    if (!mConfirmDialog.isShowing())
                        mConfirmDialog.show();

                    switchLayout(LayoutType.BLE_CONN_FAIL);
                } else {
                    sendEmptyMessageDelayed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice icDevice, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {

    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {

    }

    /**
     * Shows exactly one of the four panels and hides the rest, animating the radar only in the
     * scanning panel. There the status text reads as connected, and the measure tip appears, only
     * when both mIsBleStart and mIsBleConn are true, so right after power-on it still reads as
     * connecting.
     */
    private void switchLayout(LayoutType layoutType) {
        switch (layoutType) {
            case MAIN:
                mLlMain.setVisibility(View.VISIBLE);
                mLlScanAddMeasure.setVisibility(View.GONE);
                mLlConnFail.setVisibility(View.GONE);
                mTvMeasureResult.setVisibility(View.GONE);
                mRadarView.stop();
                // MAIN also refreshes the avatar and greeting each time it is shown.
                initMainLayout();
                break;
            case SCAN_ADN_MEASURE:
                if (mIsBleStart && mIsBleConn) {
                    mTvConnState.setText("成功连接到悦康智能体质秤...");
                    mTvMeasureTip.setVisibility(View.VISIBLE);
                } else {
                    mTvConnState.setText("正在连接悦康体脂秤,请稍后...");
                    mTvMeasureTip.setVisibility(View.GONE);
                }
                mLlMain.setVisibility(View.GONE);
                mLlScanAddMeasure.setVisibility(View.VISIBLE);
                mLlConnFail.setVisibility(View.GONE);
                mTvMeasureResult.setVisibility(View.GONE);
                mRadarView.start();
                break;
            case BLE_CONN_FAIL:
                mLlMain.setVisibility(View.GONE);
                mLlScanAddMeasure.setVisibility(View.GONE);
                mLlConnFail.setVisibility(View.VISIBLE);
                mTvMeasureResult.setVisibility(View.GONE);
                mRadarView.stop();
                break;
            case WEIGHT_RESULT:
                mLlMain.setVisibility(View.GONE);
                mLlScanAddMeasure.setVisibility(View.GONE);
                mLlConnFail.setVisibility(View.GONE);
                mTvMeasureResult.setVisibility(View.VISIBLE);
                mRadarView.stop();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化首页页面
     */
    private void initMainLayout() {
        // The greeting is the time-period prefix from CommonUtil followed by the stored nickname,
        // or just the prefix when no nickname is stored.
        PhyModeUtils.setUserImage(mContext, mIvHeadView);
        mTvName.setText(CommonUtil.getTimePeriod() + PreferenceUtils.getString(mContext, "nickName", ""));
    }

    /**
     * 展示测量结果
     */
    private void showMeasureResult(ICWeightData icWeightData) {
        // Displays the kilogram weight formatted by PhyFormatUtils, then uploads the full reading.
        // The screen stays on this result until a successful upload finishes the activity.
        mTvMeasureResult.setText(PhyFormatUtils.formatDouble(icWeightData.getWeight_kg()));
        uploadUserPhysiqueRecord(icWeightData);
    }

    /**
     * 上传测量信息
     */
    private void uploadUserPhysiqueRecord(ICWeightData icWeightData) {
        // Fractional body metrics are rounded to one decimal before sending, the remaining fields
        // go as the SDK supplied them, and imp is cast to int. isStabilized is always sent as 1
        // here, because only stabilized readings reach this method.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isStabilized", icWeightData.isStabilized ? 1 : 0);
        hashMap.put("weightKg", formatOneDecimal(icWeightData.weight_kg));
        hashMap.put("weightLb", formatOneDecimal(icWeightData.weight_lb));
        hashMap.put("weightSt", icWeightData.weight_st);
        hashMap.put("weightStLb", formatOneDecimal(icWeightData.weight_st_lb));
        hashMap.put("precisionKg", icWeightData.precision_kg);
        hashMap.put("precisionLb", icWeightData.precision_lb);
        hashMap.put("precisionStLb", icWeightData.precision_st_lb);
        hashMap.put("temperature", icWeightData.temperature);
        hashMap.put("bmi", formatOneDecimal(icWeightData.bmi));
        hashMap.put("bodyFatPercent", formatOneDecimal(icWeightData.bodyFatPercent));
        hashMap.put("subcutaneousFatPercent", formatOneDecimal(icWeightData.subcutaneousFatPercent));
        hashMap.put("visceralFat", formatOneDecimal(icWeightData.visceralFat));
        hashMap.put("musclePercent", formatOneDecimal(icWeightData.musclePercent));
        hashMap.put("bmr", icWeightData.bmr);
        hashMap.put("boneMass", formatOneDecimal(icWeightData.boneMass));
        hashMap.put("moisturePercent", formatOneDecimal(icWeightData.moisturePercent));
        hashMap.put("physicalAge", icWeightData.physicalAge);
        hashMap.put("proteinPercent", formatOneDecimal(icWeightData.proteinPercent));
        hashMap.put("smPercent", formatOneDecimal(icWeightData.smPercent));
        hashMap.put("imp", (int) icWeightData.imp);
        HttpRequest.getInstance().doTaskPost(mContext, "https://shop.example:443/commodity/physique/uploadUserPhysiqueRecord", hashMap, BaseBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object t) {
                // Posts an update event to PhyMessageEvent subscribers before finishing, so other
                // screens can refresh with the new record.
                EventBus.getDefault().post(new PhyMessageEvent("update_physical_fragment"));
                finish();
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                // Clearing the flag lets the next stabilized reading retry the upload; the result
                // panel stays visible meanwhile.
                isStartUpload = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the radar animation and any scan still running when the screen closes.
        mRadarView.stop();
        ICDeviceManager.shared().stopScan();
    }

    /**
     * 保留一位小数，ROUND_HALF_UP模式
     */
    private double formatOneDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value and rounding acts on that, so 62.46
        // gives 62.5 and 62.44 gives 62.4.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * Receives scan results.
 */
package cn.icomon.icdevicemanager.callback;

import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;

public interface ICScanDeviceDelegate {
    void onScanResult(ICScanDeviceInfo deviceInfo);
}

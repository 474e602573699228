/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * A device found by a scan.
 */
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICScanDeviceInfo {

    private final String name;
    private final ICConstant.ICDeviceType type;
    private final String macAddr;
    private int rssi;

    public ICScanDeviceInfo(String name, ICConstant.ICDeviceType type, String macAddr, int rssi) {
        this.name = name;
        this.type = type;
        this.macAddr = macAddr;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}

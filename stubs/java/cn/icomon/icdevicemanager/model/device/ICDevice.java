/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * A device known by its MAC address.
 */
package cn.icomon.icdevicemanager.model.device;

public class ICDevice {

    private String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}

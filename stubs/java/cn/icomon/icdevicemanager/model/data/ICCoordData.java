/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * A coordinate reading (not sent by the stand-in scale).
 */
package cn.icomon.icdevicemanager.model.data;

public class ICCoordData {
}

/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * The user standing on the scale.
 */
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICUserInfo {
    public ICConstant.ICKitchenScaleUnit kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
    public ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
    /** Years. */
    public int age = 24;
    /** Kilograms. */
    public double weight = 60.0;
    /** Centimetres. */
    public int height = 170;
    public ICConstant.ICSexType sex = ICConstant.ICSexType.ICSexTypeUnknown;
}

/*
 * Stand-in for the body-scale SDK (cn.icomon.icdevicemanager): a stand-in device whose readings
 * come from the system property "youchi.scale.reading". 
 * Enumerations and the add-device callback.
 */
package cn.icomon.icdevicemanager.model.other;

import cn.icomon.icdevicemanager.model.device.ICDevice;

public class ICConstant {

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG, ICKitchenScaleUnitMl, ICKitchenScaleUnitOz, ICKitchenScaleUnitLb
    }

    public enum ICRulerUnit {
        ICRulerUnitCM, ICRulerUnitInch
    }

    public enum ICSexType {
        ICSexTypeUnknown, ICSexTypeMale, ICSexTypeFemal
    }

    public enum ICDeviceType {
        ICDeviceTypeUnknown, ICDeviceTypeWeightScale, ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature, ICDeviceTypeKitchenScale, ICDeviceTypeRuler
    }

    public enum ICBleState {
        ICBleStateUnknown, ICBleStateUnsupported, ICBleStateUnauthorized, ICBleStatePoweredOff,
        ICBleStatePoweredOn, ICBleStateException
    }

    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected, ICDeviceConnectStateDisconnected
    }

    public enum ICWeightUnit {
        ICWeightUnitKg, ICWeightUnitLb, ICWeightUnitSt
    }

    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess, ICAddDeviceCallBackCodeFailed
    }

    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICAddDeviceCallBackCode code);
    }
}

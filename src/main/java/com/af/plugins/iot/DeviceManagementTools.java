/*
 * Registers, renames, deletes and queries devices on the telecom IoT platform. Each method builds
 * a new client through NorthApiClientTools and passes AppInfo's app id plus the token cached by
 * AuthenticationTools. Platform NorthApiExceptions are rethrown as IOTException. Registering
 * returns the platform device id, which the other three methods take as their argument. Those
 * three always return 0, so callers learn of failure only through an exception.
 */
package com.af.plugins.iot;

import com.huawei.iotplatform.client.NorthApiException;
import com.huawei.iotplatform.client.dto.ModifyDeviceInfoInDTO;
import com.huawei.iotplatform.client.dto.RegDirectDeviceInDTO;
import com.huawei.iotplatform.client.dto.RegDirectDeviceOutDTO;
import com.huawei.iotplatform.client.invokeapi.DeviceManagement;

/**
 * 华为设备管理
 *
 */
public class DeviceManagementTools {
    /**
     * 注册设备
     *
     * @param nodeId
     * @return
     */
    public static String regDevice(String nodeId) {
        DeviceManagement dm = new DeviceManagement(NorthApiClientTools.getNorthApiClient());
        RegDirectDeviceInDTO rddid = new RegDirectDeviceInDTO();
        rddid.setNodeId(nodeId); //电表IMEI编号
        // The verify code must equal the nodeId.
        rddid.setVerifyCode(nodeId);//电表IMEI编号,注意,校验码与nodeId一致
        rddid.setTimeout(0);
        RegDirectDeviceOutDTO rddod;
        try {
            rddod = dm.regDirectDevice(rddid, AppInfo.getAppId(), AuthenticationTools.getAuthToken());
        } catch (NorthApiException e) {
            throw new IOTException(e);
        }
        // This id is what modifyDeviceInfo, cancelDevice and queryDeviceStatus expect as deviceId.
        return rddod.getDeviceId();
    }

    /**
     * 修改设备信息
     *
     * @param deviceId   华为平台设备id
     * @param name       设备名称
     * @return
     */
    public static int modifyDeviceInfo(String deviceId, String name) {
        DeviceManagement dm = new DeviceManagement(NorthApiClientTools.getNorthApiClient());
        ModifyDeviceInfoInDTO mdiid = new ModifyDeviceInfoInDTO();
        mdiid.setName(name); //电表编号
        mdiid.setDeviceId(deviceId);
        // Manufacturer, device type and model come from the configuration. They are null when
        // telecomAPIKey is not configured.
        mdiid.setManufacturerId(AppInfo.getManufacturerId()); // 生产商ID
        mdiid.setManufacturerName(AppInfo.getManufacturerName()); // 生产商名称
        mdiid.setDeviceType(AppInfo.getDeviceType()); // 设备类型
        mdiid.setModel(AppInfo.getMeterModel()); // 表型
        mdiid.setProtocolType("CoAP"); // 协议类型
        try {
            dm.modifyDeviceInfo(mdiid, AppInfo.getAppId(), AuthenticationTools.getAuthToken());
        } catch (NorthApiException e) {
            throw new IOTException(e);
        }
        return 0;
    }

    /**
     * 删除设备
     *
     * @param device_id 设备id
     * @return
     */
    public static int cancelDevice(String device_id) {
        DeviceManagement dm = new DeviceManagement(NorthApiClientTools.getNorthApiClient());
        try {
            dm.deleteDirectDevice(device_id, AppInfo.getAppId(), AuthenticationTools.getAuthToken());
        } catch (NorthApiException e) {
            throw new IOTException(e);
        }
        return 0;
    }

    /**
     * 查设备状态
     */
    public static int queryDeviceStatus(String deviceId) {
        DeviceManagement dm = new DeviceManagement(NorthApiClientTools.getNorthApiClient());
        try {
            // The platform's status reply is discarded, so this call only confirms the request did
            // not throw.
            dm.queryDeviceStatus(deviceId, AppInfo.getAppId(), AuthenticationTools.getAuthToken());
        } catch (NorthApiException e) {
            throw new IOTException(e);
        }
        return 0;
    }
}

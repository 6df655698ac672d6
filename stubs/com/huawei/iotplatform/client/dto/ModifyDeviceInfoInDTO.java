// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.dto;

/**
 * Carries the fields of a device-modify request; of its seven fields, only the device id can be
 * read back, while the other six have setters only.
 */
public class ModifyDeviceInfoInDTO {
    private String deviceId;
    private String name;
    private String manufacturerId;
    private String manufacturerName;
    private String deviceType;
    private String model;
    private String protocolType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}

// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.dto;

public class RegDirectDeviceInDTO {
    private String nodeId;
    private String verifyCode;
    private Integer timeout;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}

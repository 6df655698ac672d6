// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.dto;

public class ClientInfo {
    private String appId;
    private String secret;
    private String platformIp;
    private String platformPort;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setPlatformIp(String platformIp) {
        this.platformIp = platformIp;
    }

    public void setPlatformPort(String platformPort) {
        this.platformPort = platformPort;
    }
}

// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.dto;

public class AuthOutDTO {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.invokeapi;

import com.huawei.iotplatform.client.NorthApiClient;
import com.huawei.iotplatform.client.NorthApiException;
import com.huawei.iotplatform.client.dto.AuthOutDTO;
import com.huawei.iotplatform.client.dto.ClientInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Authentication {
    /** Tokens the platform has issued. */
    static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<String>());

    private final NorthApiClient client;

    public Authentication(NorthApiClient client) {
        this.client = client;
    }

    /**
     * Accepts any appId and secret and issues a token that never expires, unlike the real SDK,
     * which logs in to the platform.
     */
    public AuthOutDTO getAuthToken() throws NorthApiException {
        ClientInfo info = client.getClientInfo();
        if (info.getAppId() == null || info.getSecret() == null) {
            throw new NorthApiException("appId and secret are required");
        }
        AuthOutDTO out = new AuthOutDTO();
        out.setAccessToken(UUID.randomUUID().toString());
        TOKENS.add(out.getAccessToken());
        return out;
    }
}

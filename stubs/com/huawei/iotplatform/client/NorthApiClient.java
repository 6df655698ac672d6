// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client;

import com.huawei.iotplatform.client.dto.ClientInfo;

public class NorthApiClient {
    private ClientInfo clientInfo;

    public void setClientInfo(ClientInfo clientInfo) throws NorthApiException {
        this.clientInfo = clientInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /** The in-memory platform needs no TLS. */
    public void initSSLConfig() throws NorthApiException {
    }
}

/*
 * Builds a NorthApiClient for the telecom platform. Host and port are read once at class load.
 * Each call creates a new client with AppInfo credentials and initialises its SSL setup.
 * NorthApiException is wrapped in IOTException.
 */
package com.af.plugins.iot;

import com.af.plugins.sms.PropertiesReaderPlugin;
import com.huawei.iotplatform.client.NorthApiClient;
import com.huawei.iotplatform.client.NorthApiException;
import com.huawei.iotplatform.client.dto.ClientInfo;

/**
 * 华为北向联接流程
 *
 */
public class NorthApiClientTools {
    private static String platformIP = PropertiesReaderPlugin.readWebMeter("telecomApplicationUrl");
    private static String platformPort = PropertiesReaderPlugin.readWebMeter("telecomApplicationPort");

    public static NorthApiClient getNorthApiClient() {
        NorthApiClient client = new NorthApiClient();
        ClientInfo ci = new ClientInfo();
        ci.setAppId(AppInfo.getAppId());
        ci.setSecret(AppInfo.getSecret());
        ci.setPlatformIp(platformIP);
        ci.setPlatformPort(platformPort);
        try {
            client.setClientInfo(ci);
            // initSSLConfig runs after setClientInfo, so the client settings are in place when SSL
            // is set up.
            client.initSSLConfig();
        } catch (NorthApiException e) {
            throw new IOTException(e);
        }
        return client;
    }
}

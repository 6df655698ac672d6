// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client;

public class NorthApiException extends Exception {

    public NorthApiException(String message) {
        super(message);
    }
}

// Stand-in for Huawei's northbound Java SDK and the IoT platform behind it, in memory.
package com.huawei.iotplatform.client.invokeapi;

import com.huawei.iotplatform.client.NorthApiClient;
import com.huawei.iotplatform.client.NorthApiException;
import com.huawei.iotplatform.client.dto.ModifyDeviceInfoInDTO;
import com.huawei.iotplatform.client.dto.RegDirectDeviceInDTO;
import com.huawei.iotplatform.client.dto.RegDirectDeviceOutDTO;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceManagement {
    /** Registered devices: device id -> nodeId. */
    private static final Map<String, String> NODES = new ConcurrentHashMap<>();
    /** Device info set by modifyDeviceInfo: device id -> info. */
    private static final Map<String, ModifyDeviceInfoInDTO> INFOS = new ConcurrentHashMap<>();

    /**
     * The client is ignored and all instances share static maps, whereas the real SDK sends each
     * call through the client to the platform.
     */
    public DeviceManagement(NorthApiClient client) {
    }

    public RegDirectDeviceOutDTO regDirectDevice(RegDirectDeviceInDTO in, String appId, String accessToken) throws NorthApiException {
        checkToken(accessToken);
        if (NODES.containsValue(in.getNodeId())) {
            throw new NorthApiException("nodeId already registered: " + in.getNodeId());
        }
        RegDirectDeviceOutDTO out = new RegDirectDeviceOutDTO();
        out.setDeviceId(UUID.randomUUID().toString());
        NODES.put(out.getDeviceId(), in.getNodeId());
        return out;
    }

    public void modifyDeviceInfo(ModifyDeviceInfoInDTO in, String appId, String accessToken) throws NorthApiException {
        checkDevice(in.getDeviceId(), accessToken);
        INFOS.put(in.getDeviceId(), in);
    }

    public void deleteDirectDevice(String deviceId, String appId, String accessToken) throws NorthApiException {
        checkDevice(deviceId, accessToken);
        NODES.remove(deviceId);
        INFOS.remove(deviceId);
    }

    /** A registered device that has not reported yet is offline. */
    public String queryDeviceStatus(String deviceId, String appId, String accessToken) throws NorthApiException {
        checkDevice(deviceId, accessToken);
        // Any registered device reads as OFFLINE here, whereas the real platform reports the
        // device's actual status.
        return "OFFLINE";
    }

    private static void checkToken(String accessToken) throws NorthApiException {
        if (!Authentication.TOKENS.contains(accessToken)) {
            throw new NorthApiException("invalid access token");
        }
    }

    private static void checkDevice(String deviceId, String accessToken) throws NorthApiException {
        checkToken(accessToken);
        if (!NODES.containsKey(deviceId)) {
            throw new NorthApiException("device not exist: " + deviceId);
        }
    }
}

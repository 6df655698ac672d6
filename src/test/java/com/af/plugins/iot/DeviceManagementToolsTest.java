/*
 * Runs DeviceManagementTools against the in-memory Huawei SDK. A meter is registered, renamed,
 * queried and cancelled, and each step must return 0. After that, both the cancelled id and one
 * never registered must throw IOTException.
 */
package com.af.plugins.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DeviceManagementToolsTest {

    @Test
    public void tokenIsReusedWithinTenMinutes() {
        assertEquals(AuthenticationTools.getAuthToken(), AuthenticationTools.getAuthToken());
    }

    @Test
    public void meterIsRegisteredRenamedQueriedAndCancelled() {
        String deviceId = DeviceManagementTools.regDevice("863703030000001");
        assertEquals(0, DeviceManagementTools.modifyDeviceInfo(deviceId, "0001"));
        assertEquals(0, DeviceManagementTools.queryDeviceStatus(deviceId));
        assertEquals(0, DeviceManagementTools.cancelDevice(deviceId));
        // A removed id and an id that was never registered must fail the same way.
        for (String id : new String[]{deviceId, "unknown"}) {
            try {
                DeviceManagementTools.queryDeviceStatus(id);
                fail();
            } catch (IOTException expected) {
            }
            try {
                DeviceManagementTools.cancelDevice(id);
                fail();
            } catch (IOTException expected) {
            }
        }
    }
}

package com.af.plugins.onenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import onenet.OnenetServer;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class OnenetRestToolsTest {

    private static final String IMEI = "861234567890123";
    /**
     * Both tests share this server. The refused-connection test replaces it with a new instance,
     * so stopPlatform stops whichever instance is current.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startPlatform() throws Exception {
        server = OnenetServer.start();
    }

    @AfterClass
    public static void stopPlatform() {
        server.stop(0);
    }

    @Test
    public void deviceLifecycle() {
        String id = OnenetRestTools.createDevice(new JSONObject(), IMEI, "460001234567890").getJSONObject("data").getString("device_id");
        assertEquals("460001234567890", OnenetRestTools.getDevice(id).getJSONObject("data").getJSONObject("auth_info").getString(IMEI));
        JSONObject value = new JSONObject().put("res_id", OnenetAppInfo.getResId()).put("val", "开阀");
        assertEquals(0, OnenetRestTools.writeDeviceRes(IMEI, null, null, new JSONObject().put("data", new JSONArray().put(value))).getInt("errno"));
        assertEquals("开阀", OnenetRestTools.readDeviceRes(IMEI, "10").getJSONObject("data").getString("val"));
        JSONObject params = new JSONObject().put("imei", IMEI).put("obj_id", OnenetAppInfo.getObjectId()).put("obj_inst_id", OnenetAppInfo.getObjectInstId());
        assertEquals(1, OnenetRestTools.getResources(params).getJSONObject("data").length());
        assertEquals(0, OnenetRestTools.subscribe(params).getInt("errno"));
        assertEquals(0, OnenetRestTools.sendCommand(IMEI, null, new JSONObject().put("args", "close")).getInt("errno"));
        assertEquals(0, OnenetRestTools.deleteDevice(id).getInt("errno"));
        assertEquals(1, OnenetRestTools.getDevice(id).getInt("errno"));
        // After deletion the IMEI matches no device, so the server answers errno 1.
        assertEquals(1, OnenetRestTools.readDeviceRes(IMEI, null).getInt("errno"));
    }

    @Test
    public void refusedConnectionIsThrownWithItsCause() throws Exception {
        server.stop(0);
        try {
            OnenetRestTools.getDevice("1");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof HttpHostConnectException);
        } finally {
            // Restarting in finally keeps the server up for any test that runs after this one,
            // since JUnit does not fix the order of tests.
            server = OnenetServer.start();
        }
    }
}

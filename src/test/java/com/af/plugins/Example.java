/*
 * Runs the plugins end to end and prints each result. It registers, renames, queries and cancels a
 * meter through DeviceManagementTools. It then takes a OneNet device through create, write, read,
 * resource listing, subscription, command and delete. Last, it turns a header row and two data
 * rows into objects with HibernateConfigAnaly.
 */
package com.af.plugins;

import com.af.plugins.impexp.importfile.HibernateConfigAnaly;
import com.af.plugins.iot.DeviceManagementTools;
import com.af.plugins.onenet.OnenetAppInfo;
import com.af.plugins.onenet.OnenetRestTools;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调用示例，先启动OneNet替身onenet.OnenetServer
 *
 */
public class Example {

    public static void main(String[] args) {
        // The returned device id feeds the next three calls. cancelDevice comes last because calls
        // on a cancelled id throw IOTException.
        String deviceId = DeviceManagementTools.regDevice("863703030000009");
        System.out.println("regDevice: " + deviceId);
        System.out.println("modifyDeviceInfo: " + DeviceManagementTools.modifyDeviceInfo(deviceId, "0009"));
        System.out.println("queryDeviceStatus: " + DeviceManagementTools.queryDeviceStatus(deviceId));
        System.out.println("cancelDevice: " + DeviceManagementTools.cancelDevice(deviceId));

        String imei = "861234567890129";
        // The response is kept whole because its data.device_id is needed for the delete at the
        // end.
        JSONObject created = OnenetRestTools.createDevice(new JSONObject(), imei, "460001234567899");
        System.out.println("createDevice: " + created);
        JSONObject value = new JSONObject().put("res_id", OnenetAppInfo.getResId()).put("val", "open");
        // The write body holds a data array of res_id/val pairs, and null is passed for the two
        // middle arguments.
        System.out.println("writeDeviceRes: " + OnenetRestTools.writeDeviceRes(imei, null, null, new JSONObject().put("data", new JSONArray().put(value))));
        System.out.println("readDeviceRes: " + OnenetRestTools.readDeviceRes(imei, null));
        JSONObject params = new JSONObject().put("imei", imei).put("obj_id", OnenetAppInfo.getObjectId()).put("obj_inst_id", OnenetAppInfo.getObjectInstId());
        System.out.println("getResources: " + OnenetRestTools.getResources(params));
        System.out.println("subscribe: " + OnenetRestTools.subscribe(params));
        System.out.println("sendCommand: " + OnenetRestTools.sendCommand(imei, null, new JSONObject().put("args", "close")));
        // Deletion takes the platform's device id, not the IMEI that the other OneNet calls use to
        // address the device.
        System.out.println("deleteDevice: " + OnenetRestTools.deleteDevice(created.getJSONObject("data").getString("device_id")));

        HibernateConfigAnaly analy = new HibernateConfigAnaly();
        analy.setConfigpath("src/test/resources/quote.hbm.xml");
        // The first row is the header; each later row becomes one object keyed by the properties
        // the header names.
        System.out.println("analy: " + analy.analy(Arrays.asList(new String[]{"户名", "地址", "单价", "数量"},
                new String[]{"张三", "北京", "3.5", "10"}, new String[]{"李四", "上海", "4", "20"})));
    }
}

/*
 * Holds the telecom IoT platform settings as statics, read once when the class loads from
 * PropertiesReaderPlugin.readWebMeter(). The getters only return those values, and the platform
 * client, authentication and device-management code reads them. No setters exist, so any change to
 * the settings needs a restart.
 */
package com.af.plugins.iot;

import com.af.plugins.sms.PropertiesReaderPlugin;

import org.json.JSONObject;

public class AppInfo {

    private static String METER_BRAND_NAME = null;
    private static String MANUFACTURER_ID = null;
    private static String MANUFACTURER_NAME = null;
    private static String METER_MODEL = null;
    private static String DEVICE_TYPE = null;

    private static String APP_ID = null;

    private static String SECRET = null;

    private static String CALLBACK_URL = null;

    static {
        JSONObject params = PropertiesReaderPlugin.readWebMeter();
        // The telecomAPIKey key gates the whole group. Without it, every field stays null and
        // every getter returns null. If it is present but any other key listed here is missing,
        // org.json getString throws, and the class fails to initialise.
        if (params.has("telecomAPIKey")) {
            APP_ID = params.getString("telecomAPIKey");
            SECRET = params.getString("telecomSecret");
            CALLBACK_URL = params.getString("telecomCallBackUrl");
            METER_BRAND_NAME = params.getString("meterBrandName");
            MANUFACTURER_ID = params.getString("manuFacturerId");
            MANUFACTURER_NAME = params.getString("manuFacturerName");
            METER_MODEL = params.getString("meterModel");
            DEVICE_TYPE = params.getString("deviceType");
        }
    }

    /**
     * 获取appId
     *
     * @return
     */
    public static String getAppId() {
        return APP_ID;
    }

    /**
     * 获取secret
     *
     * @return
     */
    public static String getSecret() {
        return SECRET;
    }

    /**
     * 获取callbackurl
     *
     * @return
     */
    public static String getCallbackUrl() {
        return CALLBACK_URL;
    }

    /**
     * 获取manufacturerId
     *
     * @return
     */
    public static String getManufacturerId() {
        return MANUFACTURER_ID;
    }

    /**
     * 获取manufacturerName
     *
     * @return
     */
    public static String getManufacturerName() {
        return MANUFACTURER_NAME;
    }
    /**
     * 获取表型
     *
     * @return
     */
    public static String getMeterModel() {
        return METER_MODEL;
    }

    /**
     * 获取设备类型
     *
     * @return
     */
    public static String getDeviceType() {
        return DEVICE_TYPE;
    }
    /**
     * 获取表品牌名称
     *
     * @return
     */
    public static String getMeterbrandName() {
        return METER_BRAND_NAME;
    }

}

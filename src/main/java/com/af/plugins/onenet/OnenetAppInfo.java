/*
 * Holds the OneNET settings as statics, read once when the class loads from
 * PropertiesReaderPlugin.readWebMeter(). The getters return them to the REST and callback-decoding
 * code. Nothing here changes them afterwards.
 */
package com.af.plugins.onenet;

import com.af.plugins.sms.PropertiesReaderPlugin;

import org.json.JSONObject;

/**
 * onenet配置相关信息
 * 
 *
 */
public class OnenetAppInfo {


	private static String METER_BRAND_NAME = null;
	private static String APPLICATION_URL = null;

	private static String APP_ID = null;
	private static String OBJECT_ID = null;
	private static String OBJECT_INST_ID = null;
	private static String RES_ID = null;
	private static String ENCODING_AESKey = null;

	static {
		JSONObject params = PropertiesReaderPlugin.readWebMeter();
		// The onenetAPIKey key gates the group. Without it, all fields stay null, so URLs built
		// from getApplicationUrl start with "null". If it is present but another key listed here
		// is missing, org.json getString throws during class initialisation.
		if (params.has("onenetAPIKey")) {
			APP_ID = params.getString("onenetAPIKey");
			OBJECT_ID = params.getString("onenetObjectID");
			OBJECT_INST_ID = params.getString("onenetObjectInstID");
			RES_ID = params.getString("onenetResID");
			METER_BRAND_NAME = params.getString("meterBrandName");
			APPLICATION_URL = params.getString("onenetApplicationUrl");
			ENCODING_AESKey = params.getString("onenetEncodingAESKey");
		}
	}

    public static String getApplicationUrl() {
        return APPLICATION_URL;
    }

    /**
	 * 获取apikey
	 *
	 * @return
	 */
	public static String getAppId() {
		return APP_ID;
	}
	/**
	 * 获取object_id
	 *
	 * @return
	 */
	public static String getObjectId() {
		return OBJECT_ID;
	}
	/**
	 * 获取object_inst_id
	 *
	 * @return
	 */
	public static String getObjectInstId() {
		return OBJECT_INST_ID;
	}
	/**
	 * 获取res_id
	 *
	 * @return
	 */
	public static String getResId() {
		return RES_ID;
	}
	/**
	 * 获取表品牌名称
	 *
	 * @return
	 */
	public static String getMeterbrandName() {
		return METER_BRAND_NAME;
	}
	/**
	 * 获取encoding_aeskey
	 * 
	 * @return
	 */
	public static String getENCODING_AESKey() {
		return ENCODING_AESKey;
	}

}

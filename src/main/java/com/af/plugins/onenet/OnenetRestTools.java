/*
 * Wraps the OneNET HTTP API. Each method builds a path under the configured application URL and
 * sends the API key in the api-key header. It calls the inherited RestTools post, getJson or
 * delete, and parses the reply text as a JSONObject. Device management uses /devices paths.
 * Resource reads, writes, commands, resource listing and subscription use /nbiot paths, with query
 * values passed to formatURL. Every method shares the same retry loop: only a RuntimeException
 * caused by HttpHostConnectException is retried, and every other error is rethrown at once.
 */
package com.af.plugins.onenet;

import com.af.plugins.RestTools;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class OnenetRestTools extends RestTools {

	public static JSONObject createDevice(JSONObject params, String imei, String imsi) {
		String path = OnenetAppInfo.getApplicationUrl() + "/devices";
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		JSONObject auth_info = new JSONObject();
		// The IMEI is the key and the IMSI is the value. This writes into the caller's params
		// object.
		auth_info.put(imei, imsi);
		params.put("auth_info", auth_info);
		
		// Retry trace: count starts at 1. The first connect failure makes it 2, which is under 3,
		// so the request is retried. The second failure makes it 3, so the exception is thrown.
		// That gives at most two attempts.
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.post(path, params, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject getDevice(String device_id) {
		// device_id is appended to the path unescaped.
		String path = OnenetAppInfo.getApplicationUrl() + "/devices/" + device_id;
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.getJson(path, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject deleteDevice(String device_id) {
		String path = OnenetAppInfo.getApplicationUrl() + "/devices/" + device_id;
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				// A DELETE with no body.
				return new JSONObject(RestTools.delete(path, null, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject readDeviceRes(String imei, String timeout) {
		JSONObject params = new JSONObject();
		params.put("imei", imei);
		params.put("obj_id", OnenetAppInfo.getObjectId());
		params.put("obj_inst_id", OnenetAppInfo.getObjectInstId());
		params.put("res_id", OnenetAppInfo.getResId());
		// A null timeout falls back to "25".
		params.put("timeout", timeout==null?"25":timeout);
		String path = formatURL(OnenetAppInfo.getApplicationUrl() + "/nbiot", params);
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.getJson(path, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject writeDeviceRes(String imei, String mode, String timeout, JSONObject content) {
		JSONObject params = new JSONObject();
		params.put("imei", imei);
		params.put("obj_id", OnenetAppInfo.getObjectId());
		params.put("obj_inst_id", OnenetAppInfo.getObjectInstId());
		// A null mode becomes the Integer 1; any other value is kept as the caller's String.
		params.put("mode", mode==null?1:mode);
		params.put("timeout", timeout==null?"25":timeout);
		// Unlike readDeviceRes, no res_id is sent; the values to write travel in the posted
		// content.
		String path = formatURL(OnenetAppInfo.getApplicationUrl() + "/nbiot", params);
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.post(path, content, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject sendCommand(String imei, String timeout, JSONObject content) {
		JSONObject params = new JSONObject();
		params.put("imei", imei);
		params.put("obj_id", OnenetAppInfo.getObjectId());
		params.put("obj_inst_id", OnenetAppInfo.getObjectInstId());
		params.put("res_id", OnenetAppInfo.getResId());
		params.put("timeout", timeout==null?"25":timeout);
		// Uses the execute endpoint, with the same object, instance and resource ids as a read.
		String path = formatURL(OnenetAppInfo.getApplicationUrl() + "/nbiot/execute", params);
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.post(path, content, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject getResources(JSONObject params) {
		// All query values come from the caller, so the caller must supply the device and object
		// identifiers.
		String path = formatURL(OnenetAppInfo.getApplicationUrl() + "/nbiot/resources", params);
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				return new JSONObject(RestTools.getJson(path, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
	public static JSONObject subscribe(JSONObject params) {
		String path = formatURL(OnenetAppInfo.getApplicationUrl() + "/nbiot/observe", params);
		JSONObject headers = new JSONObject();
		headers.put("api-key", OnenetAppInfo.getAppId());
		int count = 1;
		while (true) {
			try {
				// A POST with no body; the subscription details go only in the query built from
				// params.
				return new JSONObject(RestTools.post(path, null, headers));
			} catch (RuntimeException e) {
				if (e.getCause() instanceof HttpHostConnectException && ++count < 3) {
					// 连接失败时重试
				} else {
					throw e;
				}
			}
		}
	}
	
}

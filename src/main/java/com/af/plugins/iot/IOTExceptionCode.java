/*
 * Error codes for the IoT modules. Each constant has a code, a short Chinese name and a hint about
 * which configuration to check. The codes used are E1, E2 and E4.
 */
package com.af.plugins.iot;

/**
 * 国网物联网抛出异常信息
 * 
 *
 */
public enum IOTExceptionCode {

	AUTHENTICATION_FAIL("E1", "平台鉴权失败", "请检查telecomAPIKey及telecomSecret是否配置正确"),
	CONFIG_FAIL("E2", "获取物联网表模块配置文件失败", "请检查模块下是否包含webmeter.properties配置文件"),
	ONENET_DECODE_CALLBACK_FAIL("E4", "解密回调数据失败", "请检查EncodingAESKey是否配置正确"),
	;

	private String code;
	private String name;
	private String message;

	private IOTExceptionCode(String code, String name, String message) {
		this.code = code;
		this.name = name;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}
}

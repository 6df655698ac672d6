/*
 * Loads webmeter.properties from the classpath as UTF-8 and returns its entries as a JSON object
 * of strings. The single-key form reloads the whole file on every call.
 */
package com.af.plugins.sms;

import com.af.plugins.iot.IOTException;
import com.af.plugins.iot.IOTExceptionCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 读取类路径下的webmeter.properties配置
 *
 */
public class PropertiesReaderPlugin {

    /** 读取全部配置 */
    public static JSONObject readWebMeter() {
        Properties props = new Properties();
        try (InputStream in = PropertiesReaderPlugin.class.getClassLoader().getResourceAsStream("webmeter.properties")) {
            // A missing resource is reported as the CONFIG_FAIL coded error, not as an empty
            // result.
            if (in == null) {
                throw new IOTException(IOTExceptionCode.CONFIG_FAIL);
            }
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IOTException(e);
        }
        JSONObject result = new JSONObject();
        for (String key : props.stringPropertyNames()) {
            result.put(key, props.getProperty(key));
        }
        return result;
    }

    /** 读取一项配置 */
    public static String readWebMeter(String key) {
        // An absent key gives null, because null is the fallback passed to optString.
        return readWebMeter().optString(key, null);
    }
}

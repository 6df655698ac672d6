/*
 * Keeps one cached access token for the platform, shared by every caller. The method is
 * synchronized so that concurrent callers do not each request a new token.
 */
package com.af.plugins.iot;

import com.huawei.iotplatform.client.NorthApiException;
import com.huawei.iotplatform.client.dto.AuthOutDTO;
import com.huawei.iotplatform.client.invokeapi.Authentication;

/**
 * 华为鉴权操作
 *
 */
public class AuthenticationTools {
    private static long stamp = System.currentTimeMillis();
    private static AuthOutDTO aod;

    public static synchronized String getAuthToken() {
        long current = System.currentTimeMillis();
        // accessToken 10分钟内有效，超过10分钟重新请求
        if (aod != null && current - stamp < 600000) {
            return aod.getAccessToken();
        } else {
            try {
                Authentication auth = new Authentication(NorthApiClientTools.getNorthApiClient());
                aod = auth.getAuthToken();
            } catch (NorthApiException e) {
                throw new RuntimeException(e);
            }
        }
        if (aod != null) {
            // The timestamp is reset only after a fresh fetch, so cache hits do not extend the
            // token's lifetime.
            stamp = System.currentTimeMillis();
            return aod.getAccessToken();
        } else {
            throw new IOTException(IOTExceptionCode.AUTHENTICATION_FAIL);
        }
    }

}

/*
 * Sends JSON REST requests through Apache HttpClient and returns each response body as UTF-8 text.
 * post and delete go through send, and getJson builds a plain GET. Every path ends in execute,
 * which sets the headers and runs the request.
 */
package com.af.plugins;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * REST请求工具，返回响应内容；IO失败以RuntimeException抛出，cause为原异常
 *
 */
public class RestTools {

    public static String post(String url, JSONObject body, JSONObject headers) {
        return send("POST", url, body, headers);
    }

    public static String getJson(String url, JSONObject headers) {
        return execute(new HttpGet(url), headers);
    }

    public static String delete(String url, JSONObject body, JSONObject headers) {
        return send("DELETE", url, body, headers);
    }

    /**
     * 把参数作为URL编码的查询串拼到url后
     */
    public static String formatURL(String url, JSONObject params) {
        try {
            URIBuilder builder = new URIBuilder(url);
            for (String key : params.keySet()) {
                // Each value is sent as its toString text, and URIBuilder percent-encodes it.
                builder.addParameter(key, params.get(key).toString());
            }
            return builder.toString();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private static String send(final String method, String url, JSONObject body, JSONObject headers) {
        // HttpDelete in HttpClient 4 cannot hold an entity. An anonymous entity-enclosing request
        // that reports the given method lets DELETE carry a JSON body the way POST does.
        HttpEntityEnclosingRequestBase request = new HttpEntityEnclosingRequestBase() {
            @Override
            public String getMethod() {
                return method;
            }
        };
        request.setURI(URI.create(url));
        if (body != null) {
            request.setEntity(new StringEntity(body.toString(), ContentType.APPLICATION_JSON));
        }
        return execute(request, headers);
    }

    private static String execute(HttpRequestBase request, JSONObject headers) {
        // A null headers object throws NullPointerException. setHeader replaces any earlier value,
        // so each key gives one header.
        for (String key : headers.keySet()) {
            request.setHeader(key, headers.get(key).toString());
        }
        // A new client is created and closed on each call, so no connection is reused. The
        // response is closed before the client.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request)) {
            // An error status does not throw; its body is returned like any other.
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

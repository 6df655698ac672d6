// Stand-in for the OneNet platform's REST API: an HTTP server on loopback that keeps devices in memory.
package onenet;

import com.af.plugins.sms.PropertiesReaderPlugin;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class OnenetServer {
    /** device id -> the posted device, with its "resources" ("obj_id/obj_inst_id/res_id" -> val), "commands" and "subscriptions" */
    private static final JSONObject DEVICES = new JSONObject();
    private static int lastId = 1000;

    public static void main(String[] args) throws IOException {
        HttpServer server = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("OneNet stand-in listening on " + server.getAddress());
    }

    /** Starts on the port of the setting onenetApplicationUrl. */
    public static HttpServer start() throws IOException {
        return start(URI.create(PropertiesReaderPlugin.readWebMeter("onenetApplicationUrl")).getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", OnenetServer::handle);
        server.start();
        return server;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject().put("errno", 0).put("error", "succ");
        try {
            answer.putOpt("data", answer(exchange));
        } catch (RuntimeException e) {
            answer.put("errno", 1).put("error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Object answer(HttpExchange exchange) {
        // Only the presence of the api-key header is checked; the real OneNet service also rejects
        // a key that is wrong.
        if (!exchange.getRequestHeaders().containsKey("api-key")) {
            throw new IllegalArgumentException("auth failed: no api-key");
        }
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        JSONObject query = new JSONObject();
        for (NameValuePair pair : URLEncodedUtils.parse(exchange.getRequestURI(), StandardCharsets.UTF_8)) {
            query.put(pair.getName(), pair.getValue());
        }
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        JSONObject body = scanner.hasNext() ? new JSONObject(scanner.next()) : new JSONObject();
        if (request.equals("POST /devices")) {
            String id = String.valueOf(++lastId);
            DEVICES.put(id, body.put("resources", new JSONObject()).put("commands", new JSONArray()).put("subscriptions", new JSONArray()));
            return new JSONObject().put("device_id", id);
        }
        if (request.matches("(GET|DELETE) /devices/.+")) {
            String id = request.substring(request.lastIndexOf('/') + 1);
            JSONObject device = DEVICES.getJSONObject(id);
            if (request.startsWith("DELETE")) {
                DEVICES.remove(id);
            }
            return device;
        }
        JSONObject device = null;
        for (String id : DEVICES.keySet()) {
            if (DEVICES.getJSONObject(id).getJSONObject("auth_info").has(query.optString("imei"))) {
                device = DEVICES.getJSONObject(id);
            }
        }
        if (device == null) {
            throw new IllegalArgumentException("imei not exist: " + query.optString("imei"));
        }
        JSONObject resources = device.getJSONObject("resources");
        String object = query.optString("obj_id") + "/" + query.optString("obj_inst_id") + "/";
        switch (request) {
            case "POST /nbiot":
                // Writes land straight in memory and succeed with no device online, whereas OneNet
                // forwards them to the device and reports failure or timeout.
                for (Object res : body.getJSONArray("data")) {
                    resources.put(object + ((JSONObject) res).get("res_id"), ((JSONObject) res).get("val"));
                }
                return null;
            case "GET /nbiot":
                return new JSONObject().put("res_id", query.get("res_id")).put("val", resources.get(object + query.get("res_id")));
            case "GET /nbiot/resources":
                return resources;
            case "POST /nbiot/execute":
                // Commands and subscriptions are only recorded here and are never delivered to a
                // device, as they are on the real platform.
                device.getJSONArray("commands").put(body);
                return null;
            case "POST /nbiot/observe":
                device.getJSONArray("subscriptions").put(query);
                return null;
            default:
                throw new IllegalArgumentException("unknown api: " + request);
        }
    }
}

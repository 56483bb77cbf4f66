// Stand-in for the buyer-verification API, a server that can't be had here: a small HTTP server on
// this machine. POST /v2/analytics/verifications makes a verification with a NUDATA_THREEDS
// challenge whose notification URL is the stand-in 3DS server's endpoint for the card; PUT
// /v2/analytics/verifications/{token} applies the challenge updates and answers the new status.
// API errors answer {"errors":[...]} with a non-2xx status.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request is checked in a fixed order: first that its body parses as a JSON object, then that
 * client_id is present, then the clientVersionSupported switch, and only then the route.
 * Verifications are kept in memory by token, so a PUT finds only tokens that a POST to this same
 * instance created; any other path or method answers 404. A malformed body or a missing field
 * throws a RuntimeException, which answers 400 INVALID_REQUEST.
 */
public final class VerificationApiStandIn {

    private static final String PATH = "/v2/analytics/verifications";

    /** Off, every request answers UNSUPPORTED_CLIENT_VERSION. */
    public volatile boolean clientVersionSupported = true;

    private final ThreeDSServerStandIn threeDSServer;
    private final Map<String, JsonObject> verifications = new ConcurrentHashMap<>();
    private HttpServer server;

    public VerificationApiStandIn(ThreeDSServerStandIn threeDSServer) {
        this.threeDSServer = threeDSServer;
    }

    public VerificationApiStandIn start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the SDK's setting sqip.verification.baseUrl takes. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) {
        try (HttpExchange ex = exchange) {
            int status = 200;
            JsonObject reply;
            try {
                JsonObject request = JsonParser.parseString(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                String path = ex.getRequestURI().getPath();
                String clientId = text(request, "client_id");
                if (clientId == null || clientId.isEmpty()) {
                    status = 400;
                    reply = errors("MISSING_REQUIRED_PARAMETER", "client_id is required", "client_id");
                } else if (!clientVersionSupported) {
                    status = 400;
                    reply = errors("UNSUPPORTED_CLIENT_VERSION", "this client version is not supported", "");
                } else if ("POST".equals(ex.getRequestMethod()) && path.equals(PATH)) {
                    reply = create(request);
                } else if ("PUT".equals(ex.getRequestMethod()) && verifications.containsKey(path.substring(PATH.length() + 1))) {
                    reply = update(verifications.get(path.substring(PATH.length() + 1)), request);
                } else {
                    status = 404;
                    reply = errors("NOT_FOUND", "no such verification", "token");
                }
            } catch (RuntimeException e) {
                status = 400;
                reply = errors("INVALID_REQUEST", String.valueOf(e.getMessage()), "");
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception ignored) {
            // the exchange is closed; the SDK sees the connection fail
        }
    }

    private JsonObject create(JsonObject request) {
        String card = text(request, "payment_source");
        if (card == null || !request.has("verification_details")) {
            throw new IllegalArgumentException("payment_source and verification_details are required");
        }
        JsonObject nudata = new JsonObject();
        nudata.addProperty("status", "CREATED");
        nudata.addProperty("notification_url", threeDSServer.endpoint(card));
        JsonObject challenge = new JsonObject();
        challenge.addProperty("type", "NUDATA_THREEDS");
        challenge.addProperty("status", "PENDING");
        challenge.add("error", noError());
        challenge.add("nudata_verification", nudata);
        JsonArray challenges = new JsonArray();
        challenges.add(challenge);

        JsonObject verification = new JsonObject();
        String token = "vtok:" + UUID.randomUUID();
        verification.addProperty("token", token);
        verification.addProperty("status", "CHALLENGE_REQUIRED");
        verification.add("challenges", challenges);
        verification.add("errors", new JsonArray());
        verifications.put(token, verification);
        return verification;
    }

    /** Each update's NuData status goes to the verification's challenge; the verification ends COMPLETED or FAILED. */
    private static JsonObject update(JsonObject verification, JsonObject request) {
        JsonObject challenge = verification.getAsJsonArray("challenges").get(0).getAsJsonObject();
        for (JsonElement update : request.getAsJsonArray("challenge_updates")) {
            String nudataStatus = update.getAsJsonObject().getAsJsonObject("nudata_verification").get("status").getAsString();
            challenge.getAsJsonObject("nudata_verification").addProperty("status", nudataStatus);
            challenge.addProperty("status", "COMPLETED");
            verification.addProperty("status", "COMPLETED".equals(nudataStatus) ? "COMPLETED" : "FAILED");
        }
        return verification;
    }

    /** The challenge's error, which the API always sends: empty while there is none. */
    private static JsonObject noError() {
        JsonObject error = new JsonObject();
        error.add("code", code("", "", ""));
        error.addProperty("detail", "");
        error.addProperty("field", "");
        error.addProperty("category", "API_ERROR");
        return error;
    }

    private static JsonObject errors(String code, String detail, String field) {
        JsonArray errors = new JsonArray();
        errors.add(code(code, detail, field));
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return reply;
    }

    private static JsonObject code(String code, String detail, String field) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("detail", detail);
        error.addProperty("field", field);
        error.addProperty("category", "INVALID_REQUEST_ERROR");
        return error;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }
}

// Stand-in for a merchant's 3DS server, which can't be had here: a small HTTP server on this machine
// that answers the widget's form posts (action init, challenge-request, app-final-cres; field data).
// A card whose path segment names "challenge" is sent to the stand-in ACS; other cards pass
// frictionless with transStatus Y. The ACS signed content is signed with a key of its own, whose
// certificate (x5c) a directory server CA of its own issues; the SDK is given that CA's certificate.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jose.util.Base64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.X509Extension;
import org.spongycastle.x509.X509V3CertificateGenerator;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.x500.X500Principal;

public final class ThreeDSServerStandIn {

    private static final String VERSION = "2.1.0";

    /** The directory server that init names; it must be one that the SDK is configured with. */
    public volatile String dsIdentifier;

    private final AcsStandIn acs;
    private final ECKey signingKey;
    private final X509Certificate signingCertificate;
    private final X509Certificate dsCaCertificate;
    private final Set<String> transactions = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public ThreeDSServerStandIn(AcsStandIn acs, String dsIdentifier) throws Exception {
        this.acs = acs;
        this.dsIdentifier = dsIdentifier;
        signingKey = new ECKeyGenerator(Curve.P_256).generate();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair dsCa = generator.generateKeyPair();
        X500Principal dsCaName = new X500Principal("CN=Stand-in DS CA");
        X509V3CertificateGenerator caCertificate = AcsStandIn.certificate(dsCaName, dsCa.getPublic(), dsCaName);
        caCertificate.addExtension(X509Extension.basicConstraints, true, new BasicConstraints(true));
        dsCaCertificate = caCertificate.generate(dsCa.getPrivate());
        signingCertificate = AcsStandIn.certificate(new X500Principal("CN=Stand-in ACS"),
                signingKey.toECPublicKey(), dsCaName).generate(dsCa.getPrivate());
    }

    /** The PEM certificate of the directory server CA that issued the signing certificate. */
    public String dsCaCertificatePem() throws Exception {
        return "-----BEGIN CERTIFICATE-----\n" + java.util.Base64.getMimeEncoder(64, new byte[] {'\n'})
                .encodeToString(dsCaCertificate.getEncoded()) + "\n-----END CERTIFICATE-----\n";
    }

    public ThreeDSServerStandIn start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/3ds/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The endpoint that the widget is given for a card. */
    public String endpoint(String card) {
        return "http://localhost:" + server.getAddress().getPort() + "/3ds/" + card;
    }

    private void handle(HttpExchange exchange) {
        try (HttpExchange ex = exchange) {
            Map<String, String> form = new HashMap<>();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            String card = ex.getRequestURI().getPath().substring("/3ds/".length());
            int status = 200;
            String reply;
            try {
                JsonObject data = JsonParser.parseString(form.getOrDefault("data", "{}")).getAsJsonObject();
                reply = answer(form.get("action"), card, data).toString();
            } catch (Exception e) {
                status = 400;
                reply = "{\"error\":\"" + e.getMessage() + "\"}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception ignored) {
            // the exchange is closed; the widget sees the connection fail
        }
    }

    /**
     * Opens a challenge at the ACS for the SDK's ephemeral public key; gives its acsTransID and the
     * ACS signed content (the ACS URL and both ephemeral public keys), signed with this server's key.
     */
    public String[] openChallenge(String sdkEphemeralPublicKey) throws Exception {
        String[] challenge = acs.open(sdkEphemeralPublicKey);
        Map<String, Object> content = new HashMap<>();
        content.put("acsURL", acs.url());
        content.put("acsEphemPubKey", new Gson().fromJson(challenge[1], Map.class));
        content.put("sdkEphemPubKey", new Gson().fromJson(sdkEphemeralPublicKey, Map.class));
        JWSObject signed = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.ES256).type(JOSEObjectType.JOSE)
                .keyID(signingKey.getKeyID()).x509CertChain(Collections.singletonList(
                        Base64.encode(signingCertificate.getEncoded()))).build(), new Payload(content));
        signed.sign(new ECDSASigner(signingKey));
        return new String[] {challenge[0], signed.serialize()};
    }

    private JsonObject answer(String action, String card, JsonObject data) throws Exception {
        JsonObject reply = new JsonObject();
        if ("init".equals(action)) {
            String transId = UUID.randomUUID().toString();
            transactions.add(transId);
            reply.addProperty("threeDSServerTransID", transId);
            reply.addProperty("dsIdentifier", dsIdentifier);
            for (String field : new String[] {"threeDSServerStartVersion", "threeDSServerEndVersion",
                    "acsStartProtocolVersion", "acsEndProtocolVersion"}) {
                reply.addProperty(field, VERSION);
            }
            return reply;
        }
        String transId = data.get("threeDSServerTransID").getAsString();
        if (!transactions.contains(transId)) {
            throw new IllegalArgumentException("unknown threeDSServerTransID " + transId);
        }
        reply.addProperty("threeDSServerTransID", transId);
        reply.addProperty("messageVersion", VERSION);
        if ("challenge-request".equals(action)) {
            reply.addProperty("messageType", "ARes");
            reply.addProperty("sdkTransID", data.get("sdkTransactionID").getAsString());
            reply.addProperty("dsTransID", UUID.randomUUID().toString());
            if (!card.contains("challenge")) {
                reply.addProperty("acsTransID", UUID.randomUUID().toString());
                reply.addProperty("transStatus", "Y");
                return reply;
            }
            String[] challenge = openChallenge(data.get("sdkEphemeralPublicKey").getAsString());
            reply.addProperty("acsTransID", challenge[0]);
            reply.addProperty("acsURL", acs.url());
            reply.addProperty("acsReferenceNumber", "STAND-IN-ACS");
            reply.addProperty("acsSignedContent", challenge[1]);
            reply.addProperty("transStatus", "C");
            return reply;
        }
        if ("app-final-cres".equals(action)) {
            String acsTransId = data.get("acsTransID").getAsString();
            String result = acs.result(acsTransId);
            reply.addProperty("messageType", "RRes");
            reply.addProperty("acsTransID", acsTransId);
            reply.addProperty("transStatus", result == null ? "U" : result);
            return reply;
        }
        throw new IllegalArgumentException("unknown action " + action);
    }
}

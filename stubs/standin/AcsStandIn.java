// Stand-in for a card issuer's ACS (access control server), which can't be had here: a small HTTPS
// server on this machine that runs the app-based challenge for real. Its TLS certificate is made at
// start and written to the trust store that the run names in javax.net.ssl.trustStore.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jose.util.Base64URL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.asn1.x509.X509Extension;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.x509.X509V3CertificateGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

public final class AcsStandIn {

    /** The party V info that both sides use in the Concat KDF. */
    private static final String PARTY_V_INFO = "ACS";
    private static final String VERSION = "2.1.0";

    /** The screen that each new challenge shows: "01" text, "02" single, "03" multi, "04" OOB, "05" HTML. */
    public volatile String uiType = "01";
    /** The one-time password that a text or HTML challenge accepts. */
    public volatile String otp = "1234";
    /** The option id that a single or multi select challenge accepts. */
    public volatile String correctOption = "phone";
    /**
     * Off when null; "unreadable" answers a CRes that can't be decrypted, "bad-version" one of version 2.2.0,
     * "empty" an empty JSON body.
     */
    public volatile String fault;

    private final Map<String, Challenge> challenges = new ConcurrentHashMap<>();
    private HttpsServer server;

    private static final class Challenge {
        ECKey acsKey;
        ECKey sdkPublicKey;
        String uiType;
        int counter;
        String transStatus;
    }

    public AcsStandIn start() throws Exception {
        KeyStore keyStore = makeTlsKey();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/challenge", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "https://localhost:" + server.getAddress().getPort() + "/challenge";
    }

    /** Opens a challenge for the SDK's ephemeral key; gives its acsTransID and the ACS's ephemeral public key. */
    public String[] open(String sdkEphemeralPublicKey) throws Exception {
        Challenge challenge = new Challenge();
        challenge.acsKey = new ECKeyGenerator(Curve.P_256).generate();
        challenge.sdkPublicKey = ECKey.parse(sdkEphemeralPublicKey);
        challenge.uiType = uiType;
        String acsTransId = UUID.randomUUID().toString();
        challenges.put(acsTransId, challenge);
        return new String[] {acsTransId, challenge.acsKey.toPublicJWK().toJSONString()};
    }

    /** The final transStatus of a challenge, or null while it runs. */
    public String result(String acsTransId) {
        Challenge challenge = challenges.get(acsTransId);
        return challenge == null ? null : challenge.transStatus;
    }

    private void handle(HttpExchange exchange) {
        try (HttpExchange ex = exchange) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = "application/jose; charset=UTF-8";
            String reply;
            try {
                reply = answer(JWEObject.parse(body));
            } catch (Exception e) {
                contentType = "application/json; charset=UTF-8";
                reply = error("302", "Data Decryption Failure", e.toString());
            }
            if ("empty".equals(fault)) {
                contentType = "application/json; charset=UTF-8";
                reply = "";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", contentType);
            // Every reply, including an Erro message or an empty body, goes out with HTTP status
            // 200.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception ignored) {
            // the exchange is closed; the SDK sees the connection fail
        }
    }

    private String answer(JWEObject creqJwe) throws Exception {
        // The JWE key id alone selects the challenge. The CReq's sdkCounterStoA and messageVersion
        // are never checked.
        Challenge challenge = challenges.get(creqJwe.getHeader().getKeyID());
        if (challenge == null) {
            throw new IllegalArgumentException("unknown acsTransID " + creqJwe.getHeader().getKeyID());
        }
        byte[] key = agreedKey(challenge);
        // The 256-bit agreed key is split in two: the first 16 bytes decrypt the CReq and the last
        // 16 encrypt the CRes. Under the "unreadable" fault a different key is used, so the SDK
        // cannot decrypt the reply.
        creqJwe.decrypt(new DirectDecrypter(Arrays.copyOfRange(key, 0, key.length / 2)));
        JsonObject creq = new Gson().fromJson(creqJwe.getPayload().toString(), JsonObject.class);

        JsonObject cres = new JsonObject();
        for (String id : new String[] {"threeDSServerTransID", "acsTransID", "sdkTransID"}) {
            cres.add(id, creq.get(id));
        }
        cres.addProperty("messageType", "CRes");
        cres.addProperty("messageVersion", "bad-version".equals(fault) ? "2.2.0" : VERSION);
        cres.addProperty("acsCounterAtoS", String.format("%03d", challenge.counter++));

        String entry = text(creq, "challengeDataEntry");
        String htmlEntry = text(creq, "challengeHTMLDataEntry");
        // The outcome comes only from comparing the entry with the otp or correctOption field. A
        // select entry must equal correctOption exactly, so a multi-select entry that lists
        // several ids gives "N". Challenges stay in the map once finished.
        if (creq.has("challengeCancel")) {
            challenge.transStatus = "N";
        } else if (creq.has("oobContinue")) {
            challenge.transStatus = "Y";
        } else if (entry != null) {
            boolean textScreen = "01".equals(challenge.uiType);
            challenge.transStatus = (textScreen ? otp : correctOption).equals(entry) ? "Y" : "N";
        } else if (htmlEntry != null) {
            challenge.transStatus = Arrays.asList(htmlEntry.split("&")).contains("otp=" + otp) ? "Y" : "N";
        }
        if (challenge.transStatus == null) {
            screen(cres, challenge.uiType);
        } else {
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", challenge.transStatus);
        }

        JWEObject cresJwe = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128GCM)
                .keyID(creqJwe.getHeader().getKeyID()).build(), new Payload(cres.toString()));
        byte[] cresKey = "unreadable".equals(fault)
                ? new byte[key.length / 2] : Arrays.copyOfRange(key, key.length / 2, key.length);
        cresJwe.encrypt(new DirectEncrypter(cresKey));
        return cresJwe.serialize();
    }

    private static void screen(JsonObject cres, String uiType) {
        cres.addProperty("challengeCompletionInd", "N");
        cres.addProperty("acsUiType", uiType);
        cres.addProperty("challengeInfoHeader", "Verify your purchase");
        cres.addProperty("challengeInfoLabel", "Code");
        cres.addProperty("challengeInfoText", "Enter the code that your bank sent to you.");
        cres.addProperty("submitAuthenticationLabel", "Submit");
        cres.addProperty("resendInformationLabel", "Send a new code");
        cres.addProperty("oobContinueLabel", "Continue");
        cres.addProperty("whyInfoLabel", "Why this step?");
        cres.addProperty("whyInfoText", "Your bank checks that it is you.");
        JsonArray options = new JsonArray();
        for (String[] option : new String[][] {{"phone", "Text to my phone"}, {"email", "Email me"}}) {
            JsonObject choice = new JsonObject();
            choice.addProperty(option[0], option[1]);
            options.add(choice);
        }
        cres.add("challengeSelectInfo", options);
        String html = "<html><body><form action=\"https://emv3ds/challenge\" method=\"get\">"
                + "<input name=\"otp\"/><input type=\"submit\" value=\"Submit\"/></form></body></html>";
        cres.addProperty("acsHTML", Base64URL.encode(html).toString());
    }

    private static String error(String code, String description, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("messageType", "Erro");
        error.addProperty("messageVersion", VERSION);
        error.addProperty("errorCode", code);
        error.addProperty("errorComponent", "A");
        error.addProperty("errorDescription", description);
        error.addProperty("errorDetail", detail);
        error.addProperty("errorMessageType", "CReq");
        return error.toString();
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /** ECDH of the ACS's ephemeral private key and the SDK's ephemeral public key, then the Concat KDF. */
    private static byte[] agreedKey(Challenge challenge) throws Exception {
        SecretKey shared = ECDH.deriveSharedSecret(challenge.sdkPublicKey.toECPublicKey(),
                challenge.acsKey.toECPrivateKey(), null);
        return new ConcatKDF("SHA-256").deriveKey(shared, 256, ConcatKDF.encodeNoData(),
                ConcatKDF.encodeDataWithLength(new byte[0]),
                ConcatKDF.encodeDataWithLength(PARTY_V_INFO.getBytes(StandardCharsets.UTF_8)),
                ConcatKDF.encodeIntData(256), ConcatKDF.encodeNoData()).getEncoded();
    }

    /** A certificate of the subject's EC key that the issuer signs, valid from a day ago for ten years. */
    static X509V3CertificateGenerator certificate(X500Principal subject, PublicKey key, X500Principal issuer) {
        X509V3CertificateGenerator certificates = new X509V3CertificateGenerator();
        certificates.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        certificates.setIssuerDN(issuer);
        certificates.setSubjectDN(subject);
        certificates.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        certificates.setNotAfter(new Date(System.currentTimeMillis() + 3650 * 86_400_000L));
        certificates.setPublicKey(key);
        certificates.setSignatureAlgorithm("SHA256withECDSA");
        return certificates;
    }

    /**
     * The ACS's TLS key and its self-signed certificate for localhost, kept in the trust store that
     * the run names in javax.net.ssl.trustStore, which trusts the certificate. Made on first start
     * and reused by later ones, since a TLS provider may keep the trust store that it first read.
     */
    private static KeyStore makeTlsKey() throws Exception {
        File file = new File(System.getProperty("javax.net.ssl.trustStore"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, password);
            }
            return store;
        }
        if (Security.getProvider("SC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        X500Principal name = new X500Principal("CN=localhost, O=Stand-in ACS");
        X509V3CertificateGenerator certificates = certificate(name, pair.getPublic(), name);
        certificates.addExtension(X509Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.dNSName, "localhost")));
        X509Certificate certificate = certificates.generate(pair.getPrivate(), "SC");

        store.load(null, null);
        store.setKeyEntry("acs-key", pair.getPrivate(), password, new Certificate[] {certificate});
        store.setCertificateEntry("acs", certificate);
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password);
        }
        return store;
    }
}

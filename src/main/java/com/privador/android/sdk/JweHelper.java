/*
 * Performs the JOSE work. It makes P-256 key pairs as JWK JSON and encrypts payloads as JWE,
 * either to an RSA key with RSA-OAEP-256 or directly with a key derived by ECDH. It also decrypts
 * direct JWEs with such a key, encrypts with a counter-based IV, checks an x5c-signed JWS against
 * a CA certificate, and checks that certificate and JWK input parses. The key-generation, encrypt,
 * decrypt and verify methods register the shared SpongyCastle provider first in the JCA list and
 * remove it in a finally block. All EC key agreement goes through deriveKey, whose 32-byte output
 * callers split into 16-byte halves.
 */
package com.privador.android.sdk;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEEncrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.factories.DefaultJWSVerifierFactory;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKey;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

final class JweHelper {

    /**
     * The same provider object is both inserted into the JCA list and set directly on each
     * encrypter, decrypter and ECDH step.
     */
    private static final BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();

    private static final Logger logger = new Logger(JweHelper.class);
    /**
     * A128GCM takes a 128-bit content key, which is why each direct encryption or decryption uses
     * 16 of the 32 derived bytes.
     */
    private static final EncryptionMethod encryptionMethod = EncryptionMethod.A128GCM;

    /**
     * A non-static inner class, so it can only be created through a JweHelper instance. It is
     * unchecked, so callers need not declare it.
     */
    class JweException extends RuntimeException {
        JweException(String message) {
            super(message);
        }

        JweException(String message, Throwable t) {
            super(message, t);
        }
    }

    /**
     * Tries each installed provider in order and returns the first result that is an
     * X509Certificate with a public key; a provider that fails is skipped silently. Null or empty
     * input throws at once, and a JweException follows if no provider succeeds.
     */
    private X509Certificate parseCertificate(byte[] certificationContent) {
        if (certificationContent == null || certificationContent.length == 0) {
            throw new RuntimeException("Failed to parse certificate!");
        } else {
            for(Provider securityProvider: Security.getProviders()) {
                try {
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509",securityProvider.getName());
                    Certificate certificate = certificateFactory.generateCertificate(new ByteArrayInputStream(certificationContent));
                    if (certificate instanceof X509Certificate && certificate.getPublicKey() != null) {
                        return (X509Certificate) certificate;
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
            throw new JweException("Neither of security providers were able to parse certificate!");
        }
    }

    private KeyPair generateEcKeyPair() {
        try {
            KeyPairGenerator ellipticKeyPairGenerator = KeyPairGenerator.getInstance("EC");
            // secp256r1 is the same curve as Curve.P_256, which generateJwkKeyPair declares when
            // it wraps these keys as JWKs.
            ellipticKeyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"));
            return ellipticKeyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to obtain an instance of ECC KeyPairGenerator!", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Invalid algorithm parameter!", e);
        }
    }

    /**
     * Text with no BEGIN marker is treated as bare Base64 and returned unchanged. Otherwise the
     * body runs from the line break after the BEGIN marker up to the END marker, so "-----BEGIN
     * CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----" gives "\nMIIB\n". If no line break
     * follows the marker or END is absent, an index is -1 and substring throws.
     */
    private String extractPemBody(String pemEncodedCertificate) {
        String PEM_HEADER = "-----BEGIN";
        String PEM_FOOTER = "-----END";
        int start = pemEncodedCertificate.indexOf(PEM_HEADER);
        if (start == -1) {
            return pemEncodedCertificate;
        } else {
            int end = pemEncodedCertificate.indexOf(PEM_FOOTER);
            start = pemEncodedCertificate.indexOf('\n', start);
            return pemEncodedCertificate.substring(start, end);
        }
    }

    private void registerProvider() {
        // Position 1 makes this provider the first choice for lookups that name no provider, such
        // as the EC KeyPairGenerator and the X.509 factory and PKIX validator in verifySignature.
        // If it is already installed, the list stays unchanged.
        Security.insertProviderAt(bouncyCastleProvider, 1);
    }

    private void unregisterProvider() {
        // Removes the provider by "SC", the name SpongyCastle's provider registers under, so it is
        // gone after each call that added it, whether that call succeeds or throws.
        Security.removeProvider("SC");
    }

    /**
     * Returns, as bytes, the public JWK JSON and the full JWK JSON, which carries the private
     * value alongside the public coordinates.
     */
    EncryptionKeys generateJwkKeyPair() {
        final String senderPublicKey, senderPrivateKey;
        try {
            registerProvider();
            KeyPair ecKeyPair = generateEcKeyPair();
            // Built from the public key alone, so this JSON holds no private part.
            senderPublicKey = new ECKey.Builder(Curve.P_256, (ECPublicKey) ecKeyPair.getPublic())
                                    .build().toJSONString();
            senderPrivateKey = new ECKey.Builder(Curve.P_256, (ECPublicKey) ecKeyPair.getPublic())
                                    .privateKey((ECPrivateKey) ecKeyPair.getPrivate()).build().toJSONString();
        } finally {
            unregisterProvider();
        }
        return new EncryptionKeys(senderPublicKey.getBytes(), senderPrivateKey.getBytes());
    }

    /**
     * The type of the JWK in rsaKeyBytes picks the scheme. An RSA key wraps a random content key
     * with RSA-OAEP-256. An EC key is combined by ECDH with the private ephemeral JWK in
     * ephemKeyBytes, with acsTransID as party V info; the first 16 derived bytes then encrypt
     * directly, and the ephemeral public key goes in the epk header. A non-empty serverTransId
     * becomes the kid in both cases.
     */
    String encryptJwe(final String payload,
                             final String acsTransID,
                             final String serverTransId,
                             final byte[] rsaKeyBytes,
                             byte[] ephemKeyBytes) throws JOSEException, ParseException {
        // Stays null, and is returned as null, when the key parses as neither RSA nor EC.
        String encryptedJwe = null;
        try {
            registerProvider();
            JWK publicKey = JWK.parse(new String(rsaKeyBytes));
            if (publicKey instanceof RSAKey) {
                RSAKey rsaKey = (RSAKey) publicKey;

                JWEObject jwtObject;

                JWEHeader.Builder jweHeaderBuilder = new JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, encryptionMethod);
                if (StringUtils.isNotEmpty(serverTransId)) {
                    jweHeaderBuilder.keyID(serverTransId);
                }
                JWEHeader header = jweHeaderBuilder.build();

                Payload jwePayload = new Payload(payload);

                jwtObject = new JWEObject(header, jwePayload);
                JWEEncrypter encrypter = new RSAEncrypter(rsaKey.toRSAPublicKey());
                encrypter.getJCAContext().setProvider(bouncyCastleProvider);

                jwtObject.encrypt(encrypter);

                encryptedJwe = jwtObject.serialize();

            } else if (publicKey instanceof ECKey) {
                ECKey ecKey = (ECKey) publicKey;

                ECPublicKey acsPublicKey = ecKey.toECPublicKey();

                ECKey ephemKey = (ECKey) JWK.parse(new String(ephemKeyBytes));
                ECPrivateKey ephemPrivKey = ephemKey.toECPrivateKey();

                SecretKey cek = deriveKey(ephemPrivKey, acsPublicKey, acsTransID);

                JWEHeader.Builder jweHeaderBuilder = new JWEHeader.Builder(JWEAlgorithm.DIR, encryptionMethod).ephemeralPublicKey(ephemKey.toPublicJWK());
                if (StringUtils.isNotEmpty(serverTransId)) {
                    jweHeaderBuilder.keyID(serverTransId);
                }
                JWEHeader header = jweHeaderBuilder.build();

                JWEObject jwtObject = new JWEObject(header, new Payload(payload));

                // Bytes 0 to 15 of the 32-byte derived key; decryptJwe uses bytes 16 to 31
                // instead.
                DirectEncrypter encrypter = new DirectEncrypter(
                        ByteUtils.subArray(cek.getEncoded(),
                                0, 16));

                encrypter.getJCAContext().setProvider(bouncyCastleProvider);

                jwtObject.encrypt(encrypter);

                encryptedJwe = jwtObject.serialize();

            }
        } finally {
            unregisterProvider();
        }
        return encryptedJwe;
    }

    String verifySignature(final String acsSignedContentStr,
                           final byte[] dsCaCertificatePem) {
        logger.info("Entered verifySignature, acsSignedContentStr: '" + acsSignedContentStr + "', dsCaCertificatePem: '" + new String(dsCaCertificatePem) + "'");
        try {
            registerProvider();

            JWSObject jwsObject = JWSObject.parse(acsSignedContentStr);

            // The ACS's certificate chain (x5c) must lead to the directory server's CA, and the
            // signature must verify with the ACS's certificate, the first of the chain.
            List<X509Certificate> chain = new ArrayList<>();
            // With no x5c header the chain getter returns null and this loop throws; the catch
            // below turns that into a JweException.
            for (Base64 certificate : jwsObject.getHeader().getX509CertChain()) {
                chain.add(parseCertificate(certificate.decode()));
            }
            // The CA certificate may come as PEM or as bare Base64; either way it is reduced to
            // Base64 and decoded to DER.
            X509Certificate dsCa = parseCertificate(new Base64(extractPemBody(new String(dsCaCertificatePem))).decode());
            PKIXParameters parameters = new PKIXParameters(Collections.singleton(new TrustAnchor(dsCa, null)));
            // Revocation is not checked, so validation needs no CRL or OCSP access.
            parameters.setRevocationEnabled(false);
            // The path keeps the x5c order: the ACS certificate comes first, each next certificate
            // must issue the one before it, and the last must chain to the CA anchor.
            CertPathValidator.getInstance("PKIX").validate(CertificateFactory.getInstance("X.509").generateCertPath(chain), parameters);
            // The factory picks the verifier from the header's alg and the type of the
            // certificate's public key.
            if (!jwsObject.verify(new DefaultJWSVerifierFactory().createJWSVerifier(jwsObject.getHeader(), chain.get(0).getPublicKey()))) {
                throw new JweException("The signature of the ACS signed content does not verify");
            }

            return jwsObject.getPayload().toString();

        } catch (Exception e) {
            // Every failure, including the JweException thrown just above, is logged and wrapped
            // in a new JweException, so callers see one exception type.
            logger.error("Failed to parse/verify the signature", e);
            throw new JweException("Failed to parse/verify the signature", e);
        } finally {
            unregisterProvider();
        }
    }

    /**
     * Derives the key from the sender's public JWK and the local private JWK, with transactionId
     * as party V info, then decrypts a compact direct JWE with the second half of the result. Both
     * JWKs must be EC, or the cast throws ClassCastException.
     */
    String decryptJwe(final byte[] encryptedResponseBytes,
                             final byte[] publicKeyBytes,
                             final byte[] privateKeyBytes,
                             final String transactionId) throws JOSEException, ParseException {

        final byte[] macKeyBytes;
        final ECKey publicKey, privateKey;
        try {
            registerProvider();

            publicKey = (ECKey) JWK.parse(new String(publicKeyBytes));
            ECPublicKey acsPublicKey = publicKey.toECPublicKey();

            privateKey = (ECKey) JWK.parse(new String(privateKeyBytes));
            ECPrivateKey ephemPrivKey = privateKey.toECPrivateKey();
            SecretKey keyMac = deriveKey(ephemPrivKey, acsPublicKey,
                                                        transactionId);
            // For the 32-byte key from deriveKey this array is 16 bytes long, copied from offset
            // 16, so bytes 16 to 31 are used.
            macKeyBytes =  new byte[keyMac.getEncoded().length/2];

            System.arraycopy(keyMac.getEncoded(), keyMac.getEncoded().length/2, macKeyBytes, 0, macKeyBytes.length);

            JWEObject jwe = JWEObject.parse(new String(encryptedResponseBytes));

            DirectDecrypter decrypter = new DirectDecrypter(macKeyBytes);
            decrypter.getJCAContext().setProvider(bouncyCastleProvider);

            jwe.decrypt(decrypter);

            return jwe.getPayload().toString();
        } finally {
            unregisterProvider();
        }
    }

    /**
     * Encrypts directly with the first half of a key derived from the directory server's public
     * JWK and the SDK's private JWK, with directoryServerId as party V info. The header carries
     * keyIdentifier as kid and a 12-byte iv built from counter.
     */
    String encryptJweWithCounter(final byte[] payloadBytes,
                                        final byte[] directoryServerPublicKeyBytes,
                                        final byte[] sdkPrivatePublicKeyBytes,
                                        final String keyIdentifier,
                                        final String directoryServerId,
                                        final String counter) throws JOSEException, ParseException {

        final ECPublicKey remotePublicKey;
        final ECPrivateKey sdkPrivateKey;
        try {
            registerProvider();
            ECKey ecKey = (ECKey) JWK.parse(new String(directoryServerPublicKeyBytes));
            remotePublicKey = ecKey.toECPublicKey();

            ECKey privateKey = (ECKey) JWK.parse(new String(sdkPrivatePublicKeyBytes));
            sdkPrivateKey = privateKey.toECPrivateKey();

            // A counter that is not a decimal int throws NumberFormatException before any key is
            // derived.
            int count = Integer.parseInt(counter);
            // 12-byte IV with the counter in its last four bytes
            ByteBuffer bb = ByteBuffer.allocate(12);

            // An absolute big-endian write into bytes 8 to 11 that leaves bytes 0 to 7 zero, so
            // counter "5" gives 00 00 00 00 00 00 00 00 00 00 00 05.
            bb.putInt(8, count);

            javax.crypto.SecretKey secretKey = deriveKey(sdkPrivateKey,
                                                                           remotePublicKey, directoryServerId);

            // The first 16 bytes of the 32-byte derived key.
            byte[] encryptionKeyBytes = ByteUtils.subArray(secretKey.getEncoded(),
                                                             0,
                                                             secretKey.getEncoded().length/2);

            JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.DIR, encryptionMethod)
                    .iv(Base64URL.encode(bb.array()))
                    .keyID(keyIdentifier)
                    .build();

            JWEObject jwtObject = new JWEObject(header,
                                                   new Payload(payloadBytes));

            DirectEncrypter encrypter =
                    new DirectEncrypter(encryptionKeyBytes);
            encrypter.getJCAContext().setProvider(bouncyCastleProvider);

            jwtObject.encrypt(encrypter);

            return jwtObject.serialize();

        } finally {
            unregisterProvider();
        }
    }

    /**
     * ECDH of the two keys, then the Concat KDF (SHA-256, 256 bits) with the given party V info.
     */
    private static SecretKey deriveKey(ECPrivateKey privateKey, ECPublicKey publicKey, String partyVInfo)
            throws JOSEException {
        SecretKey sharedSecret = ECDH.deriveSharedSecret(publicKey, privateKey, bouncyCastleProvider);
        // A null party V is treated as empty, so a null id and an empty id derive the same key.
        byte[] partyV = partyVInfo == null ? new byte[0] : partyVInfo.getBytes();
        // Party U info is an empty length-prefixed field and the algorithm ID has no data. The 256
        // in the public info slot matches the 256-bit output length.
        return new ConcatKDF("SHA-256").deriveKey(sharedSecret, 256,
                ConcatKDF.encodeNoData(), ConcatKDF.encodeDataWithLength(new byte[0]),
                ConcatKDF.encodeDataWithLength(partyV), ConcatKDF.encodeIntData(256), ConcatKDF.encodeNoData());
    }

    /**
     * Any failure, whether in PEM extraction, Base64 decoding or certificate parsing, becomes an
     * InvalidInputException holding the input text; the original cause is not attached.
     */
    void validateX509Certificate(String x509Certificate) {

        try {
            String derCertificateBody = extractPemBody(x509Certificate);
            Base64 certBase64 = new Base64(derCertificateBody);
            parseCertificate(certBase64.decode());
        } catch (Exception e) {
            throw new InvalidInputException("X509 Certificate could not be parsed: " + x509Certificate);
        }
    }

    void validateJwkPublicKey(String jwkPublicKey) {

        try {
            // Only parsing is checked, so any JWK type is accepted; a parse failure becomes an
            // InvalidInputException holding the input text.
            JWK.parse(jwkPublicKey);
        } catch (Exception e) {
            throw new InvalidInputException("JWK public key could not be parsed: " + jwkPublicKey);
        }
    }

}

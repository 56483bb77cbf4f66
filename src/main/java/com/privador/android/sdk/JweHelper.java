package com.privador.android.sdk;

import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;

import javax.crypto.SecretKey;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

final class JweHelper {

    private static final org.spongycastle.b.a.a bouncyCastleProvider = new org.spongycastle.b.a.a();

    private static final Logger logger = new Logger(ConfigLoader.class);
    private static final com.nimbusds.jose.d encryptionMethod = com.nimbusds.jose.d.g;

    class JweException extends RuntimeException {
        JweException(String message) {
            super(message);
        }

        JweException(String message, Throwable t) {
            super(message, t);
        }
    }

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
            ellipticKeyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"));
            return ellipticKeyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to obtain an instance of ECC KeyPairGenerator!", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Invalid algorithm parameter!", e);
        }
    }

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
        Security.insertProviderAt(bouncyCastleProvider, 1);
    }

    private void unregisterProvider() {
        Security.removeProvider("SC");
    }

    EncryptionKeys generateJwkKeyPair() {
        final String senderPublicKey, senderPrivateKey;
        try {
            registerProvider();
            KeyPair ecKeyPair = generateEcKeyPair();
            senderPublicKey = new com.nimbusds.jose.jwk.b.a(com.nimbusds.jose.jwk.a.a, (ECPublicKey) ecKeyPair.getPublic())
                                    .a().toJSONString();
            senderPrivateKey = new com.nimbusds.jose.jwk.b.a(com.nimbusds.jose.jwk.a.a, (ECPublicKey) ecKeyPair.getPublic())
                                    .a((ECPrivateKey) ecKeyPair.getPrivate()).a().toJSONString();
        } finally {
            unregisterProvider();
        }
        return new EncryptionKeys(senderPublicKey.getBytes(), senderPrivateKey.getBytes());
    }

    String encryptJwe(final String payload,
                             final String acsTransID,
                             final String serverTransId,
                             final byte[] rsaKeyBytes,
                             byte[] ephemKeyBytes) throws com.nimbusds.jose.f, ParseException {
        String encryptedJwe = null;
        try {
            registerProvider();
            com.nimbusds.jose.jwk.d publicKey = com.nimbusds.jose.jwk.d.a(new String(rsaKeyBytes));
            if (publicKey instanceof com.nimbusds.jose.jwk.k) {
                com.nimbusds.jose.jwk.k rsaKey = (com.nimbusds.jose.jwk.k) publicKey;

                JWEObject jwtObject;

                com.nimbusds.jose.m.a jweHeaderBuilder = new com.nimbusds.jose.m.a(com.nimbusds.jose.i.d, encryptionMethod);
                if (StringUtils.isNotEmpty(serverTransId)) {
                    jweHeaderBuilder.b(serverTransId);
                }
                com.nimbusds.jose.m header = jweHeaderBuilder.a();

                Payload jwePayload = new Payload(payload);

                jwtObject = new JWEObject(header, jwePayload);
                com.nimbusds.jose.l encrypter = new com.nimbusds.jose.crypto.d(rsaKey.a());
                encrypter.e().b(bouncyCastleProvider);

                jwtObject.a(encrypter);

                encryptedJwe = jwtObject.h();

            } else if (publicKey instanceof com.nimbusds.jose.jwk.b) {
                com.nimbusds.jose.jwk.b ecKey = (com.nimbusds.jose.jwk.b) publicKey;

                ECPublicKey acsPublicKey = ecKey.d();

                com.nimbusds.jose.jwk.b ephemKey = (com.nimbusds.jose.jwk.b) com.nimbusds.jose.jwk.d.a(new String(ephemKeyBytes));
                ECPrivateKey ephemPrivKey = ephemKey.e();

                SecretKey cek = com.nimbusds.jose.crypto.c.a(ephemPrivKey, acsPublicKey, acsTransID);

                com.nimbusds.jose.m.a jweHeaderBuilder = new com.nimbusds.jose.m.a(com.nimbusds.jose.i.h, encryptionMethod).b(ephemKey.g());
                if (StringUtils.isNotEmpty(serverTransId)) {
                    jweHeaderBuilder.b(serverTransId);
                }
                com.nimbusds.jose.m header = jweHeaderBuilder.a();

                JWEObject jwtObject = new JWEObject(header, new Payload(payload));

                com.nimbusds.jose.crypto.b encrypter = new com.nimbusds.jose.crypto.b(
                        com.nimbusds.jose.b.e.a(cek.getEncoded(),
                                0, 16));

                encrypter.d().b(bouncyCastleProvider);

                jwtObject.a(encrypter);

                encryptedJwe = jwtObject.h();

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

            JWSObject jwsObject = JWSObject.b(acsSignedContentStr);

            logger.trace("DS CA CERTIFICATE VALIDATION IS DISABLED IN BUILD CONFIG. IT MUST BE ENABLED IN PRODUCTION");

            return jwsObject.a().toString();

        } catch (Exception e) {
            logger.error("Failed to parse/verify the signature", e);
            throw new JweException("Failed to parse/verify the signature", e);
        } finally {
            unregisterProvider();
        }
    }

    String decryptJwe(final byte[] encryptedResponseBytes,
                             final byte[] publicKeyBytes,
                             final byte[] privateKeyBytes,
                             final String transactionId) throws com.nimbusds.jose.f, ParseException {

        final byte[] macKeyBytes;
        final com.nimbusds.jose.jwk.b publicKey, privateKey;
        try {
            registerProvider();

            publicKey = (com.nimbusds.jose.jwk.b) com.nimbusds.jose.jwk.d.a(new String(publicKeyBytes));
            ECPublicKey acsPublicKey = publicKey.d();

            privateKey = (com.nimbusds.jose.jwk.b) com.nimbusds.jose.jwk.d.a(new String(privateKeyBytes));
            ECPrivateKey ephemPrivKey = privateKey.e();
            SecretKey keyMac = com.nimbusds.jose.crypto.c.a(ephemPrivKey, acsPublicKey,
                                                        transactionId);
            macKeyBytes =  new byte[keyMac.getEncoded().length/2];

            System.arraycopy(keyMac.getEncoded(), keyMac.getEncoded().length/2, macKeyBytes, 0, macKeyBytes.length);

            JWEObject jwe = JWEObject.b(new String(encryptedResponseBytes));

            com.nimbusds.jose.crypto.a_2 decrypter = new com.nimbusds.jose.crypto.a_2(macKeyBytes);
            decrypter.d().a(bouncyCastleProvider);

            jwe.a(decrypter);

            return jwe.a().toString();
        } finally {
            unregisterProvider();
        }
    }

    String encryptJweWithCounter(final byte[] payloadBytes,
                                        final byte[] directoryServerPublicKeyBytes,
                                        final byte[] sdkPrivatePublicKeyBytes,
                                        final String keyIdentifier,
                                        final String directoryServerId,
                                        final String counter) throws com.nimbusds.jose.f, ParseException {

        final ECPublicKey remotePublicKey;
        final ECPrivateKey sdkPrivateKey;
        try {
            registerProvider();
            com.nimbusds.jose.jwk.b ecKey = (com.nimbusds.jose.jwk.b) com.nimbusds.jose.jwk.d.a(new String(directoryServerPublicKeyBytes));
            remotePublicKey = ecKey.d();

            com.nimbusds.jose.jwk.b privateKey = (com.nimbusds.jose.jwk.b) com.nimbusds.jose.jwk.d.a(new String(sdkPrivatePublicKeyBytes));
            sdkPrivateKey = privateKey.e();

            int count = Integer.parseInt(counter);
            // 12-byte IV with the counter in its last four bytes
            ByteBuffer bb = ByteBuffer.allocate(12);

            bb.putInt(8, count);

            javax.crypto.SecretKey secretKey = com.nimbusds.jose.crypto.c.a(sdkPrivateKey,
                                                                           remotePublicKey, directoryServerId);

            byte[] encryptionKeyBytes = com.nimbusds.jose.b.e.a(secretKey.getEncoded(),
                                                             0,
                                                             secretKey.getEncoded().length/2);

            com.nimbusds.jose.m header = new com.nimbusds.jose.m.a(com.nimbusds.jose.i.h, encryptionMethod)
                    .f(com.nimbusds.jose.b.c.a(bb.array()))
                    .b(keyIdentifier)
                    .a();

            JWEObject jwtObject = new JWEObject(header,
                                                   new Payload(payloadBytes));

            com.nimbusds.jose.crypto.b encrypter =
                    new com.nimbusds.jose.crypto.b(encryptionKeyBytes);
            encrypter.d().b(bouncyCastleProvider);

            jwtObject.a(encrypter);

            return jwtObject.h();

        } finally {
            unregisterProvider();
        }
    }

    void validateX509Certificate(String x509Certificate) {

        try {
            String derCertificateBody = extractPemBody(x509Certificate);
            com.nimbusds.jose.b.a certBase64 = new com.nimbusds.jose.b.a(derCertificateBody);
            parseCertificate(certBase64.a());
        } catch (Exception e) {
            throw new InvalidInputException("X509 Certificate could not be parsed: " + x509Certificate);
        }
    }

    void validateJwkPublicKey(String jwkPublicKey) {

        try {
            com.nimbusds.jose.jwk.d.a(jwkPublicKey);
        } catch (Exception e) {
            throw new InvalidInputException("JWK public key could not be parsed: " + jwkPublicKey);
        }
    }

}

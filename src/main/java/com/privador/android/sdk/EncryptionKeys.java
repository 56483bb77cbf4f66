/*
 * Serializable holder for a key pair as raw byte arrays. The constructor and getters store and
 * return the same arrays without copying.
 */
package com.privador.android.sdk;

import java.io.Serializable;

final class EncryptionKeys implements Serializable {
  byte[] publicKey;
  byte[] privateKey;

  EncryptionKeys(byte[] publicKey, byte[] privateKey) {
    this.publicKey = publicKey;
    this.privateKey = privateKey;
  }

  public byte[] getPublicKey() {
    return publicKey;
  }

  public byte[] getPrivateKey() {
    return privateKey;
  }
}

/*
 * Mutable bean for a directory server's ID, public key ID, key in JWK form and CA certificate as
 * PEM text, with no checks on any value. ConfigParameters stores it under getId() at registration
 * time, so calling setId afterwards does not move the map entry.
 */
package org.garmeza.threeds.core;

/**
 * Directory server identity together with its key and certificate data.
 */
public class DirectoryServer {
  private String id;
  private String caCertificatePem;
  private String publicKeyId;
  private String publicKeyJwk;
  
  public DirectoryServer() {
  }
  
  /**
   * Parameter order differs from field order: the certificate PEM comes last.
   */
  public DirectoryServer(String id, String publicKeyId, String publicKeyJwk, String caCertificatePem) {
    this.id = id;
    this.publicKeyId = publicKeyId;
    this.publicKeyJwk = publicKeyJwk;
    this.caCertificatePem = caCertificatePem;
  }
  
  public String getCaCertificatePem() {
    return caCertificatePem;
  }
  
  public String getId() {
    return id;
  }
  
  public String getPublicKeyId() {
    return publicKeyId;
  }
  
  public String getPublicKeyJwk() {
    return publicKeyJwk;
  }
  
  public void setCaCertificatePem(String caCertificatePem) {
    this.caCertificatePem = caCertificatePem;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public void setPublicKeyId(String publicKeyId) {
    this.publicKeyId = publicKeyId;
  }
  
  public void setPublicKeyJwk(String publicKeyJwk) {
    this.publicKeyJwk = publicKeyJwk;
  }
}

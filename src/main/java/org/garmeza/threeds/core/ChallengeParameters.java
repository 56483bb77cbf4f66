/*
 * Serializable holder for the four ACS and server identifiers used by Transaction.doChallenge.
 * Every setter stores its argument unchecked, so each getter returns null until its setter has
 * run.
 */
package org.garmeza.threeds.core;

import java.io.Serializable;

public class ChallengeParameters implements Serializable {
  private String acsRefNumber;
  /**
   * Kept as a plain string; nothing here parses or verifies it.
   */
  private String acsSignedContent;
  private String acsTransactionID;
  private String threeDSServerTransactionID;
  
  public String get3DSServerTransactionID() {
    return threeDSServerTransactionID;
  }
  
  public String getAcsRefNumber() {
    return acsRefNumber;
  }
  
  public String getAcsSignedContent() {
    return acsSignedContent;
  }
  
  public String getAcsTransactionID() {
    return acsTransactionID;
  }
  
  public void set3DSServerTransactionID(String threeDSServerTransactionID) {
    this.threeDSServerTransactionID = threeDSServerTransactionID;
  }
  
  public void setAcsRefNumber(String acsRefNumber) {
    this.acsRefNumber = acsRefNumber;
  }
  
  public void setAcsSignedContent(String acsSignedContent) {
    this.acsSignedContent = acsSignedContent;
  }
  
  public void setAcsTransactionID(String acsTransactionID) {
    this.acsTransactionID = acsTransactionID;
  }
}

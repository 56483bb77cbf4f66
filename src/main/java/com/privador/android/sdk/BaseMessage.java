/*
 * Common header fields of protocol messages, mapped to their JSON names for Gson; messageVersion
 * starts as "2.1.0" unless set otherwise.
 */
package com.privador.android.sdk;

import com.google.gson.annotations.SerializedName;

abstract class BaseMessage {
    @SerializedName("acsTransID")
    String acsTransId;
    @SerializedName("threeDSServerTransID")
    String threeDSServerTransId;
    @SerializedName("sdkTransID")
    String sdkTransId;
    @SerializedName("messageType")
    String messageType;
    @SerializedName("messageVersion")
    String messageVersion = "2.1.0";
}

/*
 * Message type names as they appear on the wire; the error type's wire name is the four-letter
 * "Erro".
 */
package com.privador.android.sdk;

enum MessageType implements ValueSource {
    A_REQ("AReq"),
    A_RES("ARes"),
    C_REQ("CReq"),
    C_RES("CRes"),
    P_REQ("PReq"),
    P_RES("PRes"),
    R_REQ("RReq"),
    R_RES("RRes"),
    ERROR("Erro");

    private final String value;

    MessageType(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}

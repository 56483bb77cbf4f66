/*
 * Lists the SDK warnings. Each entry has an identifier string, a string-resource ID for its
 * message and a severity from the core Warning type. SW04 is the only MEDIUM entry; all the others
 * are HIGH.
 */
package com.privador.android.sdk;

import org.garmeza.threeds.core.Warning;

enum Warnings {
    SW01("SW01", R.string.threeds_device_jailbroken_warning, Warning.Severity.HIGH),
    SW02("SW02", R.string.threeds_sdk_integrity_tampered_warning, Warning.Severity.HIGH),
    SW03("SW03", R.string.threeds_emulator_used_warning, Warning.Severity.HIGH),
    SW04("SW04", R.string.threeds_debugger_attached_warning, Warning.Severity.MEDIUM),
    SW05("SW05", R.string.threeds_os_not_supported_warning, Warning.Severity.HIGH);

    /**
     * In every entry the id equals the constant's name, so name() and getId() give the same text.
     */
    String id;
    int messageId;
    Warning.Severity severity;

    Warnings(String id, int messageId, Warning.Severity severity) {
        this.id = id;
        this.messageId = messageId;
        this.severity = severity;
    }

    public String getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    public Warning.Severity getSeverity() {
        return severity;
    }
}

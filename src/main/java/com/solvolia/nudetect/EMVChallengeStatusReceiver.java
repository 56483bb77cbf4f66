package com.solvolia.nudetect;

/**
 * Status Receiver object to be implemented by 3-D Secure merchant app.
 */
public interface EMVChallengeStatusReceiver {

    /**
     * Called by the SDK at the end of the CReq/CRes Protocol
     *
     * @param completionEvent Completion event, providing the completion status
     */
    void completed(EMVCompletionEvent completionEvent);

    /**
     * Called by the SDK at the end of the CReq/CRes protocol, when the user canceled the challenge.
     */
    void cancelled();

    /**
     * Called by SDK if a timeout occurred. The timeout can be due to any of the following reasons:
     * <li>Timeout between the 3DS SDK and Access Control Server/Directory Server.</li>
     * <li>Exchange of challenge related messages</li>
     * <li>A SDK timer is set by the 3DS Requestor app, and the timer expires.</li>
     */
    void timedout();

    /**
     * Called by SDK if there was a protocol error message (such as Error Message received from the Access Control Server or Erroneous Message format).
     *
     * @param protocolErrorEvent Protocol error event, containing the protocol error message
     */
    void protocolError(EMVProtocolErrorEvent protocolErrorEvent);

    /**
     * Called by SDK if there was a runtime error.
     *
     * @param runtimeErrorEvent Runtime error event, containing the runtime error message
     */
    void runtimeError(EMVRuntimeErrorEvent runtimeErrorEvent);
}

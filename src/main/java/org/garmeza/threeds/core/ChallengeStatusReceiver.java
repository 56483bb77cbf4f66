/*
 * Callback through which a challenge reports cancellation, completion, protocol or runtime errors,
 * or timeout.
 */
package org.garmeza.threeds.core;

public interface ChallengeStatusReceiver {
  void cancelled();
  void completed(CompletionEvent completionEvent);
  void protocolError(ProtocolErrorEvent protocolErrorEvent);
  void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
  void timedout();
}

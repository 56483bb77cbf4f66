package org.garmeza.threeds.core;

import android.app.Activity;
import android.app.ProgressDialog;

public interface Transaction {
  /**
   * Closes transaction.
   */
  void close();
  
  /**
   * Runs the challenge flow and reports its result to the given ChallengeStatusReceiver.
   *
   * @param currentActivity       current activity in the foreground
   * @param challengeParameters   Object that contains parameters required for the Challenge.
   * @param challengeStatusReceiver a callback to notify the app with the Challenge result
   * @param timeOut               challenge timeout.
   */
  void doChallenge(Activity currentActivity, ChallengeParameters challengeParameters, ChallengeStatusReceiver challengeStatusReceiver, int timeOut);
  
  /**
   * Returns the parameters necessary for building AReq.
   *
   * @return parameters required for building AReq.
   */
  AuthenticationRequestParameters getAuthenticationRequestParameters();
  
  /**
   * Provides a progress dialog for the given activity.
   *
   * @param currentActivity current activity instance.
   * @return a progress dialog instance.
   */
  ProgressDialog getProgressView(Activity currentActivity);
}

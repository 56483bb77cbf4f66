/*
 * Enum-like set of action names in which four valid constants register themselves in SVALUES.
 * fromString throws for an unregistered name, and fromObject instead returns a new unregistered
 * instance marked invalid.
 */
package com.solvolia.nudetect.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class Action extends AbstractEnumerable<Action> {

  /**
   * Declared before the constants because their constructors put into this map during static
   * initialization, and a later declaration would leave it null at that point.
   */
  private static final Map<String, Action> SVALUES = new HashMap<String, Action>();

  public static final Action INIT = new Action("init", true);
  public static final Action CHALLENGE_REQUEST = new Action("challenge-request", true);
  public static final Action APP_FINAL_CHALLENGE_RESPONSE = new Action("app-final-cres", true);
  public static final Action THREE_DS1_CHECK_ENROLLMENT = new Action("3ds1-check-enrollment", true);

  private Action(String value, boolean isValid) {
    super(value, SVALUES, isValid);
    if (isValid) {
      SVALUES.put(value, this);
    }
  }

  public static Action fromString(String value) {
    if (!SVALUES.containsKey(value)) {
      throw new java.lang.IllegalArgumentException("value is not a valid Action value.");
    }
    return SVALUES.get(value);
  }

  public static Action fromObject(Object value) {
    Action result;
    // A null input also takes this branch and returns whatever is registered under its stringified
    // form, or null when nothing is.
    if (value == null || SVALUES.containsKey(TextUtils.stringify(value))) {
      result = SVALUES.get(TextUtils.stringify(value));
    } else {
      // The invalid instance is never registered, so each call makes a new object, but copies with
      // the same string are still equal.
      result = new Action(TextUtils.stringify(value), false);
    }
    return result;
  }

  public static Collection<Action> values() {
    // Returns a live view of the map's values, which holds only the four valid constants.
    return SVALUES.values();
  }

}

/*
 * Immutable snapshot of the detector's cached number and executed flag, used for backup and
 * restore.
 */
package ru.quarolor.app.dating.api;

public class MsisdnDetectorState {
  private final String msisdn;
  private final boolean executed;

  public MsisdnDetectorState(String msisdn, boolean executed) {
    this.msisdn = msisdn;
    this.executed = executed;
  }

  public String msisdn() {
    return msisdn;
  }

  public boolean executed() {
    return executed;
  }
}

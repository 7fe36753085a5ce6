/*
 * Maps profile constants to and from the ints used by native code; the values run 0 to 26 in
 * declaration order.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcadeProfile {
  RESTRICTED(0),
  UNRESTRICTED(1),
  ALIAS(2),
  ATTRIBUTERULECALCULATION(3),
  ATTRIBUTERULECONSTRAINT(4),
  ATTRIBUTERULEVALIDATION(5),
  CONSTRAINT(6),
  DASHBOARDFORMATTING(7),
  DASHBOARDDATA(8),
  DICTIONARYRENDERER(9),
  FEATUREZ(10),
  FIELDCALCULATION(11),
  FIELDMAPPING(12),
  GEOANALYTICS(13),
  LABELING(14),
  LAYOUT(15),
  MEASUREVISUALIZATION(16),
  POPUP(17),
  VELOCITY(18),
  VISUALIZATION(19),
  GEOTRIGGERNOTIFICATION(20),
  FORMCALCULATION(21),
  TASK(22),
  POPUPELEMENT(23),
  LOCATIONUPDATECONSTRAINT(24),
  QUICKCAPTURE(25),
  MODELBUILDER(26);

  private final int mValue;

  //------------------------------------------------------------------------------

  private CoreArcadeProfile(int value) {
    mValue = value;
  }

  //------------------------------------------------------------------------------

  public static CoreArcadeProfile fromValue(int value) {
    // fromValue(0) returns RESTRICTED and fromValue(26) returns MODELBUILDER; any int outside 0 to
    // 26 matches no constant and reaches the failure path.
    for (CoreArcadeProfile enumValue : CoreArcadeProfile.values()) {
      if (value == enumValue.getValue())
        return enumValue;
    }

    // No constant has this value.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreArcadeProfile.values()"));
    // Reached only if ErrorReporter.fail returns; the caller then gets null.
    return null;
  }

  //------------------------------------------------------------------------------

  public int getValue() {
    return mValue;
  }
}

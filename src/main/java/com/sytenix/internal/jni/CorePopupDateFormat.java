/*
 * Maps native popup date-format ints to constants and back, with UNKNOWN at -1 and the rest
 * numbered 0 to 27 in declaration order.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePopupDateFormat {
  /**
   * Because this constant holds -1 and comes first, each ordinal is its value plus one; YEAR has
   * value 15 but ordinal 16, so values()[value] would pick the wrong constant.
   */
  UNKNOWN(-1),
  DAYSHORTMONTHYEAR(0),
  LONGDATE(1),
  LONGMONTHDAYYEAR(2),
  LONGMONTHYEAR(3),
  SHORTDATE(4),
  SHORTDATELE(5),
  SHORTDATELELONGTIME(6),
  SHORTDATELELONGTIME24(7),
  SHORTDATELESHORTTIME(8),
  SHORTDATELESHORTTIME24(9),
  SHORTDATELONGTIME(10),
  SHORTDATELONGTIME24(11),
  SHORTDATESHORTTIME(12),
  SHORTDATESHORTTIME24(13),
  SHORTMONTHYEAR(14),
  YEAR(15),
  DAYSHORTMONTHYEARLONGTIME(16),
  DAYSHORTMONTHYEARLONGTIME24(17),
  DAYSHORTMONTHYEARSHORTTIME(18),
  DAYSHORTMONTHYEARSHORTTIME24(19),
  LONGDATELONGTIME(20),
  LONGDATELONGTIME24(21),
  LONGDATESHORTTIME(22),
  LONGDATESHORTTIME24(23),
  LONGMONTHDAYYEARLONGTIME(24),
  LONGMONTHDAYYEARLONGTIME24(25),
  LONGMONTHDAYYEARSHORTTIME(26),
  LONGMONTHDAYYEARSHORTTIME24(27);

  private final int mValue;
  CorePopupDateFormat(int value)
  {
    mValue = value;
  }

  /**
   * Linear scan over the constants. An int outside -1 to 27 goes to
   * ErrorReporter.throwUnsupported, and null is returned only if that call returns.
   */
  public static CorePopupDateFormat fromValue(int value)
  {
    for(CorePopupDateFormat e : CorePopupDateFormat.values())
    {
      if(value == e.getValue())
        return e;
    }

    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePopupDateFormat.values()"));
    return null;
  }

  public int getValue()
  {
    return mValue;
  }
}

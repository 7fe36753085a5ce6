package com.sytenix.internal.jni;

import unnamed.ErrorHandler;
import unnamed.MessageFormatter;

/**
 * Each constant carries its native code, not its ordinal. The codes have gaps (42 then 101, 117
 * then 200), so ordinal() cannot stand in for getValue().
 */
public enum CoreBasemapStyle
{
  ARCGISIMAGERY(0),
  ARCGISIMAGERYSTANDARD(1),
  ARCGISIMAGERYLABELS(2),
  ARCGISLIGHTGRAY(3),
  ARCGISLIGHTGRAYBASE(4),
  ARCGISLIGHTGRAYLABELS(5),
  ARCGISDARKGRAY(6),
  ARCGISDARKGRAYBASE(7),
  ARCGISDARKGRAYLABELS(8),
  ARCGISNAVIGATION(9),
  ARCGISNAVIGATIONNIGHT(10),
  ARCGISSTREETS(11),
  ARCGISSTREETSNIGHT(12),
  ARCGISSTREETSRELIEF(13),
  ARCGISTOPOGRAPHIC(14),
  ARCGISOCEANS(15),
  ARCGISOCEANSBASE(16),
  ARCGISOCEANSLABELS(17),
  ARCGISTERRAIN(18),
  ARCGISTERRAINBASE(19),
  ARCGISTERRAINDETAIL(20),
  ARCGISCOMMUNITY(21),
  ARCGISCHARTEDTERRITORY(22),
  ARCGISCOLOREDPENCIL(23),
  ARCGISNOVA(24),
  ARCGISMODERNANTIQUE(25),
  ARCGISMIDCENTURY(26),
  ARCGISNEWSPAPER(27),
  ARCGISHILLSHADELIGHT(28),
  ARCGISHILLSHADEDARK(29),
  ARCGISSTREETSRELIEFBASE(30),
  ARCGISTOPOGRAPHICBASE(31),
  ARCGISCHARTEDTERRITORYBASE(32),
  ARCGISMODERNANTIQUEBASE(33),
  ARCGISHUMANGEOGRAPHY(34),
  ARCGISHUMANGEOGRAPHYBASE(35),
  ARCGISHUMANGEOGRAPHYDETAIL(36),
  ARCGISHUMANGEOGRAPHYLABELS(37),
  ARCGISHUMANGEOGRAPHYDARK(38),
  ARCGISHUMANGEOGRAPHYDARKBASE(39),
  ARCGISHUMANGEOGRAPHYDARKDETAIL(40),
  ARCGISHUMANGEOGRAPHYDARKLABELS(41),
  ARCGISOUTDOOR(42),

  /**
   * This group starts at 101, not 43.
   */
  OSMSTANDARD(101),
  OSMSTANDARDRELIEF(102),
  OSMSTANDARDRELIEFBASE(103),
  OSMSTREETS(104),
  OSMSTREETSRELIEF(105),
  OSMLIGHTGRAY(106),
  OSMLIGHTGRAYBASE(107),
  OSMLIGHTGRAYLABELS(108),
  OSMDARKGRAY(109),
  OSMDARKGRAYBASE(110),
  OSMDARKGRAYLABELS(111),
  OSMSTREETSRELIEFBASE(112),
  OSMBLUEPRINT(113),
  OSMHYBRID(114),
  OSMHYBRIDDETAIL(115),
  OSMNAVIGATION(116),
  OSMNAVIGATIONDARK(117),

  /**
   * This group starts at 200.
   */
  OPENBLUEPRINT(200),
  OPENDARKGRAY(201),
  OPENDARKGRAYBASE(202),
  OPENDARKGRAYLABELS(203),
  OPENHYBRID(204),
  OPENHYBRIDDETAIL(205),
  OPENLIGHTGRAY(206),
  OPENLIGHTGRAYBASE(207),
  OPENLIGHTGRAYLABELS(208),
  OPENNAVIGATION(209),
  OPENNAVIGATIONDARK(210),
  OPENOSMSTYLE(211),
  OPENOSMSTYLERELIEF(212),
  OPENOSMSTYLERELIEFBASE(213),
  OPENSTREETS(214),
  OPENSTREETSNIGHT(215),
  OPENSTREETSRELIEF(216),
  OPENSTREETSRELIEFBASE(217);

  private final int mValue;

  CoreBasemapStyle(int value)
  {
    mValue = value;
  }

  /**
   * Linear search over all 78 constants. A code in a gap, such as 43 or 150, goes to
   * ErrorHandler.throwUnsupported.
   */
  public static CoreBasemapStyle fromValue(int value)
  {
    CoreBasemapStyle matchingEnum = null;
    for (CoreBasemapStyle enumValue : values())
    {
      if (value == enumValue.mValue)
      {
        matchingEnum = enumValue;
        break;
      }
    }

    if (matchingEnum != null)
    {
      return matchingEnum;
    }
    else
    {
      ErrorHandler.throwUnsupported(MessageFormatter.concatWithInt(value, "Value ", " not found in CoreBasemapStyle.values()"));
      // Reached only if throwUnsupported returns instead of throwing.
      return null;
    }
  }

  public int getValue()
  {
    return mValue;
  }
}

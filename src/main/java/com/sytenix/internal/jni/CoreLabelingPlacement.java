package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Placement of the label associated with a feature which may be a point, line, or polygon.
 * The first part of the name refers to the layout of the geometric feature,
 * whereas the second part refers to the alignment of the text within that geometric feature.
 */
public enum CoreLabelingPlacement {
    /**
     * A placement is chosen automatically.
     */
    AUTOMATIC(-2),
    UNKNOWN(-1),
    LINEABOVEAFTER(0),
    LINEABOVEALONG(1),
    LINEABOVEBEFORE(2),
    LINEABOVEEND(3),
    LINEABOVESTART(4),
    LINEBELOWAFTER(5),
    LINEBELOWALONG(6),
    LINEBELOWBEFORE(7),
    LINEBELOWEND(8),
    LINEBELOWSTART(9),
    LINECENTERAFTER(10),
    LINECENTERALONG(11),
    LINECENTERBEFORE(12),
    LINECENTEREND(13),
    LINECENTERSTART(14),
    /**
     * Point Above Center is used for point features, with the text positioned centered above the point feature.
     */
    POINTABOVECENTER(15),
    POINTABOVELEFT(16),
    POINTABOVERIGHT(17),
    /**
     * Point Below Center is used for point features, with the text positioned centered below the point feature.
     */
    POINTBELOWCENTER(18),
    POINTBELOWLEFT(19),
    POINTBELOWRIGHT(20),
    POINTCENTERCENTER(21),
    POINTCENTERLEFT(22),
    POINTCENTERRIGHT(23),
    /**
     * Polygon Always Horizontal is used for polygon features, with the text kept horizontal.
     */
    POLYGONALWAYSHORIZONTAL(24);

    /**
     * Codes start at -2: AUTOMATIC is -2 and UNKNOWN is -1, so a code never equals ordinal(). For
     * example, LINEABOVEAFTER has ordinal 2 but code 0.
     */
    private final int mValue;

    CoreLabelingPlacement(int value) {
        mValue = value;
    }

    /**
     * Matches on the code, so fromValue(24) gives POLYGONALWAYSHORIZONTAL and fromValue(-2) gives
     * AUTOMATIC. A code of 25 or below -2 finds nothing.
     */
    public static CoreLabelingPlacement fromValue(int value) {
        for (CoreLabelingPlacement item : CoreLabelingPlacement.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelingPlacement.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}

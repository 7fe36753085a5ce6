package com.sytenix.internal.jni;

public enum CorePulseThread {
    /// The pulse event will occur on a thread of the user's choosing.
    USERDEFINED(0),
    /// The pulse event will occur on the GeoView's thread.
    USEGEOVIEW(1);

    private final int mValue;

    private CorePulseThread(int value) { mValue = value; }

    /**
     * Matches by the stored integer rather than the ordinal, so declaration order does not matter.
     * An unknown value throws UnsupportedOperationException instead of returning null.
     */
    public static CorePulseThread fromValue(int value) {
        CorePulseThread match = null;
        CorePulseThread[] candidates = values();
        for (CorePulseThread candidate : candidates) {
            if (value == candidate.getValue()) {
                match = candidate;
                break;
            }
        }
        if (match != null)
            return match;
        else
            throw new UnsupportedOperationException("Value " + value + " not found in CorePulseThread.values()");
    }

    public int getValue() { return mValue; }
}

/*
 * Stand-in for Huawei's location kit activity identification (HMS, not served): one identified
 * activity and its possibility. Only the members the app calls. No HMS runs on this host, so
 * nothing reports activities through it; a test may put a response in an intent.
 */
package com.huawei.hms.location;

import java.io.Serializable;

public class ActivityIdentificationData implements Serializable {
    private final int identificationActivity;
    private final int possibility;

    /** identificationActivity: the kit's activity code (103 is STILL); possibility: 0 to 100. */
    public ActivityIdentificationData(int identificationActivity, int possibility) {
        this.identificationActivity = identificationActivity;
        this.possibility = possibility;
    }

    public int getIdentificationActivity() {
        return identificationActivity;
    }

    public int getPossibility() {
        return possibility;
    }
}

/*
 * Stand-in for Huawei's location kit activity identification (HMS, not served): the activities
 * identified at one time, as delivered in a broadcast intent. Only the members the app calls.
 */
package com.huawei.hms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityIdentificationResponse implements Serializable {
    /** The intent extra that carries the response. */
    public static final String EXTRA = "com.huawei.hms.location.EXTRA_ACTIVITY_IDENTIFICATION_RESPONSE";

    private final ArrayList<ActivityIdentificationData> datas;

    public ActivityIdentificationResponse(List<ActivityIdentificationData> datas) {
        this.datas = new ArrayList<>(datas);
    }

    /** The response the intent carries, or null when it carries none. */
    public static ActivityIdentificationResponse getDataFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA)) return null;
        Object extra = intent.getSerializableExtra(EXTRA);
        return extra instanceof ActivityIdentificationResponse ? (ActivityIdentificationResponse) extra : null;
    }

    public List<ActivityIdentificationData> getActivityIdentificationDatas() {
        return datas;
    }
}

/*
 * Static front end that gets a j1 instance from o1 the first time it is needed and then forwards
 * report calls to it. The forwarding methods act only when an instance exists and the w0 flag is
 * true.
 */
package com.huawei.hms.hatool;

import android.content.Context;

import java.util.LinkedHashMap;

public abstract class l1 {
    public static j1 a;

    @Deprecated
    public static void a(Context context, String event, String paramString) {
        j1 analyticsSdk = a();
        if (analyticsSdk != null) {
            analyticsSdk.a(context, event, paramString);
        }
    }

    public static void a(int reportType, String type,
            LinkedHashMap<String, String> paramLinkedHashMap) {
        if (a() == null || !w0.b().a()) {
            return;
        }
        // Only report types 0 and 1 are accepted, and any other type is logged and dropped.
        if (!(reportType == 1 || reportType == 0)) {
            y.d("hmsSdk", "Data type no longer collects range.type: " + reportType);
            return;
        }
        a.a(reportType, type, paramLinkedHashMap);
    }

    public static boolean b() {
        return o1.c().a();
    }

    public static void c() {
        if (a() != null && w0.b().a()) {
            a.a(-1);
        }
    }

    /**
     * Synchronized so that concurrent first calls fetch from o1 only once. A null result is not
     * cached, so later calls try again.
     */
    public static synchronized j1 a() {
        j1 localSdkInstance = a;
        if (localSdkInstance == null) {
            localSdkInstance = o1.c().b();
            a = localSdkInstance;
        }
        return localSdkInstance;
    }
}

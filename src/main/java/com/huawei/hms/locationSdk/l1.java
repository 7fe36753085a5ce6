/*
 * Completes a location-report task from the service's error code. A present code is mapped onto
 * the task completion source by ServiceErrorCodeAdaptor. A missing code, or any exception while
 * doing this, completes the task with an ApiException that carries status 10000.
 */
package com.huawei.hms.locationSdk;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;

import unnamed.wo5;

/**
 * Location report api call
 */
public class l1 extends n0<t, Void> {

    public l1(String packageName, String packageSign,
        String taskKey) {
        super(packageName, packageSign, taskKey);
    }

    @Override
    public void doExecute(t options, ResponseErrorCode errorCode, String errorReason,
        wo5 taskCompletionSource) {
        try {
            HMSLocationLog.i("RequestReportLocationTaskApiCall", a, "doExecute");
            // A null code is turned into an exception so that it takes the same failure path as
            // other errors.
            if (errorCode == null) {
                throw new ApiException(
                        new Status(10000,
                        LocationStatusCode.getStatusCodeString(10000)));
            }
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, errorCode, null);
        } catch (Exception e) {
            HMSLocationLog.e("RequestReportLocationTaskApiCall", a, "doExecute exception");
            // Exceptions thrown by the adaptor also land here, so the task still gets completed
            // instead of being left pending.
            taskCompletionSource.a(new ApiException(
                new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}

/*
 * Serializes a DataCollectionStatus onto an sx3 context. It writes the status's performance and
 * crashlytics fields with a and its sessionSamplingRate with f, each under the static key of the
 * same name. INSTANCE is the single shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements rx3 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final xp1 performanceKey = xp1.a("performance");
    public static final xp1 crashlyticsKey = xp1.a("crashlytics");
    public static final xp1 sessionSamplingRateKey = xp1.a("sessionSamplingRate");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        sx3 context = (sx3) obj2;
        context.a(performanceKey, dataCollectionStatus.performance);
        context.a(crashlyticsKey, dataCollectionStatus.crashlytics);
        context.f(sessionSamplingRateKey, dataCollectionStatus.sessionSamplingRate);
    }
}

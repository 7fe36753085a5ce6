/*
 * A value holding the report level before and after a since-version, with equality and hashing
 * over all three fields. DEFAULT is STRICT with mask 6.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NullabilityAnnotationsStatus {
    public final ReportLevel reportLevelBefore;
    public final ApiVersion sinceVersion;
    public final ReportLevel reportLevelAfter;
    public static final NullabilityAnnotationsStatus DEFAULT;

    static {
        DEFAULT = new NullabilityAnnotationsStatus(ReportLevel.STRICT, 6);
    }

    /**
     * Only bit 2 of mask matters: when set, sinceVersion is ApiVersion(1, 0, 0), and when clear it
     * is null. The after-level always equals the before-level. For DEFAULT, 6 & 2 is 2, so the
     * version is set.
     */
    public NullabilityAnnotationsStatus(ReportLevel reportLevelBefore, int mask) {
        this(reportLevelBefore, (mask & 2) != 0 ? new ApiVersion(1, 0, 0) : null, reportLevelBefore);
    }

    public NullabilityAnnotationsStatus(ReportLevel reportLevelBefore, ApiVersion apiVersion, ReportLevel reportLevelAfter) {
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = apiVersion;
        this.reportLevelAfter = reportLevelAfter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NullabilityAnnotationsStatus)) {
                return false;
            }
            NullabilityAnnotationsStatus nullabilityAnnotationsStatus = (NullabilityAnnotationsStatus) obj;
            // Report levels are compared by identity and the version by Intrinsics.areEqual.
            if (reportLevelBefore != nullabilityAnnotationsStatus.reportLevelBefore) {

                return false;
            } else if (!Intrinsics.areEqual(sinceVersion, nullabilityAnnotationsStatus.sinceVersion)) {

                return false;
            } else if (reportLevelAfter != nullabilityAnnotationsStatus.reportLevelAfter) {

                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null sinceVersion adds 0; otherwise its version field is added between the two report
        // levels in the 31-based chain.
        int i = ((reportLevelBefore.hashCode() * 31) + (sinceVersion == null ? 0 : sinceVersion.version)) * 31;
        return reportLevelAfter.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + reportLevelBefore + ", sinceVersion=" + sinceVersion + ", reportLevelAfter=" + reportLevelAfter + ')';
    }
}

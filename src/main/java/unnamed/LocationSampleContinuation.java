/*
 * Resumes LocationAlertHelper.computeLocationSample after a suspension by storing the resumed
 * result and calling the method again, with this object as its continuation and the helper held in
 * owner.
 */
package unnamed;

public final class LocationSampleContinuation extends Continuation3 {

    public TypedHolder3 job;
    public int suspendFlags;
    public long savedBits;
    public Object result;
    public long resumeLabel;
    public final LocationAlertHelper owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of suspendFlags before the call, so computeLocationSample treats it as
        // a resumption rather than a fresh call.
        this.suspendFlags |= Integer.MIN_VALUE;
        LocationAlertHelper helper = this.owner;
        return helper.computeLocationSample(null, 0L, this);
    }

    public LocationSampleContinuation(LocationAlertHelper locationAlertHelper, Continuation3 continuation) {
        super(continuation);
        this.owner = locationAlertHelper;
    }
}

/*
 * A cancellation exception tied to a job, with value equality over message, job and cause, and no
 * captured stack trace. A null job is treated as NonCancellableJob.INSTANCE in equals, hashCode
 * and toString. So an exception with no job equals one carrying that instance when their message
 * and cause match.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {

    /**
     * Transient, so the job is not written when the exception is serialized.
     */
    public final transient JobHandle job;

    public JobCancellationException(String message, Throwable cause, JobHandle job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JobCancellationException)) {
            return false;
        }
        JobCancellationException jobCancellationException = (JobCancellationException) obj;
        if (!Intrinsics.areEqual(jobCancellationException.getMessage(), getMessage())) {
            return false;
        }
        Object obj2 = jobCancellationException.job;
        if (obj2 == null) {
            obj2 = NonCancellableJob.INSTANCE;
        }
        Object obj3 = this.job;
        if (obj3 == null) {
            obj3 = NonCancellableJob.INSTANCE;
        }
        if (Intrinsics.areEqual(obj2, obj3)) {
            return Intrinsics.areEqual(jobCancellationException.getCause(), getCause());
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // The stack is set to empty and the superclass is not called, so creating one records no
        // frames.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        Object job = this.job == null ? NonCancellableJob.INSTANCE : this.job;
        // Hashes message, job and cause with the usual 31 multiplier, over the same three fields
        // that equals compares.
        int hashCode = (message.hashCode() * 31) + (job != null ? job.hashCode() : 0);
        Throwable cause = getCause();
        return (hashCode * 31) + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? NonCancellableJob.INSTANCE : this.job);
    }
}

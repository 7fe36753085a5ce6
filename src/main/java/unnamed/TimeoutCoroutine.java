/*
 * Coroutine that, when run, cancels itself with a TimeoutCancellationException naming its timeout,
 * and includes that timeout in its debug name.
 */
package unnamed;

public final class TimeoutCoroutine extends ContinuationImpl2 implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long time, ContinuationImpl completion) {
        super(completion, completion.getContext());
        this.timeMillis = time;
    }

    /**
     * Appends "(timeMillis=N)" to the base name.
     */
    @Override public final String nameString() {
        return StringTemplates.appendAndBuild(
                new StringBuilder().append(super.nameString()).append("(timeMillis="),
                this.timeMillis,
                ')');
    }

    @Override public final void run() {
        AppUtils.getDelay(this.context);
        long j = this.timeMillis;
        // For example, timeMillis 500 gives "Timed out waiting for 500 ms"; the exception also
        // refers to this coroutine.
        String timeout = "Timed out waiting for " + j + " ms";
        TimeoutCancellationException cause =
                new TimeoutCancellationException(timeout, this);
        cancelCoroutine(cause);
    }
}

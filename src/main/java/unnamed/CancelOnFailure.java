/*
 * Adapts a failure callback into cancelling a z70 job: invoke takes a Throwable, calls cancel on
 * the stored job for every value of kind, and returns z36.a.
 */
package unnamed;

public final class CancelOnFailure extends e23 implements OneArgFunction {
    public final byte kind;
    public final z70 job;

    public CancelOnFailure(z70 job, byte kind) {
        super(1);
        this.kind = kind;
        this.job = job;
    }

    @Override
    public final Object invoke(Object o) {
        z36 unit = z36.a;
        z70 job = this.job;
        switch (kind) {
            case 0: {
                // The cast makes a non-Throwable argument fail with ClassCastException before the
                // job is cancelled.
                Throwable th = (Throwable) o;
                job.cancel();
                return unit;
            }

            case 1: {
                Throwable th = (Throwable) o;
                job.cancel();
                return unit;
            }
            default: {
                Throwable th = (Throwable) o;
                job.cancel();
                return unit;
            }

        }
    }
}

/*
 * CancellationException carrying its TimeoutCoroutine reason; the transient field is skipped by
 * Java serialization.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException2 extends CancellationException {
    public final transient TimeoutCoroutine reason;

    public JobCancellationException2(String message, TimeoutCoroutine reason) {
        super(message);
        this.reason = reason;
    }
}

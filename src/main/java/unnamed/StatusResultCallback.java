/*
 * Binder status callback that passes each received Status, together with its fixed success value
 * and result callback, to StatusUtils.setResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends StatusCallbackStub {
    public final ResultCallback4 callback;
    public final Boolean success;

    public StatusResultCallback(Boolean success,
            ResultCallback4 callback) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public final void onStatus(Status status) {
        StatusUtils.setResult(status, this.success, this.callback);
    }
}

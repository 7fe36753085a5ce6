/*
 * Binder stub that holds a result callback and registers itself under the clearcut logger
 * callbacks interface descriptor.
 */
package unnamed;

public final class ClearcutCallbacks extends BinderStubBase {
    public final ClearcutResultCallback callback;

    public ClearcutCallbacks(ClearcutResultCallback callback) {
        super((byte) 2);
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }
}

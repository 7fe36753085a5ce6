/*
 * Callback interface that receives one CallbackResult through onResult.
 */
package unnamed;

public interface CallbackResultListener {
    void onResult(CallbackResult result);
}

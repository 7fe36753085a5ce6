package unnamed;

public interface ResultCallback2 {
    /**
     * Receives a CallbackResult. Each implementation decides how to handle it.
     */
    void onResult(CallbackResult result);
}

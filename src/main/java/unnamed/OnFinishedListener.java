/*
 * A callback with no arguments, run once some work finishes.
 */
package unnamed;

public interface OnFinishedListener {
    void onFinished();
}

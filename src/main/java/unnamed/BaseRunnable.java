/*
 * Abstract type joining ServiceBase with Runnable that declares nothing itself.
 */
package unnamed;

public abstract class BaseRunnable
        extends ServiceBase implements Runnable {
}

/*
 * Pairs the given TaskRunner with a new Pool created with argument 0.
 */
package unnamed;

public final class SourceHolder2 {
    public final TaskRunner runner;
    public final Pool pool;

    public SourceHolder2(TaskRunner runner) {
        this.runner = runner;
        this.pool = new Pool(0);
    }
}

/*
 * Extends h73 with a single callback that takes an i73 and a u63.
 */
package unnamed;

public interface DependencyListener extends h73 {
    void handle(i73 context2, u63 content);
}

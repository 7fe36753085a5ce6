/*
 * Builder that hands its ListHolder result straight to the BuilderBase constructor and adds
 * nothing else.
 */
package unnamed;

public final class GeneratedBuilder extends BuilderBase {
    public GeneratedBuilder(ListHolder result) {
        super(result);
    }
}

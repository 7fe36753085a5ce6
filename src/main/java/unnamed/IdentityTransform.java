/*
 * A Transform that returns each input unchanged, as the same object.
 */
package unnamed;

public final class IdentityTransform implements Transform {
    @Override
    public final TransformInput apply(TransformInput source) {
        return source;
    }
}

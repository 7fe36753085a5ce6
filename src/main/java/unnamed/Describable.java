/*
 * Named element that a visitor can transform, copy, or fill with defaults.
 */
package unnamed;

public interface Describable extends DescriptorBase {

    public Object transform(DescriptorVisitor visitor, Object data);

    public Describable getCopy();

    public IdentifierName getName();

    public Describable withDefaults();
}

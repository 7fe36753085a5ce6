/*
 * Single-argument function that writes its stored name into the AttributeBuilder it is given and
 * returns UnitValue.INSTANCE. Kind 0 also writes the int 5 after the name.
 */
package unnamed;

public final class AttributeApplier extends LambdaBase implements OneArgFunction {
    public final byte kind;
    public final String name;

    public AttributeApplier(String str, byte b) {
        super(1);
        this.kind = b;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        String str = this.name;
        // Any kind other than 0 writes the name alone.
        switch (this.kind) {
            case (byte) 0:
                AttributeBuilder builder = (AttributeBuilder) obj;
                Attributes.putString(builder, str);
                Attributes.putInt(builder, 5);
                break;
            default:
                Attributes.putString((AttributeBuilder) obj, str);
                break;
        }
        return unit;
    }
}

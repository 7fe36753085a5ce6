/*
 * Adds one named value to a jt4 builder. The builder method is chosen by kind, and the value is
 * passed as its toString text along with the encoded flag.
 */
package unnamed;

import java.util.Objects;

public final class FormFieldHandler extends Serializer {

    public final byte kind;
    public final String name;
    public final boolean encoded;

    /**
     * Every kind stores name and encode in the same way, and a null name throws
     * NullPointerException with the message "name == null".
     */
    public FormFieldHandler(String name,boolean encode, byte kind){
        super();
        this.kind=kind;
        switch (this.kind){
            case 1:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.encoded = encode;
                break;
            case 2:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.encoded = encode;
                break;
            default:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.encoded = encode;

        }
    }

    @Override
    public final void apply(jt4 builder, Object value) {
        switch (kind) {
            case 0:
                if (value != null) {
                    String converted = value.toString();
                    if (converted != null) {
                        builder.a(name, converted, encoded);
                    }
                }
                return;
            case 1:
                if (value != null) {
                    String converted = value.toString();
                    if (converted != null) {
                        builder.b(name, converted, encoded);
                    }
                }
                return;
            default:
                if (value != null) {
                    String converted = value.toString();
                    if (converted != null) {
                        builder.d(name, converted, encoded);
                    }
                }
                return;
        }

    }
}

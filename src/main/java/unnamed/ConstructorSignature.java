/*
 * Builds a JVM-style descriptor for a reflected constructor: the name <init>, then the parameter
 * types, each mapped by CLASS_DESCRIPTOR and joined with no separator, inside parentheses, then a
 * V return.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorSignature extends MemberSignature {
    public final Constructor constructor;

    public ConstructorSignature(Constructor constructor2) {
        this.constructor = constructor2;
    }

    @Override
    public final String signature() {
        Class[] parameterTypes = this.constructor.getParameterTypes();
        return ArgumentUnwrapper.joinToString(parameterTypes, "", "<init>(", ")V", DescriptorFunctions.CLASS_DESCRIPTOR, 24);
    }
}

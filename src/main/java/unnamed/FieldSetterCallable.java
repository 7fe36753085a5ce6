/*
 * Sets the reflected field on the fixed target to the unwrapped arguments, after checkArguments
 * has checked them, and returns z36.a as the call result.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSetterCallable extends FieldCallable implements ReflectiveCallable {

    public final Object target;

    public FieldSetterCallable(Field field, boolean forceTypeCheck, Object target) {
        super(field, forceTypeCheck, false);
        this.target = target;
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException {
        checkArguments(args);
        ((Field) member).set(target, ArgumentUnwrapper.unwrap(args));
        return z36.a;
    }

}

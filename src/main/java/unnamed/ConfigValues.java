/*
 * Runtime-visible annotation holding string values plus a flag that allows non-ASCII values, false
 * by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigValues {
    String[] value();
    boolean allowUnsafeNonAsciiValues() default false;
}

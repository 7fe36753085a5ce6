/*
 * Exposes the shared Defaults singleton as a constant that every implementing type inherits.
 */
package unnamed;

public interface ConstantsHolder {
   Defaults DEFAULT = Defaults.INSTANCE;
}

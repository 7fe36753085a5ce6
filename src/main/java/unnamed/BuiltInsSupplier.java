/*
 * Produces one of seven fixed values, chosen by the byte id, so that one NoArgAction class serves
 * as several suppliers. Id 0 looks up the first BuiltInsLoader service through BuiltInsLoader's
 * own class loader. Id 1 builds and initializes a new StandardBuiltIns, and id 3 returns the
 * lazily shared StandardBuiltIns. The other ids return an empty value, null, a deprecation-message
 * argument map or Object.class. The static instances cover ids 0 to 6. Any other id, such as the 7
 * set by the marker constructor, reaches the default branch, where throw null raises a
 * NullPointerException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public final class BuiltInsSupplier implements NoArgAction {
    public static final BuiltInsSupplier LOADER = new BuiltInsSupplier((byte) 0);
    public static final BuiltInsSupplier DEFAULT_BUILT_INS = new BuiltInsSupplier((byte) 1);
    public static final BuiltInsSupplier EMPTY_VALUE = new BuiltInsSupplier((byte) 2);
    public static final BuiltInsSupplier SHARED_BUILT_INS = new BuiltInsSupplier((byte) 3);
    public static final BuiltInsSupplier NULL_VALUE = new BuiltInsSupplier((byte) 4);
    public static final BuiltInsSupplier DEPRECATION_ARGUMENTS = new BuiltInsSupplier((byte) 5);
    public static final BuiltInsSupplier OBJECT_CLASS = new BuiltInsSupplier((byte) 6);
    public final byte id;

    /**
     * The marker argument is never read; it only selects the id 7 variant.
     */
    public BuiltInsSupplier(InstanceMarker marker) {
        this.id = 7;
    }

    public BuiltInsSupplier(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                SharedLazies lVar = SharedLazies.INSTANCE;
                ServiceLoader loader = ServiceLoader.load(BuiltInsLoader.class, BuiltInsLoader.class.getClassLoader());
                // If ServiceLoader finds no implementation, the error is reported and null is
                // returned, so callers of id 0 must handle null.
                BuiltInsLoader builtInsLoader = (BuiltInsLoader) CollectionUtils.firstOrNull(loader);
                if (builtInsLoader != null) {
                    return builtInsLoader;
                }
                ErrorReporter.reportError("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                return null;
            }
            case 1: {
                BuiltInsBase builtIns = new StandardBuiltIns(new NamedStorage("DefaultBuiltIns"));
                // initialize runs before the instance is handed out.
                builtIns.initialize();
                return builtIns;
            }
            case 2: {
                // Reading a static field here, and in ids 3, 5 and 6, makes sure its class is
                // initialized before the value is returned.
                Set set = SetConstants.VALUES;
                return EmptyValue.INSTANCE;
            }
            case 3: {
                DefaultsHolder holder = DefaultsHolder.INSTANCE;
                return (StandardBuiltIns) StandardBuiltIns.LAZY_INSTANCE.getValue();
            }
            case 4:
                return null;
            case 5: {
                PropertyReference[] properties = DeprecationSupport.PROPERTIES;
                Map map = Collections.singletonMap(AnnotationNames.MESSAGE, new StringConstant("Deprecated in Java"));
                return map;
            }
            case 6: {
                PropertyReference[] properties = ClassTypeSupport.PROPERTIES;
                return Object.class;
            }
            default:
                throw null;
        }
    }
}

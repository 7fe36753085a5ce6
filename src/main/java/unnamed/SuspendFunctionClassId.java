/*
 * Function kind for KSuspendFunction in the reflect package, exposed as the shared
 * SUSPEND_FUNCTION instance; the constructor only forwards both parts to FunctionKind.
 */
package unnamed;

public final class SuspendFunctionClassId extends FunctionKind {
    public static final SuspendFunctionClassId SUSPEND_FUNCTION = new SuspendFunctionClassId(StandardPackages.REFLECT_PACKAGE, "KSuspendFunction");

    public SuspendFunctionClassId(ClassIdentity packageFqName, String relativeClassName) {
        super(packageFqName, relativeClassName);
    }

}

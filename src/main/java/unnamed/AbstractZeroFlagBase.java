/*
 * Abstract base that passes zero to the BinderStubBase constructor for every subclass.
 */
package unnamed;

public abstract class AbstractZeroFlagBase extends BinderStubBase implements StubInterface {
    public static final int FLAG_NONE = 0;

    /**
     * 构造函数
     */
    protected AbstractZeroFlagBase() {
        super(0);
    }
}

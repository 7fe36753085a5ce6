/*
 * One-argument function whose kind byte picks what is done with the receiver held by
 * FunctionReference. Kind 0 resolves a ClassInfo through a ClassResolver, passing true. Every
 * other kind stores a ResultEvent in a CacheEntry and returns Unit.INSTANCE.
 */
package unnamed;

public final class DelegatingInvoker extends FunctionReference implements OneArgFunction {
    public final byte kind;

    public DelegatingInvoker(int i, Object obj, Class cls, String str, String str2, int i2, byte kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ClassInfo javaClass = (ClassInfo) obj;
                // getClass() makes a null argument throw NullPointerException before the resolver
                // is called.
                javaClass.getClass();
                return ((ClassResolver) this.receiver).resolve(javaClass, true);
            default:
                ResultEvent resultEvent = (ResultEvent) obj;
                ((CacheEntry) this.receiver).store(resultEvent);
                return Unit.INSTANCE;
        }
    }
}

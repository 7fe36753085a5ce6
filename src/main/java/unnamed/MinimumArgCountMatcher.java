/*
 * Accepts an invocation whose argument count is at least the given minimum; its description adds a
 * plural "s" when the minimum exceeds 1.
 */
package unnamed;

public final class MinimumArgCountMatcher extends ArgMatcherBase {
    public final byte minCount;

    public MinimumArgCountMatcher(int i) {
        super(TextUtils2.startMessage(i, "must have at least ", " value parameter")
                .append(i > 1 ? "s" : "")
                .toString(), (byte) 1);
        this.minCount = (byte) i;
    }

    @Override
    public final boolean matches(Invocation invocation) {
        return invocation.getArguments().size() >= this.minCount;
    }
}

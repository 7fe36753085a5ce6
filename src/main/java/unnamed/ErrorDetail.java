/*
 * A jk2 subtype whose only constructor passes its string argument straight to jk2.
 */
package unnamed;

public final class ErrorDetail extends jk2 {
    public ErrorDetail(String str) {
        super(str);
    }
}

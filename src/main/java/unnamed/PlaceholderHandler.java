/*
 * Final HandlerBase subclass that adds no members or behavior of its own.
 */
package unnamed;

public final class PlaceholderHandler extends HandlerBase {
}

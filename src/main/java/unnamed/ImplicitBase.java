/*
 * Final subclass of BaseSerializer that adds no members of its own.
 */
package unnamed;

public final class ImplicitBase extends BaseSerializer {}

/*
 * Contract with one lookup method that takes a string, a one-argument function and an xq0
 * argument.
 */
package unnamed;

public interface ResultResolver {
    Object lookup(String str, OneArgFunction oneArgFunction, xq0 continuation);
}

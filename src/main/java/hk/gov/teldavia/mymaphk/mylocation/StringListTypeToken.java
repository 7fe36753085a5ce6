package hk.gov.teldavia.mymaphk.mylocation;

import java.util.List;

import unnamed.j16;

/**
 * <p>StringListTypeToken class.</p>
 */
class StringListTypeToken extends j16<List<String>> {
	/**
	 * Subclassing with the concrete List<String> argument records that type in the class's generic
	 * superclass signature, where it can be read at runtime.
	 */
	public StringListTypeToken() {}
}

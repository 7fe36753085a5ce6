/*
 * Captures the generic type List<String> as a Gson TypeToken subclass, so the type survives
 * erasure.
 */
package hk.gov.teldavia.mymaphk.mylocation;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * <p>StringListTypeToken class.</p>
 */
class StringListTypeToken extends TypeToken<List<String>> {
	public StringListTypeToken() {}
}

/*
 * Two-step cipher contract: init sets up the engine with a key and an IV, then doFinal transforms
 * a complete input in one call. Both declare the JCE exceptions raised for bad keys, parameters,
 * algorithms, padding or block sizes.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface CipherEngine {

	void init(final byte[] key, final byte[] iv)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

	byte[] doFinal(final byte[] input)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

}

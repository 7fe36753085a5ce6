/*
 * Contract for a cipher that transforms byte arrays. processBlock handles one input and declares
 * the specific JCE exceptions, while process reports any failure as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface BlockCipher {

	byte[] processBlock(final byte[] input)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException, ShortBufferException;

	byte[] process(final byte[] input) throws GeneralSecurityException;

}

/*
 * Final subclass passing its key bytes and int straight to AesCipher.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class AesKeyedCipher extends AesCipher {
    public AesKeyedCipher(byte[] bArr, int i) throws InvalidKeyException {
        super(bArr, i);
    }
}

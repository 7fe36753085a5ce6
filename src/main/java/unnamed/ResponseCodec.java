/*
 * Pairs encoding a body into a MultiTypeHolder with decoding an x51, which may throw
 * ProtocolException.
 */
package unnamed;

import java.net.ProtocolException;

public interface ResponseCodec {
    void encode(MultiTypeHolder response, Object body);

    Object decode(x51 response) throws ProtocolException;
}

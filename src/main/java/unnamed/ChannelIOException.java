/*
 * An IOException that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class ChannelIOException extends IOException {
    public ChannelIOException(String message) {
        super(message);
    }
}

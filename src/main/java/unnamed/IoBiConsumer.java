/*
 * Two-argument callback whose accept may throw IOException, so I/O work can be passed around as a
 * value.
 */
package unnamed;

import java.io.IOException;

public interface IoBiConsumer {

    void accept(Object first, Object second) throws IOException;
}

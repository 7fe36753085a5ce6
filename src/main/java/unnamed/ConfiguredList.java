/*
 * Passes the values to eq with a d0 that wraps the config, and also keeps the config in a field.
 */
package unnamed;

import java.util.List;

public final class ConfiguredList extends eq {
    public final c13 config;

    public ConfiguredList(List values, c13 config) {
        super(values, new d0(config, (byte) 26));
        this.config = config;
    }
}

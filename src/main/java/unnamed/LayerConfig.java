package unnamed;

/**
 * A search result type's layer (LayerConfigRegistry): the feature service table the app's
 * configuration resolves (AppConfig) and the column that holds a result's id in it.
 */
public final class LayerConfig {
    public String columnName;
    public String tableName;
}

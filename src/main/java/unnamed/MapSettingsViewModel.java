package unnamed;

/**
 * Starts with INIT status, scale 3.0, version v1 and expanded false.
 */
public final class MapSettingsViewModel extends BaseViewModel {
    public final StateFlowImpl status = MutableStateFactory.create(MapStatus.INIT);
    public final ResultSink scale = new ResultSink(Float.valueOf(3.0F));
    public boolean expanded;
    public RetryPolicy retryPolicy;
    public final String version;

    public MapSettingsViewModel() {
        this.retryPolicy = new RetryPolicy(0, 60, 300, 3600, true, 10);
        this.version = "v1";
    }
}

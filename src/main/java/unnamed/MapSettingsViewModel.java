/*
 * Holds map settings state that outlives configuration changes. The alert status flow starts at
 * INIT, the scale starts at 3.0, and the interval starts as IoConfig(0, 10, false).
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapSettingsViewModel extends ViewModel {
    public final MutableStateFlow<AlertStatus> status = StateFlowKt.MutableStateFlow(AlertStatus.INIT);
    public final MutableLiveData<Float> scale = new MutableLiveData<>(Float.valueOf(3.0F));
    public boolean expanded;
    public IoConfig interval;
    public final String version;

    public MapSettingsViewModel() {
        this.interval = new IoConfig(0, 10, false);
        this.version = "v1";
    }
}

/*
 * ViewModel that holds search UI state as MutableStateFlows: a query string, a list of icon Uris,
 * a Uri, and a pair of strings, each starting empty. It also holds a one-entry placeholders list.
 */
package unnamed;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchItemState extends ViewModel {
    public final MutableStateFlow<String> query  = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow<List<Uri>> icon  = StateFlowKt.MutableStateFlow(Collections.<Uri>emptyList());
    public final MutableStateFlow<Uri> uri  = StateFlowKt.MutableStateFlow(Uri.EMPTY);
    public final MutableStateFlow<Pair<String, String>> point  = StateFlowKt.MutableStateFlow(new Pair<>("", ""));

    /**
     * singletonList is fixed-size, so adding or removing throws; assign a new list instead.
     */
    public List<Pair<String, String>> placeholders = Collections.singletonList(new Pair<>("01", "DUMMY"));
}

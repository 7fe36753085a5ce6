/*
 * The background step fetches a JSON list of WsLuceneResult from the keyword search URL, with the
 * keyword URL-encoded as UTF-8. Any exception there cancels the task, so onCancelled reports an
 * error instead of onPostExecute running. A non-empty list becomes a pin-adding result view placed
 * in the result drawer, and an empty list shows a no-record message. Every UI step is skipped when
 * host.routeHandler is null.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.WsLuceneResult;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Runs a keyword search in the background, then shows a result list or a message through
 * host.routeHandler when it is set.
 */
public final class KeywordSearchTask extends AsyncTask {
    public final LocationSourceProvider host;
    public final String query;

    public KeywordSearchTask(LocationSourceProvider holder, String text) {
        this.host = holder;
        this.query = text;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // GihIntentSuspendLambda executes the raw task from Kotlin: its vararg arrives as Object[].
        Object[] values = params;
        // A null params array throws here, before the try, so that case is not turned into a
        // cancel.
        values.getClass();
        try {
            ToolbarActivity activity = (ToolbarActivity) this.host.primary;
            // The keyword comes from params[0], not from the query field, which is only checked
            // for null.
            String encodedQuery = ApiConstants.KEYWORD_SEARCH_URL + URLEncoder.encode((String) values[0], "UTF-8");
            Type t = new TypeToken<List<WsLuceneResult>>() {}.getType();
            t.getClass();
            List response = (List) JsonFetcher.fetch(activity, encodedQuery, t);
            // A null response throws inside the try and so cancels the task.
            response.getClass();
            return response;
        } catch (Exception e) {
            // Cancelling makes AsyncTask call onCancelled rather than onPostExecute, so the null
            // returned here is never delivered.
            cancel(true);
            return null;
        }
    }

    @Override
    public final void onPreExecute() {
        BroadcastHelper annotations = this.host.routeHandler;
        if (annotations != null) {
            this.query.getClass();
            annotations.showMessage(R.string.keywordsearch_loading);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        List results = (List) result;
        Integer count = results != null ? Integer.valueOf(results.size()) : null;
        // A null result would throw here, but doInBackground returns null only after cancelling,
        // and then this method does not run.
        count.getClass();
        int resultCount = count.intValue();
        BroadcastHelper annotations = this.host.routeHandler;
        if (resultCount > 0) {
            if (annotations != null) {
                results.getClass();
                // Turns the list into a mutable List view before it is handed to the result
                // handler.
                List validatedResults = TypeIntrinsics.asMutableList(results);
                ResultDrawer drawer = annotations.resultDrawer;
                BottomSheetBehavior progress = annotations.progressCallback;
                if (progress != null) {
                    // The progress sheet is expanded before the list is built.
                    progress.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                TypedHolder2 self = annotations.holder;
                SearchResultHandler handler = new SearchResultHandler(annotations, self, drawer, (byte) 3);
                // The results go on the map as pins (ADD), as MapActivity puts the election results: a row's tap
                // (ItemClickDispatcher) matches its pin before it opens the result's detail.
                handler.mode = ResultMode.ADD;
                AdapterView listView = handler.showResults(validatedResults, annotations.colorMatrices);
                drawer.setContentView(listView);
                ResultDrawer.postAnchorReset(drawer, 3);
                listView.setOnItemLongClickListener(new ResultLongClickListener(annotations));
            }
        } else if (annotations != null) {
            this.query.getClass();
            annotations.showMessage(R.string.keywordsearch_no_record);
        }
    }

    @Override
    public final void onCancelled() {
        BroadcastHelper annotations = this.host.routeHandler;
        if (annotations != null) {
            MapView mapView = annotations.mapView;
            int errMsg = R.string.exception_search_error;
            new Exception("Failed to search");
            // The error is shown both as a short toast from the map view's context and as the
            // handler's message.
            Toast.makeText(mapView.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            annotations.showMessage(errMsg);
        }
    }
}

package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The rows of a search's result list (SearchResultPresenter.showResults): one swipe row per result, bound by
 * SwipeSearchResultAdapter with the presenter's row hook and the result listener's route buttons.
 */
public final class SearchResultAdapter extends SwipeSearchResultAdapter {
    public final Context activityContext;
    public final List results;
    public final SearchResultPresenter presenter;
    public final ColorMatrices actionHandler;

    public SearchResultAdapter(Context context, List results, SearchResultPresenter presenter, ColorMatrices actionHandler) {
        super(context);
        this.activityContext = context;
        this.results = results;
        this.presenter = presenter;
        this.actionHandler = actionHandler;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

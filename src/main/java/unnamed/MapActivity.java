/*
 * Base activity for a map screen with an election button bar, keyword search and a result drawer.
 * onCreate builds the map view, inflates `layoutId` into the map's constraint layout, and wires
 * the navigation panel, basemap choice, search options panel and two BroadcastHelpers before
 * restoring saved map state. onMenuReady connects the toolbar SearchView, and onNewIntent runs
 * submitted keyword searches after the drawer closes. Most fields start null and are read through
 * getters that throw UninitializedPropertyAccessException until onCreate or onMenuReady assigns
 * them. onKeyDown makes the back key close drawer levels or the options panel first.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;
import hk.gov.teldavia.mymaphk.map.Compass;
import hk.gov.teldavia.mymaphk.map.MyLocationButton;
import hk.gov.teldavia.mymaphk.theme.selection.ContentActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapActivity extends ToolbarActivity {

    public ViewGroup electionButtonLayout;
    public ResultDrawer resultDrawer;
    public MapView mapView;
    public SearchOptionsPanel advSearchController;
    public MapNavigationPanel mvController;
    public MoreOptionListener moreOptionListener;
    public LocationSourceProvider mapLayoutHelper;
    public BroadcastHelper esController;
    public MyLocationButton myLocationButton;
    public MenuItem searchViewMenuItem;
    public SearchView searchView;
    public AnalyticsTracker mymapTracker;
    /**
     * onCreate inflates this id into the map's parent layout, so it must name a real layout by
     * then. The -1 default names none.
     */
    public int layoutId = -1;
    /**
     * The shared state is built on its first getValue. It serves as a PromptDialog that
     * onMenuReady asks whether search is enabled, and onCreate registers it as a lifecycle
     * observer, so it exists from onCreate on.
     */
    public final Lazy sharedStateLazy;

    public MapActivity() {
        // The factory captures this activity, but the lazy holder runs it only on first use, not
        // during construction.
        MapActivityLambda stateFactory = new MapActivityLambda(this, (byte) 0);
        sharedStateLazy = LazyKt.lazy(stateFactory);
    }

    /**
     * Throws until onMenuReady has stored the search item.
     */
    public final MenuItem getSearchViewMenuItem() {
        MenuItem item = this.searchViewMenuItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchViewMenuItem");
            throw null;
        }

        return item;
    }

    /**
     * Does nothing until onMenuReady has created the search view, or while it is iconified.
     */
    public final void collapseSearch() {
        SearchView view = this.searchView;
        if (view != null) {
            view.getClass();
            // An expanded view loses focus before it is iconified, and the toolbar's expanded
            // action view is then collapsed as well.
            if (!view.isIconified()) {
                view = this.searchView;
                view.getClass();
                view.clearFocus();
                view = this.searchView;
                view.getClass();
                view.setIconified(true);
                view = this.searchView;
                view.getClass();
                view.setIconified(true);
                this.getToolbar().collapseActionView();
            }
        }
    }

    public void showDisclaimer() {
        // The returned tracker is unused. The call only throws if onCreate has not yet set it, and
        // the event is sent through the static EventTracker.
        this.getMymapTracker();
        EventTracker.track("VRE > Disclaimer (#04040300)");
        this.openContent(R.string.menu_rre_disclaimer_title, R.string.ce2022_disclaimer);
    }

    /**
     * Empty here. onHomeSelected calls it for the legend menu item, so a screen that needs a
     * legend overrides it.
     */
    public void showLegend() {
    }

    public final void showElectionButton() {
        // The slide-in animation is given listener kind 2. Any running animation is cleared before
        // it starts, and the layout is made visible at the same time.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        animation.setAnimationListener(new AnimationEndListener(this, (byte) 2));
        this.getElectionButtonLayout().clearAnimation();
        this.getElectionButtonLayout().startAnimation(animation);
        this.getElectionButtonLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Resource ids, not strings, are passed as the int extras "title" and "content".
     */
    public final void openContent(int titleId, int contentId) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("title", titleId);
        intent.putExtra("content", contentId);
        this.startActivity(intent);
    }

    public final void showLegendDialog(int contentId) {
        LayoutInflater inflater = this.getLayoutInflater();
        inflater.getClass();
        // Inflated without a parent, because the dialog, not a view tree, hosts it.
        View view = inflater.inflate(R.layout.election_legend_toast, null);
        ((TextView) view.findViewById(R.id.legendNote)).setText(contentId);
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.setTitle(R.string.menu_legend_title);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.dialog_btn_ok, new DialogButtonListener((byte) 9));
        dialogBuilder.show();
    }

    /**
     * The list's elements must be SearchResult, or the loop throws ClassCastException.
     * esController must already be set by onCreate.
     */
    public final void addResults(List results) {
        BroadcastHelper searchEngine = this.esController;
        if (searchEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("esController");
            throw null;
        }

        ResultDrawer resultDrawer = (ResultDrawer) searchEngine.drawer;

        // Each result is translated in place using the map view's context before any presenter
        // sees it.
        for (SearchResult result : (List<SearchResult>) results) {
            Context context = ((MapView) searchEngine.mapView).getContext();
            context.getClass();
            TextTranslator.translate(context, result);
        }

        TypedHolder2 holder = (TypedHolder2) searchEngine.holder;
        SearchResultPresenter presenter = new SearchResultHandler(searchEngine, holder, resultDrawer, (byte) 1);
        // Turning off auto-open means a single result does not open on its own.
        presenter.autoOpenSingle = false;
        // The results go on the map as pins (their rows' taps find them there; as written the election results were only listed).
        presenter.mode = ResultMode.ADD;
        // The results are not shown here. They travel in the callback given to the drawer's close
        // call, together with the presenter and the engine.
        resultDrawer.close(new ResultCallback(presenter, results, searchEngine, (byte) 5));
    }

    /**
     * Works like addResults, but the presenter also carries the query, no ADD mode is set, and
     * callback kind 4 is used.
     */
    public final void addResultsWithQuery(String query, ArrayList results) {
        BroadcastHelper searchEngin = this.esController;
        if (searchEngin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("esController");
            throw null;
        }

        ResultDrawer resultDrawer = (ResultDrawer) searchEngin.drawer;

        for (SearchResult result : (ArrayList<SearchResult>) results) {
            Context context = ((MapView) searchEngin.mapView).getContext();
            context.getClass();
            TextTranslator.translate(context, result);
        }

        TypedHolder2 holder = (TypedHolder2) searchEngin.holder;
        SearchResultPresenter presenter = new QueryResultHandler(searchEngin, query, holder, resultDrawer);
        presenter.autoOpenSingle = false;
        resultDrawer.close(new ResultCallback(presenter, results, searchEngin, (byte) 4));
    }

    /**
     * Requires a menu item R.id.menuSearch whose action view is a SearchView. The getClass calls
     * here act as null checks and throw NullPointerException at once if either is absent.
     */
    @Override
    public void onMenuReady(Menu menu) {
        menu.getClass();
        MenuItem menuItem = menu.findItem(R.id.menuSearch);
        menuItem.getClass();
        this.searchViewMenuItem = menuItem;
        View view = this.getSearchViewMenuItem().getActionView();
        view.getClass();
        this.searchView = (SearchView) view;
        this.getSearchViewMenuItem().setOnActionExpandListener(new MenuExpandListener(menu, this.getSearchViewMenuItem(), this));
        SearchView search = this.searchView;
        search.getClass();
        search.setOnSearchClickListener(new NavigationClickListener(this, (byte) 0));
        // Linking the view to the searchable info of this activity's component lets it offer the
        // configured suggestions.
        Object service = this.getSystemService(Context.SEARCH_SERVICE);
        service.getClass();
        SearchManager searchManager = (SearchManager) service;
        search = this.searchView;
        search.getClass();
        search.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        search = this.searchView;
        search.getClass();
        search.setOnQueryTextListener(new LockObject((byte) 13));
        search = this.searchView;
        search.getClass();
        // TypedHolder's suggestion role (R8-merged, in the excluded TypedHolder.2.kt), inlined: the
        // chosen suggestion's text is set as the query and submitted.
        search.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false leaves selection moves to the default handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // getColumnIndexOrThrow throws if the suggestion cursor has no "suggest_text_1"
                // column.
                android.database.Cursor cursor = (android.database.Cursor) MapActivity.this.searchView.getSuggestionsAdapter().getItem(position);
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("suggest_text_1");
                // The second argument true submits the query as soon as it is set.
                MapActivity.this.searchView.setQuery(cursor.getString(columnIndexOrThrow), true);
                return true;
            }
        });
        // One flag from the shared state enables or disables both the advanced search options and
        // the search view.
        boolean hasControl = ((PromptDialog) this.sharedStateLazy.getValue()).getSearchEnabled();
        this.getAdvSearchController().setOptionsEnabled(hasControl);
        SearchView searchView = this.searchView;
        if (searchView != null) {
            SearchViewUtils.setSearchEnabled(searchView, hasControl);
        }

    }

    /**
     * Returns true for every id, including ids that match no branch.
     */
    @Override
    public final boolean onHomeSelected(int itemId) {
        if (itemId == R.id.menuOverflow) {
            this.showCustomOverflowMenu(this.getToolbar());
            return true;
        } else if (itemId == R.id.menuDisclaimer) {
            this.showDisclaimer();
            return true;
        } else if (itemId == R.id.menuLegend) {
            this.showLegend();
            return true;
        } else if (itemId == R.id.menuFeedbackMap) {
            // The navigation panel is deactivated before its state is exported for map feedback.
            LocationLayerBase lc = this.getMvController();
            lc.setActive(false);
            // The map feedback path stores the map theme in defaultTheme, and a later app feedback
            // passes that stored value as its previous theme.
            defaultTheme = R.style.AppTheme_Map;
            String mapInfo = MapImageSaver.buildExportParams(lc);
            Intent intent = new Intent(this, FeedbackMapActivity.class);
            intent.putExtra("mapInfo", mapInfo);
            intent.putExtra("previousTheme", R.style.AppTheme_Map);
            intent.putExtra("feedbackType", "MAP");
            this.startActivity(intent);
            return true;
        } else {
            if (itemId == R.id.menuFeedbackApp) {
                int theme = defaultTheme;
                Intent intent = new Intent(this, FeedbackMapActivity.class);
                intent.putExtra("previousTheme", theme);
                intent.putExtra("feedbackType", "PROGRAM");
                this.startActivity(intent);
            }

            return true;
        }
    }

    /**
     * Only request code 1009 with non-null data is forwarded to the search handler. Other results
     * stop at the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009 && data != null) {
            String tag = AppConstants.TAG;
            SearchIntentHandler.handleResult(data, this.getAdvSearchController(), this);
        }

    }

    /**
     * Fields are assigned in order: mapView, electionButtonLayout, resultDrawer,
     * moreOptionListener, mvController, advSearchController, esController. Each getter throws if
     * read before its assignment, so steps that use a getter must stay below the matching
     * assignment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        launchToken = 1;
        AppLog.log("sf1", "onCreate() start");
        menuResId = R.menu.election_menu;
        StatusUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.setSupportActionBar(this.getToolbar());
        this.mymapTracker = new AnalyticsTracker(this, this);
        View view = this.findViewById(R.id.mapView);
        view.getClass();
        this.mapView = (MapView) view;
        // The map view gets its onCreate before anything is inflated next to it.
        this.getMapView().onCreate(this);
        Object service = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        service.getClass();
        LayoutInflater inflater = (LayoutInflater) service;
        ViewParent parent = this.getMapView().getParent();
        parent.getClass();
        ConstraintLayout parentView = (ConstraintLayout) parent;
        inflater.inflate(this.layoutId, parentView);
        // A non-null root makes inflate attach the new view at the end of the parent's children,
        // so the last child is the inflated layout. Its root must be a ViewGroup, or the cast
        // throws.
        View lastChild = parentView.getChildAt(parentView.getChildCount() - 1);
        lastChild.getClass();
        this.electionButtonLayout = (ViewGroup) lastChild;

        // re-anchor the inflated election button layout inside the map's constraint layout
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the current constraints of every child. After the bottom link is changed,
        // applyTo writes them back.
        constraintSet.clone(parentView);
        int buttonLayoutId = this.getElectionButtonLayout().getId();
        // The button layout's bottom is tied to the parent's bottom; its other bottom and baseline
        // anchors are cleared.
        constraintSet.connect(buttonLayoutId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.applyTo(parentView);
        // Cleared so the layout does not reapply a stored set over the constraints just applied.
        parentView.setConstraintSet(null);
        parentView.requestLayout();
        view = this.findViewById(R.id.keyword_result_drawer);
        view.getClass();
        this.resultDrawer = (ResultDrawer) view;
        // The facility display menu is hidden on this screen.
        this.findViewById(R.id.facility_display_menu).setVisibility(View.GONE);
        ClearFilterAction closeAction = new ClearFilterAction(this);
        ResultDrawer.addCallback(this.getResultDrawer(), closeAction);
        this.moreOptionListener = new MoreOptionListener(this);
        this.getMoreOptionListener();
        String mapTypeDefault = "topo";
        MapView mapView = this.getMapView();
        ResultDrawer resultDrawer = this.getResultDrawer();
        view = this.findViewById(R.id.compass);
        view.getClass();
        Compass compass = (Compass) view;
        view = this.findViewById(R.id.seekbar_dop_transparent);
        view.getClass();
        SeekBar transparentSeekbar = (SeekBar) view;
        int mapZoom = 15;
        MapViewOptions zoomConfig = new MapViewOptions();
        // The panel shares the map, the drawer, the compass and the transparency seek bar, with
        // default map options.
        this.mvController = new MapNavigationPanel(mapView, resultDrawer, compass, transparentSeekbar, zoomConfig);
        view = this.findViewById(R.id.myLocationButton);
        view.getClass();
        this.myLocationButton = (MyLocationButton) view;
        this.myLocationButton.setOnClickListener(new NavigationClickListener(this, (byte) 1));
        // The panel starts inactive and is bound to the location button only afterwards.
        this.getMvController().setActive(false);
        MyLocationButton locationButton = this.myLocationButton;
        if (locationButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myLocationButton");
            throw null;
        }

        locationButton.bind(this.getMvController());
        MapNavigationPanel controller = this.getMvController();
        // The more-options listener becomes both the panel's controller and its overlay helper's
        // listener.
        ColorMatrices moreOption = controller.controller = this.getMoreOptionListener();
        controller.overlayHelper.setListener(moreOption);
        // initialize runs only after the button binding and the listener wiring above.
        this.getMvController().initialize();
        LocationCenterer locationCenter = this.getMvController();
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this);
        this.getString(R.string.pref_key_language);
        // The stored map type falls back to "topo" when absent or unrecognised. For example,
        // "ortho" is kept, while "satellite" becomes "topo".
        String mapType = sharePref.getString("map_type", "topo");
        mapType.getClass();
        if (!mapType.equals("topo") && !mapType.equals("ortho")) {
            mapType = mapTypeDefault;
        }

        locationCenter.switchBasemap(mapType, LocaleUtils.getLocale(this));
        locationCenter = this.getMvController();
        MapActivityLambda mapListener = new MapActivityLambda(this, (byte) 1);
        // The listener of kind 1 is added to the panel's listener list.
        locationCenter.listeners.add(mapListener);
        // The basemap widget is optional. Without it, the stored type is still applied through the
        // panel above.
        BasemapSelectorWidget basemapWidget = (BasemapSelectorWidget) this.findViewById(R.id.basemapSelectorWidget);
        if (basemapWidget != null) {
            // ContinuationWrapper's case 2 (an R8-merged class still excluded), inlined: the basemap
            // is set with the activity's locale before the widget shows the type just applied.
            basemapWidget.setMapTypeClickListener(type -> {
                String selectedType = (String) type;
                this.getMvController().switchBasemap(selectedType, LocaleUtils.getLocale(this));
                basemapWidget.setMapType(selectedType);
                return kotlin.Unit.INSTANCE;
            });
            // The widget starts on the panel's current map type. getClass throws if the type is
            // null.
            String currentType = (String) this.getMvController().mapType.getValue();
            currentType.getClass();
            basemapWidget.setMapType(currentType);
        }

        // requireNonNull throws if the panel has no map view delegate. The options container must
        // be a RelativeLayout.
        SearchOptionsPanel opt = new SearchOptionsPanel((RelativeLayout) this.findViewById(R.id.search_options),
                Objects.requireNonNull(this.getMvController().mapViewDelegate),
                this.getResultDrawer(),
                this.getMoreOptionListener());
        // One dispatcher of kind 25 serves as both the router's drawer task and the panel's
        // dismiss action. When the panel has no router, only the dismiss action is set.
        TaskDispatcher searchOptionListener = new TaskDispatcher(this, (byte) 25);
        SearchTransportPanel form = opt.searchRouter;
        if (form != null) {
            form.drawerTask = searchOptionListener;
        }

        opt.onDismiss = searchOptionListener;
        if (form != null) {
            // DismissAction 18 (missing): the same collapseSearch as TaskDispatcher 25.
            form.closeTask = new TaskDispatcher(this, (byte) 25);
        }

        this.advSearchController = opt;
        // TypedHolder3 kind 10 (R8-merged, excluded) is the screen's keyword-search holder that
        // LocationSourceProvider kind 11 is on the main map: the activity and the search presenter.
        LocationSourceProvider searchRangeProvider = this.mapLayoutHelper = new LocationSourceProvider((byte) 11, this, null, false);
        TypedHolder2 dataHolder = this.getMvController().mapViewDelegate;
        dataHolder.getClass();
        ResultDrawer drawer = this.getResultDrawer();
        ColorMatrices optionListener = this.getMoreOptionListener();
        searchRangeProvider.routeHandler = new BroadcastHelper(dataHolder, drawer, optionListener);
        // Reading the lazy here creates the shared state if it does not yet exist and ties it to
        // this activity's lifecycle.
        this.getLifecycle().addObserver((PromptDialog) this.sharedStateLazy.getValue());
        dataHolder = this.getMvController().mapViewDelegate;
        dataHolder.getClass();
        ResultDrawer resultsDrawer = this.getResultDrawer();
        // DaoHolder's election role (the search engine: map, drawer, result listener) is the
        // presenter BroadcastHelper.
        this.esController = new BroadcastHelper(dataHolder, resultsDrawer, this.getMoreOptionListener());
        ViewpointCapture capture = new ViewpointCapture();
        // The map state is restored only when the saved bundle holds a "map_state" string list.
        if (savedInstanceState != null) {
            ArrayList<String> savedState = savedInstanceState.getStringArrayList("map_state");
            if (savedState != null) {
                capture.restore(savedState, this.getMapView());
            }
        }

        this.showElectionButton();
        String tag = AppConstants.TAG;
        resultsDrawer = this.getResultDrawer();
        MapNavigationPanel navigation = this.getMvController();
        // A MapHost drawer callback and a LockHolder panel listener both link the navigation panel
        // to the drawer.
        ResultDrawer.addCallback(resultsDrawer, new MapHost(navigation, resultsDrawer));
        LockHolder contentListener = new LockHolder(navigation, resultsDrawer);
        // The panel listener list is changed only while holding its own lock.
        synchronized (resultsDrawer.panelListeners) {
            resultsDrawer.panelListeners.add(contentListener);
        }
        InsetsApplyListener insetsListener = new InsetsApplyListener();
        // Window insets are handled on the map's parent layout.
        ViewCompat.setOnApplyWindowInsetsListener(parentView, insetsListener);
    }

    /**
     * The back key first pops drawer levels: with 3 levels it goes to 2, and at 1 or fewer it
     * closes the drawer. If the drawer is closed, a visible options panel is hidden. Only then
     * does the superclass handle the key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getClass();
        if (keyCode == KeyEvent.KEYCODE_BACK && this.getResultDrawer().isDrawerOpen()) {
            if (this.getResultDrawer().getLevels() <= 1) {
                this.getResultDrawer().close(null);
                return true;
            } else {
                this.getResultDrawer().popLevel();
                return true;
            }
        } else {
            View optionsView = this.getAdvSearchController().container;
            if (keyCode == KeyEvent.KEYCODE_BACK && optionsView != null && optionsView.getVisibility() == View.VISIBLE) {
                this.getAdvSearchController().hide();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Storing the intent makes later getIntent calls return this one instead of the launch
        // intent.
        this.setIntent(intent);
        Log.d("sf1", "onNewIntent");
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The query is saved to recent suggestions using the provider authority and mode 1,
            // the queries-only database mode.
            String query = intent.getStringExtra(SearchManager.QUERY);
            (new SearchRecentSuggestions(this, "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider", 1)).saveRecentQuery(query, null);
            this.getMymapTracker();
            EventTracker.track("Map of Hong Kong > Search > Execute (#52A75B00)");
            this.collapseSearch();
            // Throws if the intent carried no query, before the drawer is closed.
            query.getClass();
            // SwitchLambda 14 with LanguageChangeTask 13 (R8-merged), inlined: 500 ms after the drawer
            // has closed, the keyword search runs through the screen's search holder.
            this.getResultDrawer().close(() -> {
                // The search starts only from the drawer's close callback and then waits another
                // 500 ms. A new Handler is created for each search.
                new android.os.Handler().postDelayed(() -> new KeywordSearchTask(this.mapLayoutHelper, query).execute(query), 500L);
                return kotlin.Unit.INSTANCE;
            });
        }

        // An NFC NDEF intent is only logged.
        if ("android.nfc.action.NDEF_DISCOVERED".equals(intent.getAction())) {
            Log.d("sf1", "NDEF Discovered");
            Properties properties = AppProperties.properties;
        }

    }

    @Override
    public final void onStart() {
        AppLog.log("sf1", "onStart() start");
        // The map controllers are initialised before super.onStart, and the screen view is tracked
        // after it.
        this.getMvController().initControllers();
        super.onStart();
        this.getMymapTracker().trackScreenView();
        AppLog.log("sf1", "onStart() stop");
    }

    @Override
    public final void onStop() {
        AppLog.log("sf1", "onStop() start");
        super.onStop();
        // The tracker is only fetched, which throws if it is unset. Nothing is tracked on stop.
        this.getMymapTracker();
        AppLog.log("sf1", "onStop() stop");
    }

    /**
     * Inflates the election bottom sheet menu and shows it anchored on the given view, with the
     * given dispatcher.
     */
    @Override
    public void showOverflowPopup(View view, ButtonGroupHolder dispatcher) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_menu_election, null);
        popupView.getClass();
        PopupUtils.showPopup(view, popupView, dispatcher);
    }

    /**
     * Set near the end of onCreate, after the map panel is wired.
     */
    public final SearchOptionsPanel getAdvSearchController() {
        SearchOptionsPanel controller = this.advSearchController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advSearchController");
            throw null;
        }

        return controller;
    }

    /**
     * Set in onCreate from the last child of the map's parent layout.
     */
    public final ViewGroup getElectionButtonLayout() {
        ViewGroup layout = this.electionButtonLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("electionButtonLayout");
            throw null;
        }

        return layout;
    }

    /**
     * Set at the start of onCreate from R.id.mapView.
     */
    public final MapView getMapView() {
        MapView view = this.mapView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }

        return view;
    }

    /**
     * Set in onCreate and returned as its ColorMatrices type.
     */
    public final ColorMatrices getMoreOptionListener() {
        MoreOptionListener listener = this.moreOptionListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreOptionListener");
            throw null;
        }

        return listener;
    }

    /**
     * Set in onCreate. Most map wiring goes through it.
     */
    public final MapNavigationPanel getMvController() {
        MapNavigationPanel controller = this.mvController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mvController");
            throw null;
        }

        return controller;
    }

    /**
     * Set in onCreate right after the content view is set.
     */
    public final AnalyticsTracker getMymapTracker() {
        AnalyticsTracker tracker = this.mymapTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
            throw null;
        }

        return tracker;
    }

    /**
     * Set in onCreate from R.id.keyword_result_drawer.
     */
    public final ResultDrawer getResultDrawer() {
        ResultDrawer drawer = this.resultDrawer;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDrawer");
            throw null;
        }

        return drawer;
    }
}

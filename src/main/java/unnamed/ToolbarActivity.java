/*
 * Base activity that sets up the theme, locale, toolbar, options menu and action mode for its
 * subclasses. onCreate applies the locale and theme before super.onCreate and inflates a toast
 * layout. refreshLocale records the locale tag, and onResume recreates the activity when the tag
 * no longer matches. Menu items, the back arrow and the custom overflow popup all route through
 * onHomeSelected, which subclasses may override. getToolbar is the shared lookup behind the title,
 * logo and overflow helpers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * Base activity for toolbar functionality
 */
public abstract class ToolbarActivity extends AppActivityBase {

    /**
     * Theme applied in onCreate before super.onCreate. Because it is static, a change affects
     * every activity created afterwards.
     */
    public static int defaultTheme = R.style.AppTheme;
    /**
     * Only compared with -1 in onCreate. While it still holds -1, the activity shows the restart
     * toast, finishes and relaunches.
     */
    public static int launchToken = -1;
    public String localeTag;
    public ActionMode actionMode;
    public Menu optionsMenu;
    public View toastView;
    /**
     * Menu resource for onCreateOptionsMenu. A value of -1 inflates nothing and also skips the
     * icons in iconMap.
     */
    public int menuResId = -1;
    public final SparseIntArray iconMap = new SparseIntArray();

    /**
     * Title text sizes in sp for 2, 3 and 4 lines. Any other count reads SparseIntArray's default
     * of 0.
     */
    public static final SparseIntArray textSizeByLines = new SparseIntArray();

    static {
        textSizeByLines.put(2, 14);
        textSizeByLines.put(3, 10);
        textSizeByLines.put(4, 8);
    }

    /** Orders views by their top edge (SortComparator's kind 16). */
    public static final Comparator<View> viewComparator = (first, second) -> first.getTop() - second.getTop();

    public ToolbarActivity() {
        new Handler();
    }

    public final void applyInsets(int containerId) {
        ViewGroup container = (ViewGroup) findViewById(containerId);
        InsetsApplyListener listener = new InsetsApplyListener();
        ViewCompat.setOnApplyWindowInsetsListener(container, listener);
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        // Falls back to the action_bar view, and can still return null when neither id is in the
        // layout.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.action_bar);
        }
        return toolbar;
    }

    public final void startMapActionMode(ActionModeCallback callback) {
        actionMode = startSupportActionMode(callback);
        actionMode.setTag(callback);
        actionMode.setTitle(callback.title);
        actionMode.setSubtitle(callback.subtitle);

        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        // As ActionClickListener's kind 8: the close button finishes the mode through this activity.
        findViewById(R.id.action_mode_close_button).setOnClickListener(view -> finishActionMode(callback.actionMode));
    }

    /**
     * The argument is ignored; the current actionMode is finished regardless.
     */
    public void finishActionMode(int menuItem) {
        actionMode.finish();
    }

    public void onMenuReady(Menu menu) {
    }

    /**
     * Default handler for menu items and the overflow popup. Only the home id finishes the
     * activity, yet every id reports handled.
     */
    public boolean onHomeSelected(int itemId) {
        if (itemId == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final void refreshLocale() {
        LocaleUtils.applyLocale(this);
        Context appContext = getApplicationContext();
        localeTag = LocaleUtils.getLocaleTag(appContext);
    }

    public final void enableHomeUp() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setToolbarLogo(int logoResId) {
        Toolbar toolbar = getToolbar();
        toolbar.setTitleMarginStart(0);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setLogo(logoResId);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        // The back arrow closes the screen, as the home item does in onHomeSelected.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshLocale();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apply locale
        refreshLocale();

        if (launchToken == -1) {
            Toast.makeText(this, R.string.exception_app_restarted, Toast.LENGTH_SHORT).show();
            finish();
            // finish does not end this method, so the theme and toast setup below still run after
            // the restart is started.
            restartApp();
        }

        // setTheme and requestWindowFeature come before super.onCreate so they are in place before
        // any content view is created.
        setTheme(defaultTheme);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        super.onCreate(savedInstanceState);
        this.getWindowManager();
        LayoutInflater inflater = this.getLayoutInflater();
        ViewGroup inflationRoot = (ViewGroup) findViewById(R.id.toast_layout_root);
        // With a non-null root, the layout is attached to it and the root is returned. toastView
        // is therefore the root when toast_layout_root exists, and the inflated layout otherwise.
        View toast = inflater.inflate(R.layout.custom_toast_layout, inflationRoot);
        this.toastView = toast;

        TextView text = (TextView) this.toastView.findViewById(R.id.text);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View contentView, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, contentView, menuInfo);
        getMenuInflater().inflate(0, contextMenu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the first menu passed in. Later calls inflate into the new menu, but set icons on
        // and call onMenuReady with the stored one.
        if (optionsMenu == null) {
            optionsMenu = menu;
        }
        if (this.menuResId != -1) {
            MenuInflater menuInflater = this.getMenuInflater();
            menuInflater.inflate(this.menuResId, menu);

            if (menu instanceof MenuBuilder) {
                ((MenuBuilder) menu).setOptionalIconsVisible(true);
            }

            for (int i = 0; i < iconMap.size(); ++i) {
                int identifier = iconMap.keyAt(i);
                int iconRes = iconMap.valueAt(i);
                optionsMenu.findItem(identifier).setIcon(iconRes);
            }
        }

        // Runs whether or not a resource was inflated. Returning true lets the menu be shown.
        onMenuReady(optionsMenu);
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The release of the menu key is consumed and not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Toolbar toolbar = getToolbar();
                toolbar.showOverflowMenu();
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return onHomeSelected(menuItem.getItemId());
    }

    @Override
    public void onPause() {
        Object imm = getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = getWindow().getDecorView().getWindowToken();
        InputMethodManager inputMethodManager = (InputMethodManager) imm;
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context appContext = getApplicationContext();
        String currentTag = LocaleUtils.getLocaleTag(appContext);
        // currentTag must be non-null. A null stored tag always differs, so the activity is
        // recreated.
        if (!currentTag.equals(localeTag)) {
            recreate();
        }
    }

    public final void fitTitleToLines() {
        Toolbar toolbar = getToolbar();
        CharSequence title = toolbar.getTitle();
        ArrayList<TextView> titleViews = new ArrayList<>();

        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            // Collects every toolbar TextView whose text equals the title, then keeps the one with
            // the greatest top per viewComparator.
            if (child instanceof TextView &&
                    TextUtils.equals(((TextView) child).getText(), title)) {
                titleViews.add((TextView) child);
            }
        }

        TextView textView = null;
        if (!titleViews.isEmpty()) {
            textView = (TextView) Collections.max(titleViews, viewComparator);
        }

        int lineCount;
        if (textView != null) {
            boolean isEnglish = "en".equals(LocaleUtils.getLanguage(LocaleUtils.getLocale(this)));
            if (isEnglish) {
                // English titles estimate lines from the unconstrained width against the screen
                // width less 240 dp. At 1080 px and density 3, maxWidth is 360, so a measured 800
                // gives 800 / 360 + 1 = 3 lines.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                float maxWidth = (float) width - 240 * getResources().getDisplayMetrics().density;
                // measure(0, 0) passes UNSPECIFIED specs, so the width is that of the text laid
                // out on one line.
                textView.measure(0, 0);
                int measuredWidth = textView.getMeasuredWidth();
                lineCount = measuredWidth / (int) maxWidth + 1;
            } else {
                String text = textView.getText().toString();
                // Other languages count explicit line breaks. The -1 limit keeps trailing empty
                // pieces so the loop below can drop them, which makes "A\nB\n" two lines.
                List<String> split = new ArrayList<>(Arrays.asList(text.split("\n", -1)));

                // Drop trailing empty lines
                while (!split.isEmpty() && split.get(split.size() - 1).isEmpty()) {
                    split.remove(split.size() - 1);
                }
                lineCount = split.size();
            }

            // A single line leaves the view as it is. More lines are capped at 4, and the capped
            // count picks the size from textSizeByLines, for example 8 sp at 4.
            if (lineCount != 1) {
                lineCount = Math.min(lineCount, 4);
                textView.setSingleLine(false);
                textView.setMaxLines(lineCount);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ToolbarActivity.textSizeByLines.get(lineCount));
            }
        }
    }

    /**
     * Empty by default, so showCustomOverflowMenu shows nothing unless a subclass overrides this.
     */
    public void showOverflowPopup(View anchor, ButtonGroupHolder group) {
    }

    /** The picked button's id goes to onHomeSelected, as a menu item's does. */
    public final void showCustomOverflowMenu(View contentView) {
        showOverflowPopup(contentView, this::onHomeSelected);
    }

    public final void restartApp() {
        Intent intent = new Intent(this, GihMapActivity.class);
        // CLEAR_TOP removes activities above an existing instance of the target in the task
        // instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void setTitle(int titleResId) {
        getSupportActionBar().setTitle(titleResId);
    }

    public final void setActionBarSubtitle(String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }
}

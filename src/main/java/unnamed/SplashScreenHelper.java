/*
 * Applies the post-splash theme when the splash host activity is set up and keeps a single
 * pre-draw listener on the content view for the splash condition. install switches the theme if
 * the attribute resolves to a real resource and, below API 33, attaches the hierarchy listener to
 * the decor view. setCondition stores the given callback and replaces any earlier pre-draw
 * listener with a new one.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.SplashScreenActivity;

public final class SplashScreenHelper extends AnnotationSet {
    public SplashPreDrawListener preDrawListener;
    public final SplashHierarchyListener hierarchyListener;

    public SplashScreenHelper(SplashScreenActivity splashScreenActivity) {
        super(splashScreenActivity);
        this.hierarchyListener = new SplashHierarchyListener(this, splashScreenActivity);
    }

    public static void applyInsetsToView(SplashScreenView view) {
        view.getClass();
        WindowInsets windowInsetsBuild = InsetsCompat.newBuilder().build();
        Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (windowInsetsBuild == view.getRootView().computeSystemWindowInsets(windowInsetsBuild, rect)) {
            rect.isEmpty();
        }
    }

    @Override
    public final void install() {
        SplashScreenActivity splashScreen = (SplashScreenActivity) this.activity;
        Resources.Theme theme = splashScreen.getTheme();
        TypedValue typedValue = new TypedValue();
        // The theme is switched only when the attribute resolves and names a non-zero resource id.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            splashScreen.setTheme(typedValue.resourceId);
        }
        // On API 33 and later the hierarchy listener is not attached.
        if (Build.VERSION.SDK_INT < 33) {
            View decorView = splashScreen.getWindow().getDecorView();
            ((ViewGroup) decorView).setOnHierarchyChangeListener(this.hierarchyListener);
        }
    }

    @Override
    public final void setCondition(CrashReportTransport onSplashPresented) {
        this.splashListener = onSplashPresented;
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.activity;
        View view = splashScreenActivity.findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // The old listener is removed only from a live observer, so repeated calls on a live
        // observer do not stack listeners.
        if (this.preDrawListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
        }
        this.preDrawListener = new SplashPreDrawListener(this, view, (byte) 1);
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
    }
}

/*
 * Collects static helpers: applyState moves a view between removed, visible, gone and invisible
 * states with FragmentManager-gated logging, small switches map int codes to names or indices, and
 * the rest are string-building, arithmetic and Android resource shortcuts. The helpers share no
 * state, so each can be called on its own in any order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import com.sytenix.mapping.view.MapView;

import java.util.Iterator;
import java.util.Locale;

public abstract class SpecialEffectsUtils {
    public static final void applyState(int x, View view, ViewGroup container) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state");
        }

        // Case 0 detaches the view from its parent group, case 1 ensures it is attached and
        // VISIBLE, cases 2 and 3 only set GONE and INVISIBLE without touching the hierarchy; any
        // other ordinal does nothing.
        switch (StringTemplates.ordinalOf(x)) {
            case 1:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }

                ViewParent parent = view.getParent();
                ViewGroup parentGroup = null;
                if (parent instanceof ViewGroup) {
                    parentGroup = (ViewGroup)parent;
                }

                // Only attach the view when it has no parent container yet
                if (parentGroup == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container);
                    }

                    // The view is appended at the end of the container; setVisibility below then
                    // runs whether or not it was added.
                    container.addView(view);
                }

                view.setVisibility(0);
                break;
            case 2:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }

                view.setVisibility(8);
                break;
            case 3:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }

                view.setVisibility(4);
                break;
            case 0:
                ViewParent currentParent = view.getParent();
                ViewGroup currentGroup = null;
                if (currentParent instanceof ViewGroup) {
                    currentGroup = (ViewGroup)currentParent;
                }

                if (currentGroup != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + currentGroup);
                    }

                    currentGroup.removeView(view);
                }
        }

    }

    /**
     * Shifts codes 1 to 4 down to 0 to 3, e.g. 3 becomes 2; any other input throws a
     * NullPointerException via throw null.
     */
    public static final byte toZeroBasedIndex(int x) {
        switch (x) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            default: throw null;
        }
    }

    /**
     * Maps codes 1 to 46 to query parameter names, several of which are empty strings; codes
     * outside that range throw a NullPointerException.
     */
    public static final String getTrackingParamName(int x) {
        switch (x) {
            case 1:  return "idsite";
            case 2:  return "rec";
            case 3:  return "url";
            case 4:  return "action_name";
            case 5:  return "";
            case 6:  return "rand";
            case 7:  return "apiv";
            case 8:  return "urlref";
            case 9:  return "_cvar";
            case 10: return "";
            case 11: return "_viewts";
            case 12: return "_idts";
            case 13: return "";
            case 14: return "";
            case 15: return "res";
            case 16: return "";
            case 17: return "";
            case 18: return "";
            case 19: return "";
            case 20: return "lang";
            case 21: return "uid";
            case 22: return "new_visit";
            case 23: return "cvar";
            case 24: return "link";
            case 25: return "download";
            case 26: return "search";
            case 27: return "search_cat";
            case 28: return "search_count";
            case 29: return "idgoal";
            case 30: return "revenue";
            case 31: return "";
            case 32: return "";
            case 33: return "";
            case 34: return "";
            case 35: return "";
            case 36: return "";
            case 37: return "";
            case 38: return "";
            case 39: return "";
            case 40: return "ec_items";
            case 41: return "";
            case 42: return "";
            case 43: return "";
            case 44: return "";
            case 45: return "";
            case 46: return "send_image";
            default: throw null;
        }
    }

    /**
     * Adds the three ints to OtherIntMetrics.measure(h) with plain int addition, so a large total
     * wraps around instead of failing.
     */
    public static final int computeSum(int h, int x, int y, int y2) {
        return OtherIntMetrics.measure(h) + x + y + y2;
    }

    /**
     * Same as the four-argument form but uses IntMetrics.measure for h and adds one fewer term.
     */
    public static final int computeSum(int h, int x, int y) {
        return IntMetrics.measure(h) + x + y;
    }

    /**
     * Packs the class, name, value and int into a MemberReference and hands it to the factory,
     * returning whatever handle it builds.
     */
    public static final ReferenceHandle createDataRequest(Class a, String name, String value, int s, ReferenceFactory factory) {
        return factory.create(new MemberReference(a, name, value, s));
    }

    /**
     * Goes from the map view to its coroutine context holder, then to the scope for that context.
     */
    public static final CoroutineScope2 getVisibleArea(MapView entityType) {
        CoroutineContextHolder context = CoroutineUtils.contextOf(entityType);
        return AttributeUtils.scopeOf(context);
    }

    /**
     * Consumes one element from the iterator and returns, without throwing, a new
     * ClassCastException; an exhausted iterator makes next() throw NoSuchElementException first.
     */
    public static final ClassCastException newClassCastException(Iterator item) {
        item.next();
        return new ClassCastException();
    }

    /**
     * Puts the int between the two strings, e.g. (7, "a", "b") gives "a7b".
     */
    public static final String concatWithInt(int index, String force, String s) {
        return new StringBuilder(force).append(index).append(s).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole content, not only the appended part: with
     * sb holding "t=", (42, "ms", sb) returns "t=42ms". The other append helpers below behave the
     * same way.
     */
    public static final String appendLongAndString(long j, String s, StringBuilder sb) {
        sb.append(j);
        sb.append(s);
        return sb.toString();
    }

    /**
     * The locale is set on the first configuration while the context is built from the second, so
     * the locale reaches the lookup only when both arguments are the same object; the string comes
     * from the resources of the new context.
     */
    public static final String getLocalizedString(Configuration resId0, Locale locale, Context context, Configuration replacer, int resId) {
        resId0.setLocale(locale);
        Context context2 = context.createConfigurationContext(replacer);
        String text = context2.getResources().getString(resId);
        return text;
    }

    public static final String appendCanonicalName(Class register, StringBuilder obj) {
        String canonicalName = register.getCanonicalName();
        obj.append(canonicalName);
        return obj.toString();
    }

    public static final String concatWithChar(String s, String level, char removeAll) {
        return new StringBuilder(s).append(level).append(removeAll).toString();
    }

    public static final String concatStrings3(String s, String name, String s1) {
        return s + name + s1;
    }

    public static final String appendIntAndChar(StringBuilder sb, int i0, char c) {
        sb.append(i0);
        sb.append(c);
        return sb.toString();
    }

    public static final String appendIntAndString(StringBuilder sb, int i3220, String s) {
        sb.append(i3220);
        sb.append(s);
        return sb.toString();
    }

    public static final String appendStringAndChar(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so callers can keep appending; the two ints are
     * written in decimal between the strings.
     */
    public static final StringBuilder buildMixedString(String s, int s2, String v, int aaa, String dd) {
        return new StringBuilder(s).append(s2).append(v).append(aaa).append(dd);
    }

    public static final StringBuilder concatTwoStrings(String s, String bay) {
        return new StringBuilder(s).append(bay);
    }

    /**
     * Only a zero ref is reported; any nonzero value returns without effect. Whether report
     * returns or throws decides if the caller continues.
     */
    public static final void checkNotNullRef(int ref) {
        if (ref == 0) {
            ErrorReporter.report("null reference");
        }
    }

    /**
     * The boxed value is appended through append(Object), so its toString() decides the text;
     * unlike the other helpers nothing is returned.
     */
    public static final void appendFormattedLong(long r, String s, StringBuilder sb) {
        sb.append((Object) Color2.box(r));
        sb.append(s);
    }

    public static final int computeAltSum(int w, int x, int y, int z) {
        return IntMetrics.measureAlt(w) + x + y + z;
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference; the same holds for
     * the two name lookups below.
     */
    public static final String getKindName(int x) {
        switch (x) {
            case 1:  return "LITERAL";
            case 2:  return "VARIABLE";
            default: return "null";
        }
    }

    public static final String getChangeTypeName(int x) {
        switch (x) {
            case 1:  return "NONE";
            case 2:  return "ADDING";
            case 3:  return "REMOVING";
            default: return "null";
        }
    }

    /**
     * Codes 1 to 4 are named in the same order as applyState's cases 0 to 3 after toZeroBasedIndex
     * shifts them down by one.
     */
    public static final String getVisibilityName(int x) {
        switch (x) {
            case 1:  return "REMOVED";
            case 2:  return "VISIBLE";
            case 3:  return "GONE";
            case 4:  return "INVISIBLE";
            default: return "null";
        }
    }
}

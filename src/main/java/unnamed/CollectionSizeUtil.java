/*
 * Collects unrelated static helpers: list builders and normalisers, a binary search over a whole
 * list, argument checks that log and throw error code 10100, and a limit check on how many
 * enqueued work requests carry content URI triggers. Several methods read accessibility properties
 * from a ModifierChain's semantics configuration (toggle state, selection, progress, editable
 * text) to decide whether a node needs spoken text and what state string to give it. computeBounds
 * builds a thin cursor rectangle from text layout info. toRouteSearchResult copies a route search
 * response field by field into RouteSearchResult, RouteInfo and StopInfo objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;

import com.sytenix.data.Feature;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class CollectionSizeUtil {
    public static LifecycleConnection lifecycleConnection;
    public static final BooleanOption DEFAULT = new BooleanOption(false);

    /**
     * An empty call gives a fresh ArrayList; otherwise the varargs are wrapped in an
     * ArrayCollection and copied into a new list, so later edits to the list do not write into the
     * array.
     */
    public static ArrayList newArrayList(Object ... arrobject) {
        if (arrobject.length == 0) {
            return new ArrayList();
        }
        return new ArrayList<Object>(new ArrayCollection(arrobject, true));
    }

    /**
     * Searches the whole list, which must already be sorted in the order compareValues uses; only
     * the sign of each comparison matters.
     */
    public static int binarySearch(ArrayList arrayList, Comparable comparable) {
        int n = arrayList.size();
        arrayList.getClass();
        int n1 = arrayList.size();
        if (n >= 0) {
            if (n <= n1) {
                int n2 = n - 1;
                int n3 = 0;
                while (n3 <= n2) {
                    // The unsigned shift halves the sum as if it were unsigned, so the midpoint
                    // stays correct even when n2 + n3 exceeds Integer.MAX_VALUE.
                    int n4 = n2 + n3 >>> 1;
                    int n5 = Comparisons.compareValues((Comparable) arrayList.get(n4), comparable);
                    if (n5 < 0) {
                        n3 = n4 + 1;
                        continue;
                    }
                    if (n5 > 0) {
                        n2 = n4 - 1;
                        continue;
                    }
                    return n4;
                }
                // A miss returns minus the insertion point minus one: searching 4 in [1, 3, 5]
                // moves n3 to 2, then n2 to 1, and returns -3.
                return -(n3 + 1);
            }
            CrashReportTransport.indexError(n, n1, ") is greater than size (", "toIndex (");
            return 0;
        }
        ErrorReporter.reportError(SpecialEffectsUtils.concatWithInt(n, "fromIndex (0) is greater than toIndex (", ")."));
        return 0;
    }

    /**
     * Marks the builder finished after the mutability check; a builder holding no elements is
     * swapped for the shared BuilderList.EMPTY, so callers cannot rely on getting the same
     * instance back.
     */
    public static BuilderList finishBuilder(BuilderList builderList) {
        builderList.checkMutable();
        builderList.finished = true;
        if (builderList.size > 0) {
            return builderList;
        }
        return BuilderList.EMPTY;
    }

    /**
     * Counts the work requests of the given continuation whose constraints list at least one
     * content URI trigger, and rejects the enqueue when those plus the ones already stored exceed
     * 8.
     */
    public static final void enforceContentUriTriggerLimit(WorkDatabase workDatabase, FirebaseCrashlyticsBuilder firebaseCrashlyticsBuilder, WorkContinuation workContinuation) {
        workDatabase.getClass();
        firebaseCrashlyticsBuilder.getClass();
        ArrayList arrayList = arrayListOf(new WorkContinuation[]{workContinuation});
        int n = 0;
        // The list is used as a stack, each pass popping the last continuation and adding its
        // count to n.
        while (!arrayList.isEmpty()) {
            Iterable workRequests = (Iterable) ((WorkContinuation) CollectionsKt.removeLast(arrayList)).workRequests;
            int n2;
            if (workRequests instanceof Collection && ((Collection) workRequests).isEmpty()) {
                n2 = 0;
            } else {
                n2 = 0;
                for (WorkRequest workRequest : (Iterable<WorkRequest>) workRequests) {
                    // The counter is checked right after each increment so an int overflow throws
                    // instead of wrapping to a negative total.
                    if (!((Collection) workRequest.spec.constraints.contentUriTriggers).isEmpty() && ++n2 < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            n += n2;
        }
        // The database is queried only when the new requests include at least one trigger; for
        // example 6 already enqueued plus 3 new gives 9 and throws, while 6 plus 2 passes.
        if (n != 0) {
            int n2 = ((Number) RoomTransactions.runQuery(workDatabase.z().a, true, false, new CoroutineTask((byte) 9))).intValue();
            if (n2 + n > 8) {
                throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: 8;\nalready enqueued count: " + n2 + ";\ncurrent enqueue operation count: " + n + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so either case logs under
     * the tag and throws code 10100.
     */
    public static void checkNotEmpty(String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            Logger3.logError(tag, "checkString, string is empty");
            throw new ErrorCodeException(10100, ErrorCodes.getMessage(10100).concat(":for String"));
        }
    }

    /**
     * Throws the same code 10100 as checkNotEmpty, with the class appended to the message so the
     * failing object can be told apart.
     */
    public static void checkNotNull(String tag, Object object, Class clazz) {
        if (object == null) {
            Logger3.logError(tag, "checkNullObject, Object is null:for object name is " + clazz);
            String message = ErrorCodes.getMessage(10100);
            String detail = new StringBuilder(message).append(":for object name is ").append(clazz).toString();
            throw new ErrorCodeException(10100, detail);
        }
    }

    /**
     * Collections report their real size; any other iterable yields the fallback n, which is used
     * only as a capacity hint.
     */
    public static int sizeOrDefault(int n, Iterable iterable) {
        iterable.getClass();
        return iterable instanceof Collection ? ((Collection) iterable).size() : n;
    }

    public static BuilderList createDefault() {
        return new BuilderList(10);
    }

    /**
     * True only when the merged modifiers lack the HIDDEN property; a value stored under that key
     * is not examined.
     */
    public static final boolean hasNoChildren(ModifierChain modifierChain) {
        SemanticsConfiguration semanticsConfiguration = modifierChain.getMergedModifiers();
        TextKey key = SemanticsProps.HIDDEN;
        return !semanticsConfiguration.props.contains(key);
    }

    public static final RectF2 computeBounds(PixelDensity density, int offset, EditorState editorState, TextLayoutInfo layoutInfo, boolean mirrored, int width) {
        // The offset is first passed through the editor's offset mapping; with no layout info the
        // rectangle starts from RectF2.ZERO.
        RectF2 rectF2 = layoutInfo != null ? layoutInfo.getCursorRect(editorState.offsetMapping.toTransformed(offset)) : RectF2.ZERO;
        // The cursor is a fixed 2 units wide, converted to pixels for the current density.
        int thickness = density.toPixels(2.0f);
        float left = rectF2.left;
        float right;
        // A thin rectangle at the cursor position, measured from the far edge when mirrored.
        if (mirrored) {
            // For width 100, cursor left 10 and thickness 4 this gives right 90 and left 86.
            right = width - left;
            left = right - thickness;
        } else {
            right = left + thickness;
        }
        return new RectF2(left, rectF2.top, right, rectF2.bottom);
    }

    /**
     * Only the presence of SELECTED is checked, not its value: any selected flag counts unless the
     * role value is 4, otherwise the result is whether a toggle state is set at all.
     */
    public static final boolean isToggleOn(ModifierChain modifierChain) {
        SemanticsConfiguration config = modifierChain.modifiers;
        TextKey key = SemanticsProps.TOGGLE_STATE;
        ToggleState toggleState = (ToggleState) config.props.get(key);
        PropertyMap props = modifierChain.modifiers.props;
        Role role = (Role) props.get(SemanticsProps.ROLE);
        boolean bl = toggleState != null;
        Boolean selected = (Boolean) props.get(SemanticsProps.SELECTED);
        if (selected != null && (role == null || role.value != 4)) {
            return true;
        }
        return bl;
    }

    /**
     * An explicit STATE_DESCRIPTION wins; toggle, selection and progress fill in a string only
     * while nothing has been chosen yet, in that order.
     */
    public static final String getStateDescription(ModifierChain modifierChain, Resources resources) {
        SemanticsConfiguration config = modifierChain.modifiers;
        TextKey key = SemanticsProps.STATE_DESCRIPTION;
        Object state = config.props.get(key);
        String emptyState = null;
        PropertyMap props = config.props;
        ToggleState toggleState = (ToggleState) props.get(SemanticsProps.TOGGLE_STATE);
        Role role = (Role) props.get(SemanticsProps.ROLE);
        if (toggleState != null) {
            // Ordinal 0 gives the on string and 1 the off string only for role value 2, ordinal 2
            // always gives indeterminate, and any other ordinal calls throwWithCode.
            int n = toggleState.ordinal();
            if (n != 0) {
                if (n != 1) {
                    if (n != 2) {
                        CompatDelegate.throwWithCode();
                        return null;
                    }
                    if (state == null) {
                        state = resources.getString(R.string.indeterminate);
                    }
                } else if (role != null && role.value == 2 && state == null) {
                    state = resources.getString(R.string.state_off);
                }
            } else if (role != null && role.value == 2 && state == null) {
                state = resources.getString(R.string.state_on);
            }
        }
        Boolean selected = (Boolean) props.get(SemanticsProps.SELECTED);
        if (selected != null) {
            boolean bl = selected;
            if ((role == null || role.value != 4) && state == null) {
                if (bl) {
                    state = resources.getString(R.string.selected);
                } else {
                    state = resources.getString(R.string.not_selected);
                }
            }
        }
        ProgressRange progress = (ProgressRange) props.get(SemanticsProps.PROGRESS);
        if (progress != null) {
            if (progress != ProgressRange.INDETERMINATE) {
                if (state == null) {
                    // The current value's place in the range, kept within 0..1 (an empty range gives 0);
                    // only exactly 0 or 1 shows 0 or 100 percent, anything between shows 1 to 99.
                    float start = ((Number) progress.range.getStart()).floatValue();
                    float width = ((Number) progress.range.getEndInclusive()).floatValue() - start;
                    float fraction = width == 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, (progress.current - start) / width));
                    // For a range 0..200, current 199 gives 0.995, which rounds to 100 and is
                    // clamped to 99, while current 1 gives 0.005, rounding to 1.
                    int percent = fraction == 0.0f ? 0 : fraction == 1.0f ? 100 : Math.max(1, Math.min(99, Math.round(fraction * 100.0f)));
                    state = resources.getString(R.string.template_percent, Integer.valueOf(percent));
                }
            } else if (state == null) {
                state = resources.getString(R.string.in_progress);
            }
        }
        TextKey editableKey = SemanticsProps.EDITABLE_TEXT;
        if (props.contains(editableKey)) {
            // Editable nodes only describe themselves when they hold no content at all.
            PropertyMap mergedProps = new ModifierChain(modifierChain.node, true, modifierChain.owner, config).getMergedModifiers().props;
            Collection contentDescription = (Collection) mergedProps.get(SemanticsProps.CONTENT_DESCRIPTION);
            if (contentDescription == null || contentDescription.isEmpty()) {
                Collection text = (Collection) mergedProps.get(SemanticsProps.TEXT);
                if (text == null || text.isEmpty()) {
                    CharSequence editable = (CharSequence) mergedProps.get(editableKey);
                    if (editable == null || editable.length() == 0) {
                        emptyState = resources.getString(R.string.state_empty);
                    }
                }
            }
            // Assigned whether or not the empty string was found, so for editable nodes any state
            // chosen above is discarded and the result is null when they hold content.
            state = emptyState;
        }
        return (String) state;
    }

    /**
     * Prefers the editable text, falls back to the first entry of the TEXT list, and returns null
     * when neither exists.
     */
    public static final TextHolder getSelectedItem(ModifierChain modifierChain) {
        SemanticsConfiguration config = modifierChain.modifiers;
        TextKey key = SemanticsProps.EDITABLE_TEXT;
        TextHolder firstText = null;
        TextHolder editable = (TextHolder) config.props.get(key);
        List list = (List) modifierChain.modifiers.props.get(SemanticsProps.TEXT);
        if (list != null) {
            firstText = (TextHolder) CollectionUtils.firstOrNull(list);
        }
        if (editable == null) {
            return firstText;
        }
        return editable;
    }

    public static int lastIndex(List list) {
        list.getClass();
        // An empty list gives -1.
        return list.size() - 1;
    }

    /**
     * Excluded nodes never qualify; otherwise a node qualifies if it merges its descendants, or if
     * it is terminal and has a content description, text, a state string or a toggle or selection
     * state.
     */
    public static final boolean needsAccessibilityText(ModifierChain modifierChain, Resources resources) {
        TextKey key = SemanticsProps.CONTENT_DESCRIPTION;
        List list = (List) modifierChain.modifiers.props.get(key);
        // The checks short-circuit, so getStateDescription runs only when there is no description
        // or text, and it can throw for an unknown toggle ordinal.
        boolean bl = (list != null ? (String) CollectionUtils.firstOrNull(list) : null) != null
                || getSelectedItem(modifierChain) != null
                || getStateDescription(modifierChain, resources) != null
                || isToggleOn(modifierChain);
        return !Preconditions.isExcluded(modifierChain) && (modifierChain.modifiers.mergeDescendants || modifierChain.isTerminal() && bl);
    }

    /**
     * Zero elements give the shared EmptyList, one element a new immutable singleton list, and two
     * or more return the caller's own list unchanged.
     */
    public static final List normalizeList(List list) {
        int n = list.size();
        if (n != 0) {
            if (n != 1) {
                return list;
            }
            return singletonListOf(list.get(0));
        }
        return EmptyList.INSTANCE;
    }

    public static List singletonListOf(Object object) {
        List list = Collections.singletonList(object);
        list.getClass();
        return list;
    }

    public static List asListOf(Object ... arrobject) {
        arrobject.getClass();
        if (arrobject.length > 0) {
            // Arrays.asList returns a fixed-size list backed by the varargs array, so setting an
            // element writes through to the array.
            List list = Arrays.asList(arrobject);
            list.getClass();
            return list;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Null gives the shared empty list rather than a list holding null.
     */
    public static List listOfNullable(Object object) {
        if (object != null) {
            return singletonListOf(object);
        }
        return EmptyList.INSTANCE;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Copies the summary fields as given, then maps each route in order to a RouteInfo, so the
     * result array keeps the response's route order.
     */
    public static RouteSearchResult toRouteSearchResult(RouteSearchResponse response) {
        response.getClass();
        RouteSearchResult result = new RouteSearchResult();
        result.price = response.getPrice();
        result.mixMode = response.getMixMode();
        result.totalJourneyTime = response.getTotalJourneyTime();
        result.sortDefault = response.getSortDefault();
        result.sortTime = response.getSortTime();
        result.sortPrice = response.getSortPrice();
        result.withCctv = response.getWithCctv();
        result.withUpdateNews = response.getWithUpdateNews();
        Iterable<RouteResponse> routes = (Iterable) response.getRoutes();
        ArrayList arrayList = new ArrayList<>(CollectionSizeUtil.sizeOrDefault(10, routes));
        for (RouteResponse route : routes) {
            route.getClass();
            RouteInfo routeInfo = new RouteInfo();
            // These defaults are overwritten by the values read from the route further down.
            routeInfo.routeSeq = -1;
            routeInfo.specialType = 0;
            routeInfo.routeId = String.valueOf(route.getRouteId());
            routeInfo.routeSeq = route.getRouteSeq();
            routeInfo.routeName = route.getRouteName();
            routeInfo.routeType = route.getRouteType();
            // Each route gets its own new pick-up and drop-off StopInfo, so no stop object is
            // shared between routes.
            StopInfo stopInfo = new StopInfo();
            stopInfo.stopId = route.getPickUpStopId();
            stopInfo.mtrStopId = route.getPickUpMtrStopId();
            stopInfo.lng = route.getPickUpLng();
            stopInfo.lat = route.getPickUpLat();
            stopInfo.name = route.getPickUpName();
            routeInfo.pickUp = stopInfo;
            routeInfo.pickUpStopSeq = route.getPickUpStopSeq();
            stopInfo = new StopInfo();
            stopInfo.stopId = route.getDropOffStopId();
            stopInfo.mtrStopId = route.getDropOffMtrStopId();
            stopInfo.lng = route.getDropOffLng();
            stopInfo.lat = route.getDropOffLat();
            stopInfo.name = route.getDropOffName();
            routeInfo.dropOff = stopInfo;
            routeInfo.dropOffStopSeq = route.getDropOffStopSeq();
            routeInfo.companyCode = route.getCompanyCode();
            routeInfo.companyName = route.getCompanyName();
            routeInfo.specialType = route.getSpecialType();
            routeInfo.hyperlink = route.getHyperlink();
            arrayList.add(routeInfo);
        }
        result.routes = (RouteInfo[]) arrayList.toArray(new RouteInfo[0]);
        return result;
    }

    /**
     * Same construction as newArrayList: an empty call gives a fresh list, otherwise the varargs
     * are copied through an ArrayCollection.
     */
    public static ArrayList arrayListOf(Object ... arrobject) {
        if (arrobject.length == 0) {
            return new ArrayList();
        }
        return new ArrayList<Object>(new ArrayCollection(arrobject, true));
    }
}

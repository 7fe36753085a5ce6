/*
 * Resolves constraint-widget positions along anchors that already have values, and also holds
 * helpers for facility records, network requests, view-tree lookup, an HTTP API client, span
 * checks, graphics modifiers and float packing. The layout pass starts in layoutHorizontalChains
 * or layoutVerticalChains. Each measures a widget when hasDefinedSize allows, then walks the
 * dependents of its resolved anchors. It places each dependent from an anchor value plus margin,
 * or hands it to the center or match helpers, which fix its edges and recurse back into the chain
 * walk. Each widget's horizontalMeasured and verticalMeasured flags are the shared state that ends
 * the recursion, and dependents are only reached through anchors already marked resolved. The
 * other helpers stand alone: two turn a database row or a GeoJSON feature into facility data with
 * empty-string defaults, and the rest build objects from fixed settings.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkRequest;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeature;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.sos.data.CalendarAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Declared abstract and holding only static members, so callers use it without creating instances.
 */
public abstract class MapUtils2 {

    /**
     * Shared Placeholder instance; the layout methods below do not use it and pass a newly created
     * Placeholder to every RootWidget.measure call instead.
     */
    public static final Placeholder PLACEHOLDER = new Placeholder();

    /**
     * Checks whether the given constraint widget has a defined, non-trivial size.
     * This includes fixed dimensions, match-constraints with specific constraints,
     * or ratio-based definitions.
     *
     * @param constraintWidget The widget to check for defined size.
     * @return `true` if the widget's size is considered defined and can be used for layout
     *         calculations, `false` otherwise.
     */
    public static boolean hasDefinedSize(ConstraintWidget constraintWidget) {
        // Index 0 of dimensionBehaviours holds the horizontal behaviour and index 1 the vertical
        // one, the same indexing the layout passes use when they test dimensionBehaviours[0] and
        // [1].
        int horizontalDim = constraintWidget.dimensionBehaviours[0];
        int verticalDim = constraintWidget.dimensionBehaviours[1];

        ConstraintWidget parent = constraintWidget.parent;
        if (parent != null) {
            int parentHorizontalDim = parent.dimensionBehaviours[0];
            int parentVerticalDim = parent.dimensionBehaviours[1];
        }

        // An axis counts as non-trivial for behaviour 1 or 2, or for a fixed size. It also counts
        // for behaviour 3 in two cases: match mode 0 with no ratio and hasBothAnchors(0) true, or
        // match mode 1 with the current width passing fitsSize. Any other behaviour 3 setup, such
        // as match mode 2, leaves the axis trivial.
        boolean horizontalNonTrivial = horizontalDim == 1 || constraintWidget.isHorizontalFixed() || horizontalDim == 2 ||
                (horizontalDim == 3 && (constraintWidget.horizontalMatch == 0 && constraintWidget.dimensionRatio == 0.0f && constraintWidget.hasBothAnchors(0))) ||
                (horizontalDim == 3 && (constraintWidget.horizontalMatch == 1 && constraintWidget.fitsSize(0, constraintWidget.getWidth())));

        // Same test for the vertical axis, using verticalMatch, hasBothAnchors(1), isVerticalFixed
        // and the current height.
        boolean verticalNonTrivial = verticalDim == 1 || constraintWidget.isVerticalFixed() || verticalDim == 2 ||
                (verticalDim == 3 && (constraintWidget.verticalMatch == 0 && constraintWidget.dimensionRatio == 0.0f && constraintWidget.hasBothAnchors(1))) ||
                (verticalDim == 3 && (constraintWidget.verticalMatch == 1 && constraintWidget.fitsSize(1, constraintWidget.getHeight())));

        // With a positive ratio one non-trivial axis is enough; without a ratio both axes must be
        // non-trivial. Example: ratio 2.0 with a fixed width and a vertical behaviour 3 in match
        // mode 2 returns true, while the same widget with ratio 0 returns false.
        return (constraintWidget.dimensionRatio > 0.0f && (horizontalNonTrivial || verticalNonTrivial)) ||
                (horizontalNonTrivial && verticalNonTrivial);
    }

    /**
     * Passes the modifier and the given spec to the graphics layer factory.
     *
     * @param color The [ColorSpec] to pass on.
     * @return The resulting `Modifier2`.
     */
    public static final Modifier2 copyWithColorFilter(Modifier2 $this$copyWithColorFilter, ColorSpec color) {
        // Both modifier helpers call the same factory with 0.0f as the second argument; they
        // differ only in the spec passed (the given one here, null in the other) and in the final
        // integer argument.
        return  androidx.compose.ui.graphics.a.c($this$copyWithColorFilter, 0.0f, color, 518143);    }

    /**
     * Passes the modifier to the graphics layer factory without a spec.
     *
     * @return The resulting `Modifier2`.
     */
    public static final Modifier2 copyWithoutColorFilter(Modifier2 $this$copyWithoutColorFilter) {
        return  androidx.compose.ui.graphics.a.c($this$copyWithoutColorFilter, 0.0f, null, 520191);    }

    /**
     * Creates a [FacilityVo] object from a [Cursor] that contains details about a polling station.
     * Localized columns are read by appending the upper-cased `locale` to their names.
     *
     * @param cursor The [Cursor] providing access to the polling station data.
     * @param locale The suffix of the localized columns to read.
     * @param context The [Context] used to access string resources.
     * @return A [FacilityVo] populated with polling station information.
     */
    public static final FacilityVo createFacilityFromCursor(Cursor cursor, String locale, Context context) {
        // Localized columns are named by upper-casing the suffix with Locale.ROOT, so a suffix of
        // "en" reads STATION_NAME_EN and the column name does not change with the device's default
        // locale, as it could with the Turkish dotless i.
        String stationName = cursor.getString(cursor.getColumnIndex("STATION_NAME_".concat(locale.toUpperCase(Locale.ROOT))));
        String stationAddress = cursor.getString(cursor.getColumnIndex("STATION_ADDRESS_" + locale.toUpperCase(Locale.ROOT)));
        FacilityVo facilityVo = new FacilityVo();
        String str = stationName;
        // Both the English and Chinese name fields receive the single name read for the given
        // suffix, and a null column value becomes an empty string; the address fields below follow
        // the same rule.
        facilityVo.setEname(str == null ? "" : stationName);
        facilityVo.setCname(str == null ? "" : stationName);
        String str2 = stationAddress;
        facilityVo.setEaddress(str2 == null ? "" : stationAddress);
        facilityVo.setCaddress(str2 == null ? "" : stationAddress);
        // Coordinates are read as doubles and wrapped with new BigDecimal(double), which keeps the
        // exact binary value of the double rather than its shortest decimal text, so 0.1 in the
        // column becomes a long decimal expansion.
        facilityVo.setX(new BigDecimal(cursor.getDouble(cursor.getColumnIndex("X"))));
        facilityVo.setY(new BigDecimal(cursor.getDouble(cursor.getColumnIndex("Y"))));
        facilityVo.setUniqueId(cursor.getString(cursor.getColumnIndex("VCODE")));
        // The address type and the faciType field are both set to "PS" for every row this method
        // builds.
        facilityVo.setAddressType("PS");
        facilityVo.faciType = "PS";
        // A LinkedHashMap keeps entries in insertion order, so the order of the put calls below is
        // the order of the extra information. A repeated key replaces the value but keeps its
        // first position.
        Map extraInfo = new LinkedHashMap<>();
        extraInfo.put(context.getResources().getString(R.string.vre_polling_station_code), cursor.getString(cursor.getColumnIndex("STATION_CODE")));
        extraInfo.put(context.getResources().getString(R.string.vre_polling_date), cursor.getString(cursor.getColumnIndex("POLLING_DATE_" + locale.toUpperCase(Locale.ROOT))));
        String wheelChair = cursor.getString(cursor.getColumnIndex("WHEELCHAIR"));
        // Only a WHEELCHAIR value of N, in either case, selects the ps_da_n text; null, Y or any
        // other value selects ps_da_y.
        int wheelChairBarrier = wheelChair != null && "N".equals(wheelChair.toUpperCase(Locale.ROOT)) ? R.string.ps_da_n : R.string.ps_da_y;

        extraInfo.put(context.getResources().getString(R.string.vre_polling_barrier), context.getResources().getString(wheelChairBarrier));
        // Each flag is true only when its column holds exactly 1, so 0 or any other number leaves
        // it false. More than one flag may be set for a row, and each set flag adds its own group
        // of entries below.
        boolean rreFlag = cursor.getInt(cursor.getColumnIndex("IS_RRE")) == 1;
        boolean iireFlag = cursor.getInt(cursor.getColumnIndex("IS_IIRE")) == 1;
        boolean kreFlag = cursor.getInt(cursor.getColumnIndex("IS_KRE")) == 1;
        // The RRE group starts with an underlined heading label mapped to an empty value, followed
        // by the layer reference, the vre_polling_district and vre_polling_rc values, and an
        // anchor tag built from PDF_URL and PLANNO.
        if (rreFlag) {
            extraInfo.put("<U>" + context.getResources().getString(R.string.vre_polling_rre) + "</U>", "");
            String string = context.getResources().getString(R.string.vre_polling_ev);
            LayerConfigRegistry layerConfigRegistry = LayerConfigHolder.LAYER_CONFIGS;
            String string2 = cursor.getString(cursor.getColumnIndex("VIL_MARKET_" + locale.toUpperCase(Locale.ROOT)));
            String string3 = cursor.getString(cursor.getColumnIndex("PLANNO"));
            // The layer reference is built by TextUtils2.concatParts from a fixed layer prefix,
            // the VIL_MARKET value for the suffix, a # separator and the PLANNO value, in that
            // order.
            extraInfo.put(string, TextUtils2.concatParts("layer:VRE_2023#", string2, "#", string3));
            extraInfo.put(context.getResources().getString(R.string.vre_polling_district), cursor.getString(cursor.getColumnIndex("DISTRICT_" + locale.toUpperCase(Locale.ROOT))));
            extraInfo.put(context.getResources().getString(R.string.vre_polling_rc), cursor.getString(cursor.getColumnIndex("RCOM_" + locale.toUpperCase(Locale.ROOT))));
            // The anchor tag is assembled by CoreUtils.concatFive, with PDF_URL inside the href
            // attribute and PLANNO as the visible text.
            extraInfo.put(context.getResources().getString(R.string.vre_polling_village_map), CoreUtils.concatFive( "<a href=\"", cursor.getString(cursor.getColumnIndex("PDF_URL")), "\">", cursor.getString(cursor.getColumnIndex("PLANNO")), "</a>"));
        }
        if (iireFlag) {
            extraInfo.put("<U>" + context.getResources().getString(R.string.vre_polling_iire) + "</U>", "");
            extraInfo.put(context.getResources().getString(R.string.vre_polling_iiv), cursor.getString(cursor.getColumnIndex("VIL_MARKET_" + locale.toUpperCase(Locale.ROOT))));
            // In this group the district and vre_polling_rc keys get a trailing space, so they
            // differ from the keys the RRE and KRE groups use. Without it, a row with both flags
            // would overwrite one group's values with the other's.
            extraInfo.put(CoreUtils.concat(context.getResources().getString(R.string.vre_polling_district), " "), cursor.getString(cursor.getColumnIndex("DISTRICT_" + locale.toUpperCase(Locale.ROOT))));
            extraInfo.put(CoreUtils.concat(context.getResources().getString(R.string.vre_polling_rc), " "), cursor.getString(cursor.getColumnIndex("RCOM_" + locale.toUpperCase(Locale.ROOT))));
        }
        if (kreFlag) {
            extraInfo.put("<U>" + context.getResources().getString(R.string.vre_polling_market) + "</U>", "");
            String string4 = context.getResources().getString(R.string.vre_polling_mt);
            LayerConfigRegistry layerConfigRegistry2 = LayerConfigHolder.LAYER_CONFIGS;
            String string5 = cursor.getString(cursor.getColumnIndex("VIL_MARKET_" + locale.toUpperCase(Locale.ROOT)));
            String string6 = cursor.getString(cursor.getColumnIndex("PLANNO"));
            extraInfo.put(string4, TextUtils2.concatParts("layer:KRE_2023#", string5, "#", string6));
            // These two keys are the same as the RRE group's. When a row has both IS_RRE and
            // IS_KRE set, the KRE values replace the RRE ones, while the entries stay in the
            // position the RRE group gave them.
            extraInfo.put(context.getResources().getString(R.string.vre_polling_district), cursor.getString(cursor.getColumnIndex("DISTRICT_" + locale.toUpperCase(Locale.ROOT))));
            extraInfo.put(context.getResources().getString(R.string.vre_polling_rc), cursor.getString(cursor.getColumnIndex("RCOM_" + locale.toUpperCase(Locale.ROOT))));
            extraInfo.put(context.getResources().getString(R.string.vre_polling_market_map), CoreUtils.concatFive("<a href=\"", cursor.getString(cursor.getColumnIndex("PDF_URL")), "\">", cursor.getString(cursor.getColumnIndex("PLANNO")), "</a>"));

        }
        // The same map instance goes into both the English and Chinese extra-info fields, so a
        // change made through either field is seen through the other.
        facilityVo.eextrainfo = extraInfo;
        facilityVo.cextrainfo = extraInfo;
        return facilityVo;
    }

    /**
     * Builds a NetworkRequest that holds the requested capabilities and transports. A capability
     * the builder rejects with IllegalArgumentException is skipped, and is logged at warning level
     * when LogManager's level allows it, so one bad value does not abort the request. Transport
     * types are added without a guard, so a rejected transport throws to the caller.
     */
    public static NetworkRequestHolder buildNetworkRequest(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder;
        builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                LogManager logManager = LogManager.getInstance();
                String message = "Ignoring adding capability '" + capability + "'";
                // 5 is the level of Log.WARN
                if (logManager.loggingLevel <= 5) {
                    Log.w(NetworkRequestHolder.TAG, message, e);
                }
            }
        }
        // Any of the first three entries of DefaultCapabilities.DEFAULTS that the caller did not
        // ask for is removed from the builder, while a requested one stays. With an empty
        // capabilities array all three are removed. The loop reads indexes 0 to 2, so DEFAULTS
        // needs at least three entries.
        for (int index = 0; index < 3; index++) {
            int defaultCapability = DefaultCapabilities.DEFAULTS[index];
            boolean found = false;
            for (int capability : capabilities) {
                if (defaultCapability == capability) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                try {
                    builder.removeCapability(defaultCapability);
                } catch (IllegalArgumentException e) {
                    LogManager logManager = LogManager.getInstance();
                    String message = "Ignoring removing default capability '" + defaultCapability + "'";
                    if (logManager.loggingLevel <= 5) {
                        Log.w(NetworkRequestHolder.TAG, message, e);
                    }
                }
            }
        }
        for (int transport : transports) {
            builder.addTransportType(transport);
        }

        return new NetworkRequestHolder(builder.build());
    }

    /**
     * Find the closest [ViewModelStoreOwner] for a given [View]. It will climb up the
     * [View] hierarchy until it finds one. If it cannot find any, return null.
     */
    public static final AsyncHandle findViewModelStoreOwner(View anchorAsyncHandle) {
        // A null view ends the loop at once and returns null.
        View currentView = anchorAsyncHandle;
        while (currentView != null) {
            Object vmOwnerOrNull = currentView.getTag(R.id.view_tree_view_model_store_owner);
            // A tag of any other type under this id is treated as absent, and the search goes on
            // with the parent.
            AsyncHandle asyncHandle = vmOwnerOrNull instanceof AsyncHandle ? (AsyncHandle) vmOwnerOrNull : null;
            if (asyncHandle != null) {
                return asyncHandle;
            }
            // Go up the hierarchy

            ViewParent parent = ViewHelper.getParent(currentView);
            // The climb stops when the parent is null or not itself a View, which leads to the
            // null return below.
            currentView = parent instanceof View ? (View) parent : null;
        }

        // Apparently we can't find a "ViewModelStoreOwner" for the View
        return null;
    }

    /**
     * Builds the API client. It wraps a retry interceptor into an HTTP client, then wires a
     * builder with a base address, a Gson converter that has a CalendarAdapter registered, and
     * that client. The returned RouteDetailState comes from the builder's build call.
     */
    public static RouteDetailState createApiClient() {
        RetryInterceptor retryInterceptor = new RetryInterceptor(new CompatDelegate((byte) 26));
        // The retry limit is a plain field assignment made after construction and before the
        // interceptor joins the builder's interceptor list.
        retryInterceptor.maxRetries = 4;

        HttpClientBuilder clientBuilder = new HttpClientBuilder();

        clientBuilder.interceptors.add(retryInterceptor);
        // HttpClientImpl is constructed from a builder that already holds the retry interceptor.
        HttpClientImpl client1 = new HttpClientImpl(clientBuilder);

        DaoHolder4 retrofitBuilder = new DaoHolder4((byte) 11);
        retrofitBuilder.setBaseUrl("https://service.example");


        GsonConverterFactory converterFactory;
        GsonBuilderWrapper gson1 = new GsonBuilderWrapper();
        // The date style and the CalendarAdapter are set on the wrapper before create(), which
        // produces the Gson instance that the converter factory wraps.
        gson1.dateStyle = 5;
        gson1.registerTypeAdapter(new CalendarAdapter());
        com.google.gson.a gson = gson1.create();
        converterFactory = new GsonConverterFactory(gson);
        ((ArrayList) retrofitBuilder.converterFactories).add(converterFactory);
        // The converter factory and the client are both set on the builder before build() at the
        // end.
        retrofitBuilder.client = client1;

        return retrofitBuilder.build();
    }

    /**
     * Returns true as soon as one span entry holds a LinkAnnotationBase that SpanUtils.overlaps
     * reports as overlapping the range from 0 to the text length. Entries with other span types
     * are ignored whatever their range, and a null span list or no matching entry gives false.
     */
    public static final boolean containsMatchingSpan(SpanHolder $this$containsMatchingSpan) {
        int textLength = $this$containsMatchingSpan.text.length();
        List spans = $this$containsMatchingSpan.spans;
        if (spans != null) {
            int size = spans.size();
            for (int index = 0; index < size; index++) {
                SpanEntry entry = (SpanEntry) spans.get(index);
                if (entry.span instanceof LinkAnnotationBase && SpanUtils.overlaps(0, textLength, entry.start, entry.end)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places along the horizontal axis each widget hanging off this widget's two horizontal
     * anchors, and recurses into each one it fixes, so one call can lay out a whole connected
     * tree. The level argument grows by one per step and is only passed on; nothing here reads it
     * to stop.
     */
    public static void layoutHorizontalChains(int level, LayoutSystem system, ConstraintWidget widget, boolean selfDraw) {
        // A widget already walked on this axis is left as it is, which stops the mutual recursion
        // with centerHorizontally and matchHorizontalSize from visiting it again.
        if (widget.horizontalMeasured) {
            return;
        }
        // The widget is measured first only when it is not the root, still needs measuring and has
        // a defined size per hasDefinedSize, so its width is current before dependents are placed
        // from it.
        if (!(widget instanceof RootWidget) && widget.needsMeasure() && hasDefinedSize(widget)) {
            RootWidget.measure(widget, system, new Placeholder());
        }
        // Anchor 2 is held as the left anchor and anchor 4 as the right; their values are the
        // positions the dependents are placed from.
        ConstraintAnchor leftAnchor = widget.getAnchor(2);
        ConstraintAnchor rightAnchor = widget.getAnchor(4);
        int left = leftAnchor.getValue();
        int right = rightAnchor.getValue();
        // An unresolved anchor, or one with no dependents, places nothing on this side.
        if (leftAnchor.dependents != null && leftAnchor.resolved) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) leftAnchor.dependents) {
                ConstraintWidget dependantWidget = anchor.owner;
                int newLevel = level + 1;
                boolean defined = hasDefinedSize(dependantWidget);
                ConstraintAnchor canchor = dependantWidget.leftAnchor;
                ConstraintAnchor canchor2 = dependantWidget.rightAnchor;
                // A dependent with a defined size is measured before the checks below read
                // needsMeasure and its width.
                if (dependantWidget.needsMeasure() && defined) {
                    RootWidget.measure(dependantWidget, system, new Placeholder());
                }
                // matchParent is true when the dependent is attached through this anchor on one
                // side and its other side targets an anchor that is already resolved, so both of
                // its edges have known positions.
                boolean matchParent = (anchor == canchor &&
                        (canchor2.target != null && canchor2.target.resolved)) || (anchor == canchor2 &&
                        (canchor.target != null && canchor.target.resolved));
                // Dependents whose horizontal behaviour is not 3, or whose size is defined, and
                // that no longer need measuring, keep their own width and are only positioned.
                if ((dependantWidget.dimensionBehaviours[0] != 3 || defined) && !dependantWidget.needsMeasure()) {
                    if (anchor == canchor && canchor2.target == null) {
                        // Only the dependent's left side is attached, to this anchor, so it starts
                        // one margin past the anchor and keeps its width. Example: anchor at 100,
                        // margin 8 and width 50 place it from 108 to 158, and then its own
                        // dependents are walked.
                        int x = canchor.getMargin() + left;
                        dependantWidget.setHorizontalDimension(x, dependantWidget.getWidth() + x);
                        layoutHorizontalChains(newLevel, system, dependantWidget, selfDraw);
                    } else if (anchor == canchor2 && canchor.target == null) {
                        // Only the dependent's right side is attached to this anchor, so its right
                        // edge sits one margin before the anchor. Example: anchor at 100, margin 8
                        // and width 50 give 42 to 92.
                        int x = left - canchor2.getMargin();
                        dependantWidget.setHorizontalDimension(x - dependantWidget.getWidth(), x);
                        layoutHorizontalChains(newLevel, system, dependantWidget, selfDraw);
                    } else if (matchParent && !dependantWidget.isInHorizontalChain()) {
                        centerHorizontally(newLevel, system, dependantWidget, selfDraw);
                    }
                } else if (dependantWidget.dimensionBehaviours[0] == 3 && !defined && dependantWidget.maxWidth >= 0 && dependantWidget.minWidth >= 0 && ((dependantWidget.visibility == 8 || (dependantWidget.horizontalMatch == 0 && dependantWidget.dimensionRatio == 0.0f)) && !dependantWidget.isInHorizontalChain() && !dependantWidget.isPinned)) {
                    if (matchParent && !dependantWidget.isInHorizontalChain()) {
                        // This widget becomes matchHorizontalSize's root argument, whose parent
                        // width match mode 2 reads.
                        matchHorizontalSize(newLevel, widget, system, dependantWidget, selfDraw);
                    }
                }
            }
        }
        // A GuidelineWidget only spreads its position through the left anchor and is never flagged
        // as measured here, so each call reaches it again.
        if (!(widget instanceof GuidelineWidget)) {
            if (rightAnchor.dependents != null && rightAnchor.resolved) {
                // The right anchor's dependents go through the same cases as the left's, with the
                // right anchor's value as the base position.
                for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) rightAnchor.dependents) {
                    ConstraintWidget dependantWidget = anchor.owner;
                    int newLevel = level + 1;
                    boolean defined = hasDefinedSize(dependantWidget);
                    ConstraintAnchor canchor = dependantWidget.leftAnchor;
                    ConstraintAnchor canchor2 = dependantWidget.rightAnchor;
                    if (dependantWidget.needsMeasure() && defined) {
                        RootWidget.measure(dependantWidget, system, new Placeholder());
                    }
                    boolean matchParent = (anchor == canchor &&
                            (canchor2.target != null && canchor2.target.resolved)) || (anchor == canchor2 &&
                            (canchor.target != null && canchor.target.resolved));
                    if ((dependantWidget.dimensionBehaviours[0] != 3 || defined) && !dependantWidget.needsMeasure()) {
                        if (anchor == canchor && canchor2.target == null) {
                            int x = canchor.getMargin() + right;
                            dependantWidget.setHorizontalDimension(x, dependantWidget.getWidth() + x);
                            layoutHorizontalChains(newLevel, system, dependantWidget, selfDraw);
                        } else if (anchor == canchor2 && canchor.target == null) {
                            int x = right - canchor2.getMargin();
                            dependantWidget.setHorizontalDimension(x - dependantWidget.getWidth(), x);
                            layoutHorizontalChains(newLevel, system, dependantWidget, selfDraw);
                        } else if (matchParent && !dependantWidget.isInHorizontalChain()) {
                            centerHorizontally(newLevel, system, dependantWidget, selfDraw);
                        }
                    } else if (dependantWidget.dimensionBehaviours[0] == 3 && !defined && dependantWidget.maxWidth >= 0 && dependantWidget.minWidth >= 0 && ((dependantWidget.visibility == 8 || (dependantWidget.horizontalMatch == 0 && dependantWidget.dimensionRatio == 0.0f)) && !dependantWidget.isInHorizontalChain() && !dependantWidget.isPinned)) {
                        if (matchParent && !dependantWidget.isInHorizontalChain()) {
                            matchHorizontalSize(newLevel, widget, system, dependantWidget, selfDraw);
                        }
                    }
                }
            }
            // Set only after both anchors are processed, so a later call for this widget returns
            // at once.
            widget.horizontalMeasured = true;
        }
    }

    /**
     * Copies a GeoJSON feature's properties into a flat map under fixed upper-case keys, with an
     * empty string for anything missing. Text properties must be Strings, so a number stored under
     * a name key yields "" rather than its text. GmlID goes through toString instead, so an
     * Integer 42 becomes "42". Coordinates become Double values X and Y, and each colour property
     * is read as a nested map whose hex entry becomes the colour text.
     */
    public static final HashMap featureToMap(GeoJsonFeature $this$featureToMap) {
        Map properties = $this$featureToMap.getProperties();
        HashMap<String, Object> result = new HashMap<>();
        Object value = properties.get("hospName_EN");
        // The String check keeps only String values; any other type, or a missing key, leaves
        // null, which the next line stores as an empty string.
        value = value instanceof String ? (String)value : null;
        result.put("ENAME", (String)(value == null ? "" : value));
        value = properties.get("hospName_TC");
        value = value instanceof String ? (String)value : null;
        result.put("CNAME", (String)(value == null ? "" : value));
        value = properties.get("address_EN");
        value = value instanceof String ? (String)value : null;
        result.put("EADDRESS", (String)(value == null ? "" : value));
        value = properties.get("address_TC");
        value = value instanceof String ? (String)value : null;
        result.put("CADDRESS", (String)(value == null ? "" : value));
        value = properties.get("GmlID");
        value = value == null ? null : value.toString();
        result.put("FACI_ID", (String)(value == null ? "" : value));
        // Index 0 of the coordinate list fills X and index 1 fills Y; where
        // CollectionUtils.getOrNull gives null, the value stored is 0.0.
        List<Double> coordinates = $this$featureToMap.getGeometry().getCoordinates();
        Double x = (Double) CollectionUtils.getOrNull(0, coordinates);
        result.put("X", x != null ? x.doubleValue() : 0.0);
        Double y = (Double) CollectionUtils.getOrNull(1, coordinates);
        result.put("Y", y != null ? y.doubleValue() : 0.0);
        // The _en properties are copied under EXTRA_EN_ keys and then the _tc properties under the
        // matching EXTRA_TC_ keys, with the same String-or-empty rule.
        value = properties.get("t1wt_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T1", (String)(value == null ? "" : value));
        value = properties.get("manageT1case_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T1_MANAGE_CASE", (String)(value == null ? "" : value));
        value = properties.get("t2wt_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T2", (String)(value == null ? "" : value));
        value = properties.get("manageT2case_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T2_MANAGE_CASE", (String)(value == null ? "" : value));
        value = properties.get("t3p50_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T3_P50", (String)(value == null ? "" : value));
        value = properties.get("t3p95_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T3_P95", (String)(value == null ? "" : value));
        value = properties.get("t45p50_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T45_P50", (String)(value == null ? "" : value));
        value = properties.get("t45p95_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_T45_P95", (String)(value == null ? "" : value));
        value = properties.get("updateTime_en");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_EN_UPDATE_TIME", (String)(value == null ? "" : value));
        value = properties.get("t1wt_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T1", (String)(value == null ? "" : value));
        value = properties.get("manageT1case_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T1_MANAGE_CASE", (String)(value == null ? "" : value));
        value = properties.get("t2wt_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T2", (String)(value == null ? "" : value));
        value = properties.get("manageT2case_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T2_MANAGE_CASE", (String)(value == null ? "" : value));
        value = properties.get("t3p50_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T3_P50", (String)(value == null ? "" : value));
        value = properties.get("t3p95_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T3_P95", (String)(value == null ? "" : value));
        value = properties.get("t45p50_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T45_P50", (String)(value == null ? "" : value));
        value = properties.get("t45p95_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_T45_P95", (String)(value == null ? "" : value));
        value = properties.get("updateTime_tc");
        value = value instanceof String ? (String)value : null;
        result.put("EXTRA_TC_UPDATE_TIME", (String)(value == null ? "" : value));
        // Each colour property must itself be a map, and its hex entry goes through toString. A
        // missing or non-map colour, or a missing hex entry, gives an empty string. Example: a
        // t1Colour of {hex: "#FF0000"} stores "#FF0000" under T1_COLOR.
        Object colour = properties.get("t1Colour");
        Map<?, ?> colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        Object hex = colourMap == null ? null : colourMap.get("hex");
        String hexText = hex == null ? null : hex.toString();
        result.put("T1_COLOR", hexText == null ? "" : hexText);
        colour = properties.get("t2Colour");
        colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        hex = colourMap == null ? null : colourMap.get("hex");
        hexText = hex == null ? null : hex.toString();
        result.put("T2_COLOR", hexText == null ? "" : hexText);
        colour = properties.get("t3p50Colour");
        colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        hex = colourMap == null ? null : colourMap.get("hex");
        hexText = hex == null ? null : hex.toString();
        result.put("T3_P50_COLOR", hexText == null ? "" : hexText);
        colour = properties.get("t3p95Colour");
        colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        hex = colourMap == null ? null : colourMap.get("hex");
        hexText = hex == null ? null : hex.toString();
        result.put("T3_P95_COLOR", hexText == null ? "" : hexText);
        colour = properties.get("t45p50Colour");
        colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        hex = colourMap == null ? null : colourMap.get("hex");
        hexText = hex == null ? null : hex.toString();
        result.put("T45_P50_COLOR", hexText == null ? "" : hexText);
        colour = properties.get("t45p95Colour");
        colourMap = colour instanceof Map ? (Map<?, ?>) colour : null;
        hex = colourMap == null ? null : colourMap.get("hex");
        hexText = hex == null ? null : hex.toString();
        result.put("T45_P95_COLOR", hexText == null ? "" : hexText);
        return result;
    }

    /**
     * Positions a dependent that is attached on both horizontal sides between its two target
     * positions, using its horizontalBias, then walks its own dependents through
     * layoutHorizontalChains. Both target anchors are read without a null check, so both must be
     * set.
     */
    public static void centerHorizontally(int constraintWidgetLevel, LayoutSystem system, final ConstraintWidget widget, boolean selfDraw) {
        float horizontalBias = widget.horizontalBias;
        final ConstraintAnchor leftAnchor = widget.leftAnchor;
        final ConstraintAnchor rightAnchor = widget.rightAnchor;
        int left = leftAnchor.target.getValue();
        int right = rightAnchor.target.getValue();
        int leftMargin = leftAnchor.getMargin() + left;
        int rightMargin = right - rightAnchor.getMargin();
        // When both targets sit at the same position, the bias is forced to 0.5 and the margins
        // are not applied, so the widget centers on that one line. Otherwise the margins shrink
        // the span on each side.
        if (left == right) {
            horizontalBias = 0.5f;
        } else {
            left = leftMargin;
            right = rightMargin;
        }
        int width = widget.getWidth();
        // distance is the free space left after the width; when the targets are reversed, with
        // left greater than right, it is measured the other way.
        int distance = right - left - width;
        if (left > right) {
            distance = left - right - width;
        }
        // Positive space is rounded to nearest by adding 0.5 before the int cast, while zero or
        // negative space is cast directly, which truncates toward zero. Example: targets 0 and
        // 100, margins 10 each, width 40 and bias 0.5 give distance 40 and offset 20, so the
        // widget spans 30 to 70.
        int i = (int) (distance > 0 ? horizontalBias * distance + 0.5f : horizontalBias * distance);
        int leftTarget = left + i;
        // With reversed targets the far edge comes from subtracting the width from the start, so
        // the widget extends toward lower values.
        int leftTarget2 = left > right ? leftTarget - width : leftTarget + width;
        // Fix the widget's position, then lay out what depends on it
        widget.setHorizontalDimension(leftTarget, leftTarget2);
        layoutHorizontalChains(constraintWidgetLevel + 1, system, widget, selfDraw);
    }

    /**
     * Sizes and positions a match-constraint dependent between its two horizontal targets, then
     * walks its dependents. root is the widget the dependent was reached from. Match mode 2 reads
     * the width of root's parent, or root's own width when root is a RootWidget. Nothing happens
     * when the margins leave a negative span.
     */
    public static void matchHorizontalSize(int constraintWidgetLevel, ConstraintWidget root, LayoutSystem system, final ConstraintWidget widget, boolean selfDraw) {
        float horizontalBias = widget.horizontalBias;
        final ConstraintAnchor leftAnchor = widget.leftAnchor;
        final ConstraintAnchor rightAnchor = widget.rightAnchor;
        int left = leftAnchor.target.getValue();
        int right = rightAnchor.target.getValue();
        int leftMargin = leftAnchor.getMargin() + left;
        int rightMargin = right - rightAnchor.getMargin();
        if (rightMargin >= leftMargin) {
            int size = widget.getWidth();
            // A widget with visibility 8 keeps its current width and skips the min and max clamps.
            if (widget.visibility != 8) {
                if (widget.horizontalMatch == 2) {
                    int parentWidth = !(root instanceof RootWidget) ? root.parent.getWidth() : root.getWidth();
                    // Match mode 2 takes horizontalBias times half the parent width. Example: bias
                    // 0.5 and parent width 400 give 100.
                    size = (int) (widget.horizontalBias * 0.5f * parentWidth);
                } else if (widget.horizontalMatch == 0) {
                    // Match mode 0 fills the space between the margins; other modes keep the
                    // current width before clamping.
                    size = rightMargin - leftMargin;
                }
                // The size is raised to minWidth and capped at maxWidth only when maxWidth is
                // positive, so a maxWidth of 0 means no cap. Example: space 300, minWidth 0 and
                // maxWidth 200 give 200.
                size = Math.max(widget.minWidth, size);
                if (widget.maxWidth > 0) {
                    size = Math.min(widget.maxWidth, size);
                }
            }
            // Leftover space is shared by bias with rounding to nearest. Continuing the example
            // with margins 0 to 300 and bias 0.5, the leftover 100 gives an offset of 50, and the
            // widget spans 50 to 250.
            int i = (int) ((horizontalBias * (rightMargin - leftMargin - size)) + 0.5f);
            int leftTarget = leftMargin + i;
            int leftTarget2 = leftTarget + size;
            // Fix the widget's position, then lay out what depends on it
            widget.setHorizontalDimension(leftTarget, leftTarget2);
            layoutHorizontalChains(constraintWidgetLevel + 1, system, widget, selfDraw);
        }
    }

    /**
     * Vertical counterpart of centerHorizontally: it places the dependent between its top and
     * bottom targets by verticalBias and walks onward with layoutVerticalChains.
     */
    public static void centerVertically(int constraintWidgetLevel, LayoutSystem system, final ConstraintWidget widget) {
        float verticalBias = widget.verticalBias;
        final ConstraintAnchor topAnchor = widget.topAnchor;
        final ConstraintAnchor bottomAnchor = widget.bottomAnchor;
        int top = topAnchor.target.getValue();
        int bottom = bottomAnchor.target.getValue();
        int topMargin = topAnchor.getMargin() + top;
        int bottomMargin = bottom - bottomAnchor.getMargin();
        if (top == bottom) {
            verticalBias = 0.5f;
        } else {
            top = topMargin;
            bottom = bottomMargin;
        }
        int height = widget.getHeight();
        int distance = bottom - top - height;
        if (top > bottom) {
            distance = top - bottom - height;
        }
        // Rounding follows the horizontal rule of adding 0.5 only for positive space. Example:
        // targets 0 and 200, no margins, height 50 and bias 0.3 give distance 150 and offset
        // (int)45.5 = 45, so the widget spans 45 to 95.
        int i = (int) (distance > 0 ? 0.5f + (verticalBias * distance) : verticalBias * distance);
        int top2 = top + i;
        int bottom2 = top2 + height;
        // With reversed targets the offset is subtracted from top, and then the height is
        // subtracted again, so the widget grows toward lower values.
        if (top > bottom) {
            top2 = top - i;
            bottom2 = top2 - height;
        }
        // Fix the widget's position, then lay out what depends on it
        widget.setVerticalDimension(top2, bottom2);
        layoutVerticalChains(constraintWidgetLevel + 1, system, widget);
    }

    /**
     * Vertical counterpart of matchHorizontalSize, sizing by verticalMatch and the height limits
     * and placing by verticalBias; it does nothing when the margins leave a negative span.
     */
    public static void matchVerticalSize(int constraintWidgetLevel, ConstraintWidget root, LayoutSystem system, final ConstraintWidget widget) {
        float verticalBias = widget.verticalBias;
        final ConstraintAnchor topAnchor = widget.topAnchor;
        final ConstraintAnchor bottomAnchor = widget.bottomAnchor;
        int top = topAnchor.target.getValue();
        int topMargin = topAnchor.getMargin() + top;
        int bottom = bottomAnchor.target.getValue();
        int bottomMargin = bottom - bottomAnchor.getMargin();
        if (bottomMargin >= topMargin) {
            int size = widget.getHeight();
            if (widget.visibility != 8) {
                // Match mode 2 uses the bias times half the height of root's parent, or of root
                // itself when root is a RootWidget.
                if (widget.verticalMatch == 2) {
                    int parentHeight = !(root instanceof RootWidget) ? root.parent.getHeight() : root.getHeight();
                    size = (int) (verticalBias * 0.5f * parentHeight);
                } else if (widget.verticalMatch == 0) {
                    size = bottomMargin - topMargin;
                }
                size = Math.max(widget.minHeight, size);
                // A maxHeight of 0 or less leaves the size uncapped.
                if (widget.maxHeight > 0) {
                    size = Math.min(widget.maxHeight, size);
                }
            }
            // Example: margins 20 to 220 in match mode 0 with no limits give size 200 and leftover
            // 0, so the widget spans exactly 20 to 220 whatever the bias.
            int i = (int) (verticalBias * (bottomMargin - topMargin - size) + 0.5f);
            int top2 = topMargin + i;
            int bottom2 = top2 + size;
            // Fix the widget's position, then lay out what depends on it
            widget.setVerticalDimension(top2, bottom2);
            layoutVerticalChains(constraintWidgetLevel + 1, system, widget);
        }
    }

    /**
     * Converts both packed int halves to floats and packs the bits of those floats the same way.
     */
    public final static long intPairToFloatPair(long packed) {
        // Each 32-bit half is read as a signed int, converted to the nearest float, and replaced
        // by that float's raw IEEE 754 bits. The low half is masked so its sign bits do not spill
        // into the high half. Example: a low half of 3 becomes 3.0f, whose bits are 0x40400000.
        // Ints beyond 2^24 in magnitude can lose precision in the conversion.
        return (long) Float.floatToRawIntBits((int) (packed >> 32)) << 32
                | Float.floatToRawIntBits((int) (packed & 0xffffffffL)) & 0xffffffffL;
    }

    /**
     * Vertical counterpart of layoutHorizontalChains: it walks the dependents of the top, bottom
     * and baseline anchors, placing each one and recursing, with verticalMeasured stopping repeat
     * visits.
     */
    public static void layoutVerticalChains(int constraintWidgetLevel, LayoutSystem system, ConstraintWidget widget) {
        if (widget.verticalMeasured) {
            return;
        }
        if (!(widget instanceof RootWidget) && widget.needsMeasure() && hasDefinedSize(widget)) {
            RootWidget.measure(widget, system, new Placeholder());
        }
        // Anchor 3 is held as the top anchor and anchor 5 as the bottom; anchor 6, read further
        // down, is the baseline.
        ConstraintAnchor topAnchor = widget.getAnchor(3);
        ConstraintAnchor bottomAnchor = widget.getAnchor(5);
        int top = topAnchor.getValue();
        int bottom = bottomAnchor.getValue();
        if (topAnchor.dependents != null && topAnchor.resolved) {
            for (ConstraintAnchor dependency : (HashSet<ConstraintAnchor>) topAnchor.dependents) {
                ConstraintWidget dependantWidget = dependency.owner;
                int newLevel = constraintWidgetLevel + 1;
                boolean defined = hasDefinedSize(dependantWidget);
                ConstraintAnchor danchor = dependantWidget.topAnchor;
                ConstraintAnchor danchor2 = dependantWidget.bottomAnchor;
                if (dependantWidget.needsMeasure() && defined) {
                    RootWidget.measure(dependantWidget, system, new Placeholder());
                }
                boolean matchParent = (dependency == danchor &&
                        (danchor2.target != null && danchor2.target.resolved)) || (dependency == danchor2 &&
                        (danchor.target != null && danchor.target.resolved));
                // Same placement cases as the horizontal pass, using dimensionBehaviours[1], the
                // heights and the vertical chain test. Example: top at 40, margin 10 and height 30
                // place a top-attached dependent from 50 to 80.
                if ((dependantWidget.dimensionBehaviours[1] != 3 || defined) && !dependantWidget.needsMeasure()) {
                    if (dependency == danchor && danchor2.target == null) {
                        int y = danchor.getMargin() + top;
                        dependantWidget.setVerticalDimension(y, dependantWidget.getHeight() + y);
                        layoutVerticalChains(newLevel, system, dependantWidget);
                    } else if (dependency == danchor2 && danchor.target == null) {
                        int y = top - danchor2.getMargin();
                        dependantWidget.setVerticalDimension(y - dependantWidget.getHeight(), y);
                        layoutVerticalChains(newLevel, system, dependantWidget);
                    } else if (matchParent && !dependantWidget.isInVerticalChain()) {
                        centerVertically(newLevel, system, dependantWidget);
                    }
                } else if (dependantWidget.dimensionBehaviours[1] == 3 && !defined && dependantWidget.maxHeight >= 0 && dependantWidget.minHeight >= 0 && ((dependantWidget.visibility == 8 || (dependantWidget.verticalMatch == 0 && dependantWidget.dimensionRatio == 0.0f)) && !dependantWidget.isInVerticalChain() && !dependantWidget.isPinned)) {
                    if (matchParent && !dependantWidget.isInVerticalChain()) {
                        matchVerticalSize(newLevel, widget, system, dependantWidget);
                    }
                }
            }
        }
        // Guideline widgets only spread through their top anchor: they skip the bottom and
        // baseline dependents and are never flagged here.
        if (!(widget instanceof GuidelineWidget)) {
            if (bottomAnchor.dependents != null && bottomAnchor.resolved) {
                for (ConstraintAnchor dependency : (HashSet<ConstraintAnchor>) bottomAnchor.dependents) {
                    ConstraintWidget dependantWidget = dependency.owner;
                    int newLevel = constraintWidgetLevel + 1;
                    boolean defined = hasDefinedSize(dependantWidget);
                    ConstraintAnchor danchor = dependantWidget.topAnchor;
                    ConstraintAnchor danchor2 = dependantWidget.bottomAnchor;
                    if (dependantWidget.needsMeasure() && defined) {
                        RootWidget.measure(dependantWidget, system, new Placeholder());
                    }
                    boolean matchParent = (dependency == danchor &&
                            (danchor2.target != null && danchor2.target.resolved)) || (dependency == danchor2 &&
                            (danchor.target != null && danchor.target.resolved));
                    if ((dependantWidget.dimensionBehaviours[1] != 3 || defined) && !dependantWidget.needsMeasure()) {
                        if (dependency == danchor && danchor2.target == null) {
                            int y = danchor.getMargin() + bottom;
                            dependantWidget.setVerticalDimension(y, dependantWidget.getHeight() + y);
                            layoutVerticalChains(newLevel, system, dependantWidget);
                        } else if (dependency == danchor2 && danchor.target == null) {
                            int y = bottom - danchor2.getMargin();
                            dependantWidget.setVerticalDimension(y - dependantWidget.getHeight(), y);
                            layoutVerticalChains(newLevel, system, dependantWidget);
                        } else if (matchParent && !dependantWidget.isInVerticalChain()) {
                            centerVertically(newLevel, system, dependantWidget);
                        }
                    } else if (dependantWidget.dimensionBehaviours[1] == 3 && !defined && dependantWidget.maxHeight >= 0 && dependantWidget.minHeight >= 0 && ((dependantWidget.visibility == 8 || (dependantWidget.verticalMatch == 0 && dependantWidget.dimensionRatio == 0.0f)) && !dependantWidget.isInVerticalChain() && !dependantWidget.isPinned)) {
                        if (matchParent && !dependantWidget.isInVerticalChain()) {
                            matchVerticalSize(newLevel, widget, system, dependantWidget);
                        }
                    }
                }
            }
            // Baseline dependents are only aligned when they reach this anchor through their own
            // baseline anchor; dependents attached by any other anchor are skipped.
            ConstraintAnchor baseline = widget.getAnchor(6);
            if (baseline.dependents != null && baseline.resolved) {
                final int baselineOffset = baseline.getValue();
                for (ConstraintAnchor dependency : (HashSet<ConstraintAnchor>) baseline.dependents) {
                    ConstraintWidget dependantWidget = dependency.owner;
                    int newLevel = constraintWidgetLevel + 1;
                    boolean defined = hasDefinedSize(dependantWidget);
                    ConstraintAnchor danchor = dependantWidget.baselineAnchor;
                    if (dependantWidget.needsMeasure() && defined) {
                        RootWidget.measure(dependantWidget, system, new Placeholder());
                    }
                    if ((dependantWidget.dimensionBehaviours[1] != 3 || defined) && !dependantWidget.needsMeasure()) {
                        if (dependency == danchor) {
                            int y = dependency.getMargin() + baselineOffset;
                            // A dependent with a baseline has its vertical edges fixed directly:
                            // top is the baseline position minus baselineDistance, and bottom adds
                            // the height. Example: baseline at 200, margin 0, baselineDistance 30
                            // and height 50 give top 170 and bottom 220. These become the anchors'
                            // final values before the widget is marked solved.
                            if (dependantWidget.hasBaseline) {
                                int distToTop = dependantWidget.baselineDistance;
                                int edgeTop = y - distToTop;
                                int edgeBottom = dependantWidget.height + edgeTop;
                                dependantWidget.y = edgeTop;
                                dependantWidget.topAnchor.setFinalValue(edgeTop);
                                dependantWidget.bottomAnchor.setFinalValue(edgeBottom);
                                danchor.setFinalValue(y);
                                dependantWidget.solved = true;
                            }
                            // The dependent is walked even when it has no baseline and so was not
                            // moved.
                            layoutVerticalChains(newLevel, system, dependantWidget);
                        }
                    }
                }
            }
            // Set only after the top, bottom and baseline dependents are all processed.
            widget.verticalMeasured = true;
        }
    }

}

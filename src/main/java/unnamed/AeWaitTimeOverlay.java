/*
 * Keeps a graphics overlay whose graphics get symbols chosen from the current aeCategory and the
 * colour attributes each graphic carries. applySymbols reads aeCategory and showLabels when it
 * runs, so after either changes it must run again before existing graphics show the change.
 * clearOverlay empties the overlay and cancels refreshTask, while startRefresh hands a
 * GraphicsRefreshTask to an IO coroutine scope.
 */
package unnamed;

import android.content.Context;

import com.sytenix.Color;
import com.sytenix.mapping.symbology.CompositeSymbol;
import com.sytenix.mapping.symbology.HorizontalAlignment;
import com.sytenix.mapping.symbology.SimpleMarkerSymbol;
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle;
import com.sytenix.mapping.symbology.Symbol;
import com.sytenix.mapping.symbology.TextSymbol;
import com.sytenix.mapping.symbology.VerticalAlignment;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.AeCategory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class AeWaitTimeOverlay {

    /**
     * Opaque ARGB int (alpha byte 0xFF) used as the text colour of both wait-time labels.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF7837AA;

    public final Context context;
    public final IdentifyPresenter facilityModel;
    public final GraphicsOverlay graphicsOverlay;
    public final ScheduledExecutorService executor;
    public final AeCallback callback;
    public final TypedHolder textSymbolHelper;
    public final OverlayClickAction listener;

    /**
     * When true, applySymbols appends two text labels to the C3 and C4_5 composite symbols; C1 and
     * C2 markers get no labels either way.
     */
    public boolean showLabels;
    /**
     * Picks the attribute prefix applySymbols reads: T1 for C1, T2 for C2, T3 for C3 and T45 for
     * C4_5; the constructor starts it at C1.
     */
    public AeCategory aeCategory;
    public ScheduledFuture refreshTask;
    public Job refreshJob;
    public boolean attached;

    public AeWaitTimeOverlay(Context context, IdentifyPresenter model, AeCallback callback) {
        this.context = context;
        this.facilityModel = model;
        this.callback = callback;
        this.textSymbolHelper = new TypedHolder(
            new TypedHolder3((byte) 25),
            (byte) 27
        );
        this.graphicsOverlay = new GraphicsOverlay(CollectionsKt.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE);
        this.executor = Executors.newScheduledThreadPool(1);
        this.listener = new OverlayClickAction(this, (byte) 0);
        this.aeCategory = AeCategory.C1;
        this.showLabels = true;
    }

    /**
     * Graphics are removed first; a refresh already running is interrupted by cancel(true), a null
     * task is skipped, and the field is not reset to null.
     */
    public final void clearOverlay() {
        graphicsOverlay.getGraphics().clear();
        if (refreshTask != null) refreshTask.cancel(true);
    }

    /**
     * Replaces the symbol of every graphic in the overlay: C1 and C2 get one circle marker of size
     * 16 in a single colour, C3 and C4_5 a CompositeSymbol built from the P50 and P95 colours.
     */
    public final void applySymbols() {
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Symbol symbol;
            switch (aeCategory) {
                case C1:
                case C2: {
                    Map<String, Object> graphicAttributes = graphic.getAttributes();
                    String prefix;
                    switch (aeCategory) {
                        case C1: prefix = "T1"; break;
                        case C2: prefix = "T2"; break;
                        default:
                            // The outer case only admits C1 and C2, so this branch is not reached;
                            // its return would leave the remaining graphics unchanged.
                            MultiCallbackHandler.throwRuntime("Unknown AE Category");
                            return;
                    }
                    // For C1 the key is "T1_COLOR". A missing attribute falls back to grey.
                    Object colorRaw = graphicAttributes.get(prefix + "_COLOR");
                    // Only null falls back to grey here; an empty or unparseable string reaches
                    // parseColor, which throws IllegalArgumentException and ends the loop.
                    String colorCode = colorRaw == null ? "#d9d9d9" : String.valueOf(colorRaw);
                    symbol = ArgbSymbols.simpleMarkerSymbol(
                        SimpleMarkerSymbolStyle.Circle.INSTANCE,
                        android.graphics.Color.parseColor(colorCode),
                        16
                    );
                    break;
                }
                default: {
                    Map<String, Object> graphicAttributes = graphic.getAttributes();
                    String prefix;
                    switch (aeCategory) {
                        case C3: prefix = "T3"; break;
                        case C4_5: prefix = "T45"; break;
                        default:
                            MultiCallbackHandler.throwRuntime("Unknown AE Category");
                            return;
                    }
                    Object p50Raw = graphicAttributes.get(prefix + "_P50_COLOR");
                    // String.valueOf(null) yields "null", which is not blank, so a missing key
                    // passes this test and is caught by the null check below; an empty or
                    // whitespace value is nulled here, and both end as #d9d9d9.
                    if (StringsKt.isBlank(String.valueOf(p50Raw))) p50Raw = null;
                    if (p50Raw == null) p50Raw = "#d9d9d9";
                    String p50Color = p50Raw.toString();

                    String p95ColorKey = prefix + "_P95_COLOR";
                    Object p95Raw = graphicAttributes.get(p95ColorKey);
                    String p95Color = null;
                    // Same fallback as P50 in a different order: a missing key gives the non-blank
                    // string "null", so the p95Raw != null check is what rejects it.
                    if (!StringsKt.isBlank(String.valueOf(p95Raw)) && p95Raw != null) p95Color = p95Raw.toString();
                    if (p95Color == null) p95Color = "#d9d9d9";

                    int p50ColorInt = android.graphics.Color.parseColor(p50Color);
                    int p95ColorInt = android.graphics.Color.parseColor(p95Color);

                    // SymbolFactory's symbols come first in the list; labels, when enabled, are
                    // appended after them.
                    List<Symbol> symbolList = SymbolFactory.createSymbols(context, p50ColorInt, p95ColorInt);
                    if (showLabels) {
                        String p50Label = context.getString(R.string.ae_wait_time_half);
                        TextSymbol p50TextSymbol = ArgbSymbols.textSymbol(
                            p50Label,
                            DEFAULT_TEXT_COLOR,
                            14,
                            HorizontalAlignment.Left.INSTANCE,
                            VerticalAlignment.Middle.INSTANCE
                        );
                        // The P50 label is offset +17 in y and the P95 label -17, on opposite
                        // sides of the marker, both shifted 12 in x and left-aligned.
                        p50TextSymbol.setOffsetY(17);
                        p50TextSymbol.setOffsetX(12);
                        ArgbSymbols.setHaloColor(p50TextSymbol, android.graphics.Color.WHITE);
                        p50TextSymbol.setHaloWidth(2);

                        String p95Label = context.getString(R.string.ae_wait_time_majority);
                        TextSymbol p95TextSymbol = ArgbSymbols.textSymbol(
                            p95Label,
                            DEFAULT_TEXT_COLOR,
                            14,
                            HorizontalAlignment.Left.INSTANCE,
                            VerticalAlignment.Middle.INSTANCE
                        );
                        p95TextSymbol.setOffsetY(-17);
                        p95TextSymbol.setOffsetX(12);
                        ArgbSymbols.setHaloColor(p95TextSymbol, android.graphics.Color.WHITE);
                        p95TextSymbol.setHaloWidth(2);

                        // plus returns new lists, so the list from SymbolFactory is not modified.
                        symbolList = CollectionsKt.plus(
                            CollectionsKt.plus(symbolList, p50TextSymbol),
                            p95TextSymbol
                        );
                    }
                    symbol = new CompositeSymbol(symbolList);
                    break;
                }
            }
            graphic.setSymbol(symbol);
        }
    }

    /**
     * Returns after launching; the launch result is discarded, so this method never sets
     * refreshJob.
     */
    public final void startRefresh() {
        CoroutineUtils.launch(
            IoDispatchers.scope(),
            null,
            null,
            new GraphicsRefreshTask(this, null, (byte) 1),
            3
        );
    }

}

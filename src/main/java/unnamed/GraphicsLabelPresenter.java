package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.sytenix.mapping.symbology.CompositeSymbol;
import com.sytenix.mapping.symbology.HorizontalAlignment;
import com.sytenix.mapping.symbology.TextSymbol;
import com.sytenix.mapping.symbology.VerticalAlignment;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;

import gis.android.map.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

/**
 * Owns the overlay of marker graphics whose symbols are built from their RE_COLOR / VI_COLOR
 * attributes, optionally with resident and visitor text labels, and schedules its refresh.
 */
public final class GraphicsLabelPresenter {

    public final Context context;
    public final IdentifyPresenter host;
    public final AeCallback config;

    public final TaggedHolder colorCache;

    /** Overlay holding the labelled marker graphics. */
    public final GraphicsOverlay labelOverlay;

    /** Single-thread scheduler used for the delayed refresh. */
    public final ScheduledExecutorService scheduler;

    /** Pending delayed refresh, cancelled by clearLabels(). */
    public ScheduledFuture refreshTask;

    public Job loadJob;
    public boolean loading;
    public boolean loaded;

    public final OverlayClickAction refreshRunnable;

    /** Whether resident/visitor text labels are added to the symbols; true by default. */
    public boolean labelsEnabled;

    public GraphicsLabelPresenter(Context context, IdentifyPresenter host, AeCallback config) {
        this.context = context;
        this.host = host;
        this.config = config;
        this.colorCache = new TaggedHolder(new TypedHolder3((byte) 25), (byte) 25);

        this.labelOverlay = new GraphicsOverlay(CollectionsKt.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE);
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.refreshRunnable = new OverlayClickAction(this, (byte) 1);
        this.labelsEnabled = true;
    }

    /**
     * Clears all graphics from labelOverlay and cancels the pending refresh task.
     */
    public final void clearLabels() {
        this.labelOverlay.getGraphics().clear();
        ScheduledFuture future = this.refreshTask;
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Rebuilds the symbol of every graphic from its RE_COLOR and VI_COLOR attributes, falling back
     * to gray for missing or unparsable colors, and adds the text labels when enabled.
     */
    public final void applyLabelSymbols() {
        for (Graphic graphic : this.labelOverlay.getGraphics()) {
            Map<String, Object> attrs = graphic.getAttributes();

            Object reValue = attrs.get("RE_COLOR");
            String reColor;
            if (reValue == null || (reColor = reValue.toString()) == null) {
                reColor = "";
            }
            Object viValue = attrs.get("VI_COLOR");
            String viColor;
            if (viValue == null || (viColor = viValue.toString()) == null) {
                viColor = "";
            }

            try {
                reValue = Color.parseColor(reColor);
            } catch (Throwable failure) {
                reValue = ResultKt.createFailure(failure);
            }
            if (reValue instanceof Result.Failure) {
                reValue = Integer.valueOf(Color.GRAY);
            }
            int reColorInt = ((Number) reValue).intValue();

            try {
                viValue = Color.parseColor(viColor);
            } catch (Throwable failure) {
                viValue = ResultKt.createFailure(failure);
            }
            if (viValue instanceof Result.Failure) {
                viValue = Integer.valueOf(Color.GRAY);
            }
            int viColorInt = ((Number) viValue).intValue();

            int defaultTextColor = AeWaitTimeOverlay.DEFAULT_TEXT_COLOR;
            List symbols = SymbolFactory.createSymbols(this.context, reColorInt, viColorInt);
            if (this.labelsEnabled) {
                String resident = this.context.getString(R.string.lbcp_resident);
                Objects.requireNonNull(resident);
                TextSymbol residentLabel = ArgbSymbols.textSymbol(resident, defaultTextColor, 14.0f, HorizontalAlignment.Left.INSTANCE, VerticalAlignment.Middle.INSTANCE);
                residentLabel.setOffsetY(17.0f);
                residentLabel.setOffsetX(12.0f);
                ArgbSymbols.setHaloColor(residentLabel, Color.WHITE);
                residentLabel.setHaloWidth(2.0f);

                String visitor = this.context.getString(R.string.lbcp_visitor);
                Objects.requireNonNull(visitor);
                TextSymbol visitorLabel = ArgbSymbols.textSymbol(visitor, defaultTextColor, 14.0f, HorizontalAlignment.Left.INSTANCE, VerticalAlignment.Middle.INSTANCE);
                visitorLabel.setOffsetY(-17.0f);
                visitorLabel.setOffsetX(12.0f);
                ArgbSymbols.setHaloColor(visitorLabel, Color.WHITE);
                visitorLabel.setHaloWidth(2.0f);

                symbols = CollectionsKt.plus(CollectionsKt.plus(symbols, residentLabel), visitorLabel);
            }
            graphic.setSymbol(new CompositeSymbol(symbols));
        }
    }

    /**
     * Clears the labels, launches LabelRefreshBlock and schedules refreshRunnable's task to run
     * once after one minute.
     */
    public final void scheduleRefresh() {
        clearLabels();
        CoroutineUtils.launch(IoDispatchers.scope(), null, null, new LabelRefreshBlock(this, null, (byte) 1), 3);
        TaskDispatcher task = new TaskDispatcher(this, (byte) 16);
        this.refreshTask = this.scheduler.schedule(task, 1L, TimeUnit.MINUTES);
    }
}

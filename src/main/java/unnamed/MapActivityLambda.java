package unnamed;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MapActivity's two lambdas: kind 0 builds the screen's search switch (the lazy holder read in
 * onCreate and onMenuReady: a PromptDialog whose prompt is the maintenance notice), kind 1 is the
 * navigation panel's basemap listener (the selector widget shows the type switched to).
 */
public final class MapActivityLambda implements Function0, Function1 {
    public final MapActivity activity;
    public final byte kind;

    public MapActivityLambda(MapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new PromptDialog(activity, new PromptAction(activity, (byte) 2));
    }

    @Override
    public final Object invoke(Object type) {
        String mapType = (String) type;
        BasemapSelectorWidget widget = (BasemapSelectorWidget) activity.findViewById(R.id.basemapSelectorWidget);
        if (widget != null) {
            widget.setMapType(mapType);
        }
        return Unit.INSTANCE;
    }
}

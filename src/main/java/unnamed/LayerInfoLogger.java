/*
 * Collector callback that runs on each emitted load status. It reads the layer's current load
 * status directly from the layer. When that status is Loaded, it reports the number of layer infos
 * in the map service info through DebugLogger. It returns UnitResult.INSTANCE in every case.
 */
package unnamed;

import com.sytenix.LoadStatus;
import com.sytenix.arcgisservices.ArcGISMapServiceInfo;
import com.sytenix.mapping.layers.ArcGISMapImageLayer;

public final class LayerInfoLogger implements ValueCollector {
	public final ArcGISMapImageLayer layer;

	public LayerInfoLogger(ArcGISMapImageLayer layer) {
		this.layer = layer;
	}

	@Override
	public final Object emit(Object obj, ContinuationRef continuation) {
		LoadStatus loadStatus = (LoadStatus) obj;
		ArcGISMapImageLayer mapLayer = layer;

		// The check uses the layer's own getLoadStatus rather than the emitted value, so it
		// reflects the layer's state at the moment of emission.
		if (ObjectChecks.areEqual(mapLayer.getLoadStatus(), LoadStatus.Loaded.INSTANCE)) {
			Object[] objArr = new Object[1];
			ArcGISMapServiceInfo mapServiceInfo = mapLayer.getMapServiceInfo();
			DebugLogger errorReporter = ErrorReporterHolder.INSTANCE;
			int size = mapServiceInfo.getLayerInfos().size();
			objArr[0] = Integer.valueOf(size);
			// getClass() throws NullPointerException if the holder's instance is null, and it runs
			// before the static report call.
			errorReporter.getClass();
			DebugLogger.report(objArr);
		}

		return UnitResult.INSTANCE;
	}
}

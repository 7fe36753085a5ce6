/*
 * Saves a map or scene view's current viewpoint as four strings (x, y, spatial reference wkid and
 * scale) and hands such a list back through restore. captureViewpoint replaces the list whenever
 * the viewpoint targets a point or an envelope. restore stores the given list and, when it has at
 * least four entries, launches a ViewpointLoader in the view's lifecycle scope with the current
 * basemap value, this object and the view.
 */
package unnamed;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.Geometry;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.ViewpointType;
import com.sytenix.mapping.view.GeoView;
import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.view.SceneView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ViewpointCapture {

    /**
     * Shared by both methods: captureViewpoint replaces it and restore overwrites it with its
     * argument.
     */
    public ArrayList<String> viewpointParams = new ArrayList<>();

    public void restore(ArrayList list, GeoView map) {
        viewpointParams = list;
        // Shorter lists are kept but start no loading.
        if (viewpointParams.size() >= 4) {

            // Stays null for a GeoView that is neither a MapView nor a SceneView.
            Ref.ObjectRef mBasemapName = new Ref.ObjectRef();
            if (map instanceof MapView) {
                GeoModel geoModel = ((MapView) map).getMap();
                geoModel.getClass();
                mBasemapName.element = geoModel.getBasemap().getValue();
            } else if (map instanceof SceneView) {
                GeoModel geoModel = ((SceneView) map).getScene();
                geoModel.getClass();
                mBasemapName.element = geoModel.getBasemap().getValue();
            }

            // The view needs a lifecycle owner in its view tree; without one, getClass throws
            // NullPointerException.
            LifecycleOwner viewModelScope = ViewTreeLifecycleOwner.get(map);
            viewModelScope.getClass();
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(viewModelScope), null, null, (Function2) new ViewpointLoader(mBasemapName, this, map), 3);
        }
    }

    public ArrayList<String> captureViewpoint(GeoView geoView) {
        Geometry mBasemapName = null;
        // The default scale is held as a string, and only the point branch replaces it with the
        // viewpoint's target scale.
        Object scale = "4000";
        Viewpoint viewpoint = geoView.getCurrentViewpoint(ViewpointType.CenterAndScale.INSTANCE);

        // A null viewpoint or any other geometry type skips both branches, and the previous list
        // is returned unchanged.
        if ((viewpoint != null ? viewpoint.getTargetGeometry() : null) instanceof Point) {
            Geometry targetGeometry;
            if (viewpoint != null) {
                targetGeometry = viewpoint.getTargetGeometry();
            } else {
                targetGeometry = null;
            }
            targetGeometry.getClass();
            Point targetPoint = (Point) targetGeometry;
            // The viewpoint is non-null here because the instanceof test passed, so a target scale
            // of 25000.0 is stored as "25000.0".
            scale = viewpoint != null ? Double.valueOf(viewpoint.getTargetScale()) : null;
            // Each call stores its four entries in a new list.
            this.viewpointParams = new ArrayList<>();
            this.viewpointParams.add(String.valueOf(targetPoint.getX()));
            this.viewpointParams.add(String.valueOf(targetPoint.getY()));
            ArrayList params = this.viewpointParams;
            SpatialReference spatialReference = targetPoint.getSpatialReference();
            spatialReference.getClass();
            params.add(String.valueOf(spatialReference.getWkid()));
            this.viewpointParams.add(String.valueOf(scale));
        } else if ((viewpoint != null ? viewpoint.getTargetGeometry() : null) instanceof Envelope) {
            if (viewpoint != null) {
                mBasemapName = viewpoint.getTargetGeometry();
            }

            mBasemapName.getClass();
            // Uses the envelope's center as the position and the envelope's spatial reference; the
            // scale stays at "4000".
            Envelope targetEnvelope = (Envelope) mBasemapName;
            Point center = targetEnvelope.getCenter();
            this.viewpointParams = new ArrayList<>();
            this.viewpointParams.add(String.valueOf(center.getX()));
            this.viewpointParams.add(String.valueOf(center.getY()));
            ArrayList params = this.viewpointParams;
            SpatialReference spatialReference = targetEnvelope.getSpatialReference();
            spatialReference.getClass();
            params.add(String.valueOf(spatialReference.getWkid()));
            this.viewpointParams.add(String.valueOf(scale));
        }

        // Returns the field's list itself, not a copy.
        return this.viewpointParams;
    }
}

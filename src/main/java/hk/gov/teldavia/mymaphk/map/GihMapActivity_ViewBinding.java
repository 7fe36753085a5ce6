/*
 * Looks up the activity's map view and result drawer by id in a view tree and stores them in its
 * fields; unbind later clears both fields, so it must come after binding and only once.
 */
package hk.gov.teldavia.mymaphk.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

public class GihMapActivity_ViewBinding implements Unbinder {
  private GihMapActivity target;

  @UiThread
  public GihMapActivity_ViewBinding(GihMapActivity target) {
    // Searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GihMapActivity_ViewBinding(GihMapActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or holds another view type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.resultDrawer = Utils.findRequiredViewAsType(source, R.id.keyword_result_drawer, "field 'resultDrawer'", ResultDrawer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GihMapActivity target = this.target;
    // Nulling target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.resultDrawer = null;
  }
}

/*
 * Runs one of four click jobs picked by actionId, and each job casts the three untyped Object
 * arguments to its own types. In the address job, the presence of a lifecycle owner on the holder
 * decides between loading in a coroutine and building the popup at once. The polling-boundary job
 * removes the old highlight layer from the map's operational layers before it creates a new one
 * under the same id, then finishes in a coroutine. The photo job builds a URL from the facility
 * type. The menu job forwards the button id to a ToolbarActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity;
import hk.gov.teldavia.mymaphk.td.TdLocationTextView;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The rest of ClickDispatcher: the address popup (0), the polling boundary highlight (5), the
 * facility photo (6) and the menu item dispatch (7), which wait on missing types
 * (AddressPopupHolder, DaoHolder ...). They move back into
 * ClickDispatcher.java when those compile.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Besides picking the branch, this fixes how first, second and third are cast, so a caller
     * must pass objects that match the branch or onClick throws ClassCastException; ids with no
     * case do nothing.
     */
    public final byte actionId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickDispatcher(Object first, Object second, Object third, byte actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        byte id = actionId;
        // Used only by the photo branch, as the replacement when the image id has no second
        // comma-separated part.
        String s = "";
        BaseBundle bundle = null;

        switch (id) {
            case 0: {
                // Address popup display
                final AddressPopupHolder holder = (AddressPopupHolder) first;
                LinearLayout container = (LinearLayout) second;
                final AddressVo addressVo = (AddressVo) third;

                // With a lifecycle owner set, the details load in an ActionCoroutine of kind 2 on
                // the lifecycle scope found from the container view; if the container yields no
                // owner, nothing is shown.
                if (holder.lifecycleOwner != null) {
                    CoroutineContextHolder lifecycleOwner = CoroutineUtils.findOwner(container);
                    if (lifecycleOwner != null) {
                        TypeUtilsKt.createStateHolder$default(
                                AttributeUtils.getLifecycleScope(lifecycleOwner),
                                null,
                                null,
                                new ActionCoroutine(holder, addressVo, null, (byte) 2),
                                3
                        );
                    }
                } else {
                    AddressInfoViewBuilder builder = new AddressInfoViewBuilder(holder.mapView);
                    View popupView = builder.createView(addressVo);
                    PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, true);
                    // Throws NullPointerException for a null view, before the popup's root view is
                    // needed.
                    view.getClass();
                    View rootView = view.getRootView();
                    // The popup is anchored to the root view of the tapped view, not to the tapped
                    // view itself.
                    popupWindow.showAtLocation(rootView, 17, 10, 50);
                }
                break;
            }
            case 5: {
                // Replace the polling boundary highlight layer
                String type = (String) first;
                String value = (String) second;
                DaoHolder daoHolder = (DaoHolder) third;

                // The same manager builds the new layer and is handed to the coroutine that
                // finishes the highlight.
                HighlightLayerManager layerManager = new HighlightLayerManager(type, value);
                MapView mapView = (MapView) daoHolder.mapView;
                List<Layer> layers;
                GeoModel geoModel = mapView.getMap();
                if (geoModel != null) {
                    layers = geoModel.getOperationalLayers();
                } else {
                    layers = null;
                }
                // With no map set, layers is null and this throws, so this branch needs a loaded
                // map.
                layers.getClass();
                // Removes at most one layer with this id; the break right after the removal keeps
                // the loop from iterating further over the list it has just changed.
                for (Layer layer : layers) {
                    if (!(layer.getId().equals("vre_polling_boundary"))) continue;

                    List<Layer> layers2;
                    GeoModel geoModel2 = mapView.getMap();
                    if (geoModel2 != null) {
                        layers2 = geoModel2.getOperationalLayers();
                    } else {
                        layers2 = null;
                    }
                    layers2.getClass();
                    layers2.remove(layer);
                    break;
                }

                // The new layer is created with the id string the loop searches for, so the next
                // click finds it and replaces it instead of stacking another one.
                Layer featureLayer = layerManager.createHighlightLayer(mapView, "vre_polling_boundary");
                TypeUtilsKt.createStateHolder$default(
                        SpecialEffectsUtils.getVisibleArea(mapView),
                        null,
                        null,
                        new CoroutineTask(featureLayer, layerManager, daoHolder, null, (byte) 2),
                        3
                );
                break;
            }
            case 6: {
                // Open the facility photo in the image viewer
                FacilityInfoBuilder builder = (FacilityInfoBuilder) first;
                FacilityVo facilityVo = (FacilityVo) second;
                String imageId = (String) third;

                Context context = builder.context;
                Intent intent = new Intent(context, ImageViewerActivity.class);
                String extraKey = "imageurl";
                String url;
                // Picks the URL scheme: GPS appends the id to its base, OVT appends the id plus
                // .jpg, the five listed types use the encoded second part of the id, and any other
                // type or a null type uses the default base plus .jpg.
                String faciType = facilityVo.faciType;
                if (faciType != null) {
                    switch (faciType) {
                        case "GPS":
                            String base = ApiConstants.GPS_IMAGE_BASE;
                            url = CoreUtils.concat(base, imageId);
                            intent.putExtra(extraKey, url);
                            context.startActivity(intent);
                            return;
                        case "OVT":
                            String base2 = ApiConstants.OVT_IMAGE_BASE;
                            url = SpecialEffectsUtils.concatStrings3(base2, imageId, ".jpg");
                            intent.putExtra(extraKey, url);
                            context.startActivity(intent);
                            return;
                        case "SCU_CVBS":
                        case "OLD_PHOTOS":
                        case "BdryStone":
                        case "OLD_AERIAL_PHOTOS":
                        case "OLD_AERIALPHOTOS":
                            break;
                        default:
                            url = SpecialEffectsUtils.concatStrings3(ApiConstants.DEFAULT_IMAGE_BASE, imageId, ".jpg");
                            intent.putExtra(extraKey, url);
                            context.startActivity(intent);
                            return;
                    }
                } else {
                    url = SpecialEffectsUtils.concatStrings3(ApiConstants.DEFAULT_IMAGE_BASE, imageId, ".jpg");
                    intent.putExtra(extraKey, url);
                    context.startActivity(intent);
                    return;
                }

                String base3 = ApiConstants.FACILITY_IMAGE_BASE;
                // For example, an id of "a,b c" gives "b c", which URL-encodes to "b+c"; an id
                // with no comma gives the empty part, so the URL is just the base.
                String secondPart = (String) ListOps.getOrNull(1, TextOps.split(imageId, new String[]{","}));
                if (secondPart == null) {
                    secondPart = s;
                }
                String encoded;
                try {
                    encoded = URLEncoder.encode(secondPart, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run; the checked exception is rethrown unchecked.
                    throw ClickDispatcher.<RuntimeException>sneakyThrow(e);
                }
                url = CoreUtils.concat(base3, encoded);
                intent.putExtra(extraKey, url);
                context.startActivity(intent);
                break;
            }
            case 7: {
                // Menu item dispatch
                DispatchFunction dispatch = (DispatchFunction) first;
                Button button = (Button) second;
                DismissableDialog dismissable = (ButtonMenuDialog) third;

                // The button's view id serves as the menu action id, and the dispatch target must
                // be a ToolbarActivity.
                int id2 = button.getId();
                Object target = dispatch.target;
                ((ToolbarActivity) target).onHomeSelected(id2);
                // The dialog closes only after the action has run.
                dismissable.dismiss();
                break;
            }
        }
    }
}

/*
 * Loads the detail of the route candidate held in the controller's scope and turns it into a
 * detail card and map markers. fetchRouteDetail runs on the IO dispatcher and passes failures back
 * through c.dataSource. showRouteDetail then either shows an error dialog or builds the card and
 * plots every stop. Stop rows and markers are linked by a shared tag, the stop title followed by
 * its stop sequence, so a tapped row can find its marker. The tags are built after type-3 legs
 * gain their boarding and alighting stops and are renumbered, so rows and markers see the same
 * values.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.view.MapView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianPopupOptionsPanel
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteTransportView
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns the parsed route collection, or null on failure. On failure it stores an exception in
 * c.dataSource for the caller to read, and never throws itself.
 */
private suspend fun fetchRouteDetail(c: SettingsController): RouteCollection? {
    val context = c.context as Context
    return try {
        val locale = LocaleUtils.getLanguage(context)
        // Maps the app locale to a request language code: "en" gives EN, "sc" gives SC, and any
        // other value falls back to TC.
        val lang = when (locale) {
            "en" -> "EN"
            "sc" -> "SC"
            else -> "TC"
        }
        val holder = RouteApiHelper(ApiProvider(11), 18)
        // The candidate route the user picked is read from c.scope and sent with the request;
        // showRouteDetail casts the same field again after the fetch.
        val transport = c.scope as RouteSearchResult
        val response = holder.requestDetailMulti("", "", lang, transport)
        MapUtils.toRouteCollection(response)
    } catch (e: IOException) {
        // An IOException is replaced by a generic service-unavailable message from resources, so
        // the dialog shows that localized text instead of the raw I/O message.
        e.printStackTrace()
        val err = ServiceUnavailableException(context.getString(R.string.td_service_no_available))
        c.dataSource = err
        null
    } catch (e: Exception) {
        // Any other exception is stored as it is, so its own message is what the dialog shows.
        c.dataSource = e
        null
    }
}

// Fetches the route detail on the IO dispatcher, then renders the detail panel.
suspend fun showRouteDetail(c: SettingsController) {
    val context = c.context as Context
    // Only the network fetch runs on the IO dispatcher. Everything after this call resumes on the
    // caller's dispatcher, which must be able to touch views.
    val detail: RouteCollection? = withContext(Dispatchers.IO) {
        fetchRouteDetail(c)
    }
    // An error stored by fetchRouteDetail takes precedence: the dialog is shown and nothing is
    // rendered, even if detail is non-null.
    val err = c.dataSource as Exception?
    if (err != null) {
        val dialog = AlertDialogBuilder(context)
        dialog.params.message = err.message
        dialog.setPositiveButton(R.string.dialog_btn_ok, DialogOkListener(23))
        dialog.show()
    } else if (detail != null) {
        val cand = c.scope as RouteSearchResult
        // Stops are added only when each transport lines up with one leg by index. If the counts
        // differ, all legs are left as returned.
        if (cand.transports.size == detail.legs.size) {
            // Type 3 legs: add the leg's start stop at index 0 and its end stop at the end,
            // then renumber all stop sequences starting at 1.
            for (i in cand.transports.indices) {
                val t = cand.transports[i]
                val legList = detail.legs[i]
                if (t.mainType == 3) {
                    val startStop = t.boardingStop
                    val endStop = t.alightingStop
                    // The leg must hold at least one stop here; the new end stops copy its route
                    // sequence and route name.
                    val first = legList[0]
                    val prepended = RouteStop()
                    prepended.routeSeq = first.routeSeq
                    prepended.title = startStop.name
                    prepended.routeName = first.routeName
                    prepended.latitude = startStop.lat
                    prepended.longitude = startStop.lng
                    legList.add(0, prepended)
                    val appended = RouteStop()
                    appended.routeSeq = first.routeSeq
                    appended.title = endStop.name
                    appended.routeName = first.routeName
                    appended.latitude = endStop.lat
                    appended.longitude = endStop.lng
                    legList.add(appended)
                    // Example: a type-3 leg with stops [A, B] becomes [start, A, B, end], and its
                    // stop sequences become 1, 2, 3, 4. The row tags and marker tags built later
                    // use these new numbers.
                    for (j in legList.indices) {
                        legList[j].stopSeq = j + 1
                    }
                }
            }
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val card = inflater.inflate(R.layout.route_search_result_detail_content, null, false) as ViewGroup
        // The card is stored on the controller before it is filled in.
        c.mapView = card
        card.findViewById<View>(R.id.route_detail_header_info).visibility = View.VISIBLE
        card.findViewById<View>(R.id.route_search_result_detail_oContainer).visibility = View.VISIBLE
        card.findViewById<View>(R.id.route_search_result_detail_dContainer).visibility = View.VISIBLE
        (card.findViewById<View>(R.id.route_detail_header_current_index) as TextView).text = "1"
        (card.findViewById<View>(R.id.route_detail_header_current_price) as TextView).text =
            "$" + cand.price
        (card.findViewById<View>(R.id.route_detail_header_current_time) as TextView).text =
            cand.duration.toInt().toString() + " " + context.getString(R.string.route_search_mins)

        // There are exactly three transport icon slots, looked up by name as
        // route_detail_transport_1 to _3. A slot whose setImage throws
        // ArrayIndexOutOfBoundsException is hidden instead of shown.
        for (i in 0 until 3) {
            val res = context.getResources()
            val id = res.getIdentifier("route_detail_transport_" + (i + 1), "id", context.getPackageName())
            val tv = card.findViewById<View>(id) as RouteTransportView
            try {
                tv.setImage(cand.transports[i])
                tv.visibility = View.VISIBLE
            } catch (e: ArrayIndexOutOfBoundsException) {
                tv.visibility = View.GONE
            }
        }

        (card.findViewById<View>(R.id.route_search_result_detail_oText) as TextView).text =
            c.formatCheckmarkHtml(c.logTag as String)
        (card.findViewById<View>(R.id.route_search_result_detail_dText) as TextView).text =
            c.formatCheckmarkHtml(c.jobs as String)

        val stopContent = card.findViewById<View>(R.id.route_search_result_detail_contentContainer) as LinearLayout
        // The stop list is cleared first, so the loop below fills a fresh card.
        stopContent.removeAllViews()
        // The origin and destination containers get the same listener class, told apart by the
        // second argument, 0 or 1.
        card.findViewById<View>(R.id.route_search_result_detail_oContainer).setOnClickListener(
            SettingsClickListener(c, 0)
        )
        card.findViewById<View>(R.id.route_search_result_detail_dContainer).setOnClickListener(
            SettingsClickListener(c, 1)
        )

        // For each leg the list gets a hidden pedestrian pane, then the ride row if a transport
        // exists, then one row per stop. Example: two legs give panes tagged pedestrian_index_0
        // and _1 before the legs, and _2 after the last one.
        for (i in detail.legs.indices) {
            val paneLoading = PedestrianResultLayout(context)
            View.inflate(paneLoading.getContext(), R.layout.pedestrian_result_list_panel, paneLoading)
            paneLoading.setVisibility(View.GONE)
            (paneLoading.findViewById<View>(R.id.pedestrian_route_result) as ExpandableListView).visibility = View.GONE
            paneLoading.setTag("pedestrian_index_" + i.toString())
            stopContent.addView(paneLoading)

            // A leg past the candidate's transports (the detail may have more legs) gets its stops
            // but no ride row.
            val t = cand.transports.getOrNull(i)
            // The context must be an Activity here, or this cast throws.
            val activityInflater = (context as Activity).layoutInflater
            if (t != null) {
                val segment = activityInflater.inflate(R.layout.route_search_result_detail_route_segment, null) as LinearLayout
                (segment.findViewById<View>(R.id.route_detail_route_icon) as RouteTransportView).setImage(t)
                (segment.findViewById<View>(R.id.route_detail_info_company) as TextView).text = t.companyName()
                // (ActionClickListener kind 12, inlined: opens the ride's web page.)
                (segment.findViewById<View>(R.id.route_detail_details) as Button).setOnClickListener {
                    // The ride row's button opens the transport's route hyperlink with
                    // ACTION_VIEW.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(t.route.hyperlink)))
                    AnalyticsTracker.track("Transport Route Search Result Details Table > Route Details (#B019CB7F)")
                }
                stopContent.addView(segment)
            }

            val legStops = detail.legs[i]
            for (k in 0 until legStops.size) {
                val s = legStops[k]
                val row = activityInflater.inflate(R.layout.route_search_result_detail_stop_list_item, null) as LinearLayout
                // This tag must match the TD_STOP_TAG written on the stop's marker below. A row
                // click finds its marker by comparing the two.
                row.tag = s.title + s.stopSeq
                val downline = row.findViewById<View>(R.id.route_detail_downline) as ImageView
                // The last stop of each leg gets the downline_a image.
                if (k == legStops.size - 1) {
                    downline.setImageResource(R.drawable.downline_a)
                }
                val stopIcon = row.findViewById<View>(R.id.route_detail_stop_icon) as ImageView
                // The first and last stops of a leg get the up and down point backgrounds. Middle
                // stops are chosen by leg index, with the same rules as the marker colors below.
                // Leg 0 uses gdot. Leg 1 uses bdot unless it is the candidate's last transport,
                // and then it uses rdot. Later legs use rdot.
                if (k == 0) {
                    stopIcon.setBackgroundResource(R.drawable.uppoint_ns)
                } else if (k == legStops.size - 1) {
                    stopIcon.setBackgroundResource(R.drawable.downpoint_ns)
                } else if (i == 0) {
                    stopIcon.setBackgroundResource(R.drawable.gdot)
                } else if (i == 1) {
                    if (i != cand.transports.size - 1) {
                        stopIcon.setBackgroundResource(R.drawable.bdot)
                    } else {
                        stopIcon.setBackgroundResource(R.drawable.rdot)
                    }
                } else {
                    stopIcon.setBackgroundResource(R.drawable.rdot)
                }
                (row.findViewById<View>(R.id.route_detail_stop_name) as TextView).text = s.title
                // Only stops of a type-3 transport that have a non-null stopNameZh get the line
                // pill and line name. Legs past the transport list have t null, so they are
                // skipped.
                if (t?.mainType == 3 && s.stopNameZh != null) {
                    // MTR stop: line-color pill + per-language line name.
                    val pill = row.findViewById<View>(R.id.route_detail_mtr_line)
                    val colorHex = s.stopNameEn
                    // The value is prefixed with "#" and parsed as a color. A null or blank value
                    // leaves the pill's background as it is, but the pill is still made visible.
                    if (colorHex != null && !colorHex.trim { it <= ' ' }.isEmpty()) {
                        val shape = ShapeDrawable()
                        val radius = floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)
                        val rounded = RoundRectShape(radius, null, null)
                        shape.setShape(rounded)
                        shape.getPaint().setColor(Color.parseColor("#" + colorHex))
                        pill.setBackgroundDrawable(shape)
                    }
                    pill.visibility = View.VISIBLE
                    val lineName = row.findViewById<View>(R.id.route_detail_mtr_name) as TextView
                    val ln = LocaleUtils.getLanguage(context)
                    // Picks the shown line name by language: "en" uses stopName, "sc" uses
                    // routeDestination, and any other language uses routeOrigin.
                    lineName.text = if (ln == "en") s.stopName else if (ln == "sc") s.routeDestination else s.routeOrigin
                    lineName.visibility = View.VISIBLE
                }
                stopContent.addView(row)
            }

            // The trailing pedestrian pane is added only once, after the last leg.
            if (i == detail.legs.size - 1) {
                val paneEnd = PedestrianResultLayout(context)
                View.inflate(paneEnd.getContext(), R.layout.pedestrian_result_list_panel, paneEnd)
                paneEnd.setVisibility(View.GONE)
                (paneEnd.findViewById<View>(R.id.pedestrian_route_result) as ExpandableListView).visibility = View.GONE
                paneEnd.setTag("pedestrian_index_" + (i + 1).toString())
                stopContent.addView(paneEnd)
            }
        }

        // Plot each stop on the map. TD_STOP_TAG holds the same value as the tag
        // of the panel row that describes the stop.
        val overlayHolder = c.overlay as TypedHolder2?
        if (overlayHolder != null) {
            // The overlay holder supplies three parts: the panel as secondary, the detail state as
            // primary, and the shown candidate as tertiary.
            val panel = overlayHolder.secondary as SearchTransportPanel
            val resultView = card
            val tappedHolder = overlayHolder.primary as RouteDetailState
            val drawer = panel.resultDrawer
            val markerLayer = panel.markerLayer
            // The finished card is pushed onto the result drawer as a new level.
            drawer.addLevel(resultView)
            if (markerLayer != null) {
                // Markers from any earlier result are cleared before this route's stops are drawn.
                markerLayer.clear()
                val shownCandidate = overlayHolder.tertiary as RouteSearchResult
                // Placement is carried over from a segment's terminus to the next segment's origin.
                var placement = MarkerPlacement.PICK_LEFT_DROP_RIGHT
                // Markers are chosen by position. The first stop of leg 0 and the last stop of the
                // final leg get the start and end pins. Other leg ends get placed or drop markers.
                // Middle stops get green, blue or red colored markers.
                for (segIdx in 0..detail.legs.size - 1) {
                    val s = detail.legs[segIdx]
                    for (stopIdx in 0..s.size - 1) {
                        val p = s[stopIdx]
                        val pt = Point(p.longitude, p.latitude, SpatialReference(4326))
                        val tagId = p.title + p.stopSeq
                        if (stopIdx == 0) {
                            // segment origin: pin for the very first leg, placed marker otherwise.
                            if (segIdx == 0) {
                                markerLayer.addPinMarker(pt, p.title, markerLayer.startSymbol, 3)
                                    .attributes.put("TD_STOP_TAG", tagId)
                            } else {
                                // The origin of a later leg reuses the placement chosen at the
                                // previous leg's terminus, so both markers at a transfer point
                                // face the same way.
                                markerLayer.addPlacedMarker(
                                    pt,
                                    p.title,
                                    placement
                                ).attributes.put("TD_STOP_TAG", tagId)
                            }
                        } else if (stopIdx == s.size - 1) {
                            // segment terminus: pin only on the final segment,
                            // otherwise a drop marker whose placement depends on
                            // where the next segment's first stop lies.
                            if (segIdx == detail.legs.size - 1) {
                                markerLayer.addPinMarker(pt, p.title, markerLayer.endSymbol, 3)
                                    .attributes.put("TD_STOP_TAG", tagId)
                            } else {
                                val nextFirst = detail.legs[segIdx + 1][0]
                                // Example: a terminus at longitude 114.10 whose next leg starts at
                                // 114.20 gives PICK_RIGHT_DROP_LEFT. Equal longitudes give the
                                // same result, and a next leg further west gives
                                // PICK_LEFT_DROP_RIGHT.
                                placement = if (pt.x <= nextFirst.longitude)
                                    MarkerPlacement.PICK_RIGHT_DROP_LEFT
                                else
                                    MarkerPlacement.PICK_LEFT_DROP_RIGHT
                                markerLayer.addDropMarker(pt, p.title, placement)
                                    .attributes.put("TD_STOP_TAG", tagId)
                            }
                        } else if (segIdx == 0) {
                            markerLayer.addColorMarker(pt, p.title, MarkerColor.GREEN)
                                .attributes.put("TD_STOP_TAG", tagId)
                        } else if (segIdx == 1 && segIdx != shownCandidate.transports.size - 1) {
                            markerLayer.addColorMarker(pt, p.title, MarkerColor.BLUE)
                                .attributes.put("TD_STOP_TAG", tagId)
                        } else {
                            markerLayer.addColorMarker(pt, p.title, MarkerColor.RED)
                                .attributes.put("TD_STOP_TAG", tagId)
                        }
                    }
                }
            }
            val rootGraphics = markerLayer?.graphicsOverlay
            // This needs a marker layer. When markerLayer is null this assertion throws.
            val graphics = rootGraphics!!
            // The dispatcher from a previous result removes its overlay before a new one is stored
            // in pendingSearch.
            val oldPedestrianRouteLayer = panel.pendingSearch as FirebaseCrashlyticsBuilder?
            oldPedestrianRouteLayer?.removeOverlay()
            val mapHolder = panel.host!!

            // Give each view collected from the details scroll view a click listener.
            val scrollRoot = resultView.findViewById<View>(R.id.ptp_details_scroll_view) as ScrollView
            // The dispatcher holds the graphics overlay, scroll view, map holder, map view and
            // drawer. The row click handlers and the overlay handler registered below read them
            // back from it.
            val dispatcher = FirebaseCrashlyticsBuilder()
            dispatcher.first = graphics
            dispatcher.second = scrollRoot
            dispatcher.fourth = mapHolder
            val mapView = mapHolder.primary as MapView
            dispatcher.fifth = mapView
            dispatcher.third = drawer
            panel.pendingSearch = dispatcher
            // Each collected child is expected to carry a tag. child.tag.toString() is called on
            // it directly for logging and for the click lookup.
            val children = FirebaseCrashlyticsBuilder.collectTaggedViews(scrollRoot)
            for (j in children.indices) {
                val child = children[j]
                Log.d("TdGraphicsList", child.tag.toString())
                // (ActionClickListener kind 10, inlined: the map goes to the stop's marker, whose
                // TD_STOP_TAG is the row's tag, and the row is highlighted.)
                child.setOnClickListener { view ->
                    val stopTag = child.tag.toString()
                    // The lookup returns the first graphic whose TD_STOP_TAG equals the row tag.
                    // If two stops share a title and sequence number, the earlier marker wins.
                    // With no match, the click does nothing.
                    val graphic = (dispatcher.first as GraphicsOverlay).graphics.firstOrNull { it.attributes["TD_STOP_TAG"] == stopTag }
                    val geometry = graphic?.geometry
                    if (geometry != null) {
                        val routeMapView = dispatcher.fifth as MapView
                        // The zoom runs in a coroutine tied to the map view. It uses the drawer's
                        // visible height so the stop stays clear of the drawer.
                        ViewScopes.scopeOf(routeMapView).launch {
                            MapNavigation.zoomTo(geometry as Point, 8000.0, 0, (dispatcher.third as ResultDrawer).getVisibleHeightDp(), routeMapView)
                        }
                        // Earlier highlights are cleared before the tapped row is marked, so only
                        // one row stays highlighted.
                        dispatcher.clearScrollBackground()
                        dispatcher.markSelected(view)
                        AnalyticsTracker.track("Transport Route Search Result Details Table > Select a stop (#80BA6E53)")
                    }
                }
            }
            // Register a handler for the graphics overlay.
            val dispatcherMapHolder = dispatcher.fourth as TypedHolder2
            // The identify presenter in the map holder gets this overlay keyed to a handler built
            // from the dispatcher.
            val identifyPresenter = dispatcherMapHolder.secondary as IdentifyPresenter
            val key = dispatcher.first as GraphicsOverlay
            val handler = OverlayClickAction(dispatcher, 3)
            identifyPresenter.overlayHandlers.put(key, handler)

            // (LayerLoaderJob kind 0: the SearchTransportPanelTask that zooms to the stops just drawn.)
            ViewScopes.scopeOf(panel.mapView).launch(block = SearchTransportPanelTask(panel, null, 1))

            // Any pending overlay on the detail state is cleared before the new detail overlay is
            // built and stored below.
            tappedHolder.pendingOverlay = null
            val optionsPanel = resultView.findViewById<View>(R.id.public_transport_pedestrian_options_panel) as PedestrianPopupOptionsPanel
            optionsPanel.setVisibility(View.VISIBLE)
            val optionsState = overlayHolder.primary as RouteDetailState
            // A new RouteDetailState that wraps the current holder, card, detail and panel handles
            // option choices from the pedestrian options panel.
            optionsPanel.setOnOptionListener(
                RouteDetailState(overlayHolder, resultView, detail, panel, optionsState, 11.toByte())
            )

            // The start and end holders store the name as primary, the latitude as secondary and
            // the longitude as tertiary. Both must be set, or the assertions throw.
            val startX = panel.startPoint!!
            val startLng = startX.tertiary as Double
            val startLat = startX.secondary as Double
            val startPoint = panel.toWgs84Point(startLng, startLat)
            val endX = panel.endPoint!!
            val endLng = endX.tertiary as Double
            val endLat = endX.secondary as Double
            val viewpoint = panel.toWgs84Point(endLng, endLat)
            val startName = startX.primary as String?
            val endName = endX.primary as String?
            val mapWrapper = overlayHolder.createMapView(resultView, detail, startPoint, startName, viewpoint, endName)
            // Segments are built before the wrapper is stored as the detail overlay, so the stored
            // overlay is already populated.
            mapWrapper.buildSegments()
            tappedHolder.detailOverlay = mapWrapper
            val listener = DrawerListener(panel, tappedHolder)
            // The drawer listener is registered under a fixed string key together with the panel
            // and the detail state.
            drawer.callbacks.put("td detail result drawer listener", listener)
        }
    }
}

/*
 * Turns the map features picked at a tap into facility search results and hands them to the result
 * drawer. addFeature is called once for each identified GeoElement. It files a copy of the
 * element's attributes, plus an X/Y location, under a layer type in featuresByType. loadFacilities
 * then walks each group and turns every attribute map into a FacilityVo through a per-type branch,
 * or batches transport rows into route results. It translates Chinese text when the language is
 * "sc" and passes the results to the drawer through a SearchResultHandler. featuresByType is the
 * only state the two share, and loadFacilities reads it without clearing it.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import hk.gov.teldavia.mymaphk.vo.FacilityVo.Companion.getField
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.math.BigDecimal
import java.util.LinkedHashMap

/**
 * source must hold a MapView as its primary value, because the next line casts it and would throw
 * otherwise.
 */
class SearchResultLoader(val source: TypedHolder2, val drawer: ResultDrawer, val layerSet: ColorMatrices, val groupLayer: GroupLayer) {
    val mapView: MapView = source.primary as MapView
    /**
     * The MapView's context must be an Activity, or this cast throws while the loader is being
     * built.
     */
    val tracker = AnalyticsTracker(mapView.getContext(), mapView.getContext() as Activity)
    /**
     * Maps a layer type to the attribute maps gathered for it. Being a HashMap, the order in which
     * loadFacilities visits the types is unspecified.
     */
    var featuresByType: MutableMap<String, MutableList<MutableMap<String, Any?>>> = HashMap()

    companion object {
        // @JvmField exposes the list as a plain static field to Java callers, without a getter.
        @JvmField
        val specialTypes: List<String> = listOf("PBG", "DM", "NSA")
    }

    /**
     * Records one feature under type and gives it X/Y values in the map's coordinates. The
     * location comes from the point itself, from the spot on the geometry nearest to clickPoint,
     * or from the centre of the geometry's extent.
     */
    fun addFeature(element: GeoElement, type: String, clickPoint: Point) {
        val fieldMap = element.attributes
        // The HashMap constructor copies the entries, so the X and Y keys added below do not
        // change the element's own attribute map.
        val validMap = HashMap<String, Any?>(fieldMap)

        val geometry = element.geometry
        if (geometry is Point) {
            validMap["X"] = geometry.x
            validMap["Y"] = geometry.y
        } else if (type in arrayOf("DM", "NSA", "PBG", "CYC_T", "TRAIL")) {
            // Line and area features of these types use the vertex nearest to the tap
            val nearCoord = GeometryEngine.nearestCoordinate(geometry!!, clickPoint)!!
            // The !! operators throw if the geometry is null or nearestCoordinate returns null, so
            // features of these types must carry a geometry.
            val point = nearCoord.coordinate
            validMap["X"] = point.x
            validMap["Y"] = point.y
        } else {
            // Any other shape uses its extent centre. For example, an extent spanning x 100 to 200
            // and y 50 to 150 gives X=150, Y=100. A null geometry throws here.
            validMap["X"] = geometry!!.extent.center.x
            validMap["Y"] = geometry.extent.center.y
        }

        // The first feature of a type creates the list, and later ones append to it, keeping their
        // arrival order within the type.
        val list = featuresByType[type]
        if (list == null) {
            featuresByType[type] = mutableListOf(validMap)
        } else {
            list.add(validMap)
        }
    }

    /**
     * Builds results only from what addFeature stored. With nothing stored it returns at once and
     * the drawer is not touched.
     */
    suspend fun loadFacilities() {
        if (featuresByType.isEmpty()) return;
        // A HashSet, so results that compare equal are kept once, and iteration order (including
        // first() below) follows hashing rather than insertion.
        val extraData = HashSet<SearchResult>()
        val ctx = QueryContext(mapView, tracker)
        val mapCtx = mapView.getContext()

        for ((type, features) in featuresByType) {
            Log.d("SearchResultLoader", type)
            // Transport rows are collected here and converted together after the loop, rather than
            // one by one.
            val routes: MutableList<MutableMap<String, Any?>> = ArrayList()

            for (attrs in features) {
                // These transport types skip the per-row branch entirely. Their rows go only to
                // the batch route conversion below.
                if (listOf("BUS", "GMB", "TRAM", "FERRY", "PTRAM").contains(type)) {
                    routes.add(attrs)
                    continue
                }

                // A null result means the row is left out. Branches return null for rows they
                // cannot use, or for types that produce no facility entry.
                val resultItem: FacilityVo? = when (type) {
                    "BOUNDARY_CTRL_POINTS" -> {
                        val helper = LocaleAwareMenuHelper(ctx.mapView.getContext())
                        // A missing X or Y becomes "0", and text that BigDecimal cannot parse
                        // becomes zero through runCatching. This branch therefore never fails on
                        // coordinates, unlike the branches below that call BigDecimal directly.
                        val xText = attrs["X"]?.toString() ?: "0"
                        val yText = attrs["Y"]?.toString() ?: "0"
                        val vo = FacilityVo(
                            (attrs["ENAME"] as? String) ?: "",
                            (attrs["CNAME"] as? String) ?: "",
                            (attrs.get("EADDRESS") as? String) ?: "",
                            (attrs.get("CADDRESS") as? String) ?: "",
                            runCatching { BigDecimal(xText) }.getOrDefault(BigDecimal.ZERO),
                            runCatching { BigDecimal(yText) }.getOrDefault(BigDecimal.ZERO),
                            "BOUNDARY_CTRL_POINTS",
                            (attrs.get("FACI_ID") as? String) ?: ""
                        )
                        // Both language slots get their own result from buildArrivalInfo over the
                        // same attributes.
                        vo.eextrainfo = helper.buildArrivalInfo(attrs)
                        vo.cextrainfo = helper.buildArrivalInfo(attrs)
                        vo
                    }
                    "DM" -> FacilityVo.convertDmInfo(attrs, mapCtx)
                    "3DP" -> FacilityVo.convert3dpInfo(attrs, ctx.mapView.spatialReference.value, mapCtx)
                    "GPS" -> FacilityVo.convertGpsInfo(attrs, mapCtx)
                    "NSA" -> FacilityVo.convertNsaInfo(attrs, mapCtx)
                    "OSP" -> FacilityVo.convertTdOspNewInfo(attrs, mapCtx)
                    "OVT" -> FacilityVo.convertOvtInfo(attrs, mapCtx)
                    "PBG" -> FacilityVo.convertPbgInfo(attrs, mapCtx)
                    "OFFSP" -> FacilityVo.convertTdOffspInfo(attrs, mapCtx)
                    "TRAIL" -> FacilityVo.convertTrailInfo(attrs, mapCtx)
                    "UAV" -> {
                        // The casts and BigDecimal calls throw if CAPTION_EN or CAPTION_TC is not
                        // a String, or if X or Y is not numeric text, so a malformed UAV row
                        // aborts the whole load.
                        val vo = FacilityVo(
                            attrs["CAPTION_EN"] as String,
                            attrs["CAPTION_TC"] as String,
                            attrs["ACTION_TYPE_EN"].getField(),
                            attrs["ACTION_TYPE_TC"].getField(),
                            BigDecimal(attrs["X"].toString()),
                            BigDecimal(attrs["Y"].toString()),
                            "UAV",
                            attrs["FACI_ID"].toString()
                        )

                        // extraraw and extramap are filled in step by setMapField and become the
                        // English and Chinese detail maps at the end.
                        val extraraw = LinkedHashMap<String, String?>()
                        val extramap = LinkedHashMap<String, String?>()
                        val hk80Northing = vo.y.toDouble()
                        val hk80Easting = vo.x.toDouble()
                        // X is taken as easting and Y as northing in the spatial reference with
                        // WKID 2326.
                        val hk80 = Point(hk80Easting, hk80Northing, SpatialReference(2326))
                        // Projects the point to WGS84 (WKID 4326). The cast throws if
                        // projectOrNull returns null.
                        val wgs84 = GeometryEngine.projectOrNull(hk80, SpatialReference(4326)) as Point
                        val latlon =
                            CoordinateFormatter.formatLatLon(wgs84.extent.center.y, wgs84.extent.center.x, 0)

                        var startTime = DateFormats.dateTime.format(attrs["START_TIME"])
                        // End time is START_TIME plus DURATION, both cast to Long, so either field
                        // missing or of another type throws. For example, a start of 1000 and a
                        // duration of 600 give 1600 before formatting.
                        var endTime =
                            DateFormats.dateTime.format((attrs["START_TIME"] as Long) + (attrs["DURATION"] as Long))

                        // BUFFER_DISTANCE is optional. Only a positive number produces a detail
                        // row.
                        var buffer = attrs["BUFFER_DISTANCE"]
                        var bufferVal = ""
                        if (buffer is Number) {
                            Log.d("SearchResultLoader", buffer.toString())
                            // The value is divided by 1000 and shown as a Double string, so 500
                            // gives "0.5". Zero or a negative value gives "" and is skipped
                            // further down.
                            bufferVal = if (buffer.toDouble() > 0) {
                                (buffer.toDouble() / 1000).toString()
                            } else {
                                ""
                            }
                        } else {
                            // A non-number, including a missing value, is only logged, and
                            // bufferVal stays empty.
                            Log.w("SearchResultLoader", buffer.toString())
                        }

                        FacilityVo.setMapField(mapCtx, extraraw, extramap, R.string.uav_start_time, startTime)
                        FacilityVo.setMapField(mapCtx, extraraw, extramap, R.string.uav_end_time, endTime)
                        // formatLatLon is called with y then x, and its result is read as latitude
                        // at index 0 and longitude at index 1.
                        FacilityVo.setMapField(mapCtx, extraraw, extramap, R.string.uav_latitude, latlon[0])
                        FacilityVo.setMapField(mapCtx, extraraw, extramap, R.string.uav_longitude, latlon[1])
                        // Northing and easting are shown as the original grid values rounded to
                        // whole numbers, so 815432.6 shows as 815433.
                        FacilityVo.setMapField(
                            mapCtx,
                            extraraw,
                            extramap,
                            R.string.uav_northing,
                            Math.round(hk80Northing).toString()
                        )
                        FacilityVo.setMapField(
                            mapCtx,
                            extraraw,
                            extramap,
                            R.string.uav_easting,
                            Math.round(hk80Easting).toString()
                        )
                        FacilityVo.setMapField(
                            mapCtx,
                            extraraw,
                            extramap,
                            R.string.uav_flying_height,
                            attrs["FLYING_HEIGHT"].getField()
                        )
                        // The buffer row is added only when the branch above produced a positive
                        // distance, and it is always placed last.
                        if (!bufferVal.isBlank()) {
                            FacilityVo.setMapField(
                                mapCtx,
                                extraraw,
                                extramap,
                                R.string.uav_buffer_distance,
                                bufferVal
                            )
                        }

                        vo.eextrainfo = extraraw
                        vo.cextrainfo = extramap
                        vo
                    }

                    "CYC_T" -> FacilityVo(
                        attrs["ENAME"] as String,
                        attrs["CNAME"] as String,
                        null,
                        null,
                        BigDecimal(attrs["X"].toString()),
                        BigDecimal(attrs["Y"].toString()),
                        type,
                        null
                    )

                    "MERIDIAN" -> {
                        // The type is read from FACI_TYPE or else faci_type, and this path is
                        // taken only when BitUtils.clean returns non-null for it.
                        if (BitUtils.clean((attrs["FACI_TYPE"] ?: attrs["faci_type"]) as? String) != null) {
                            var addressEn = attrs["EADDRESS"] as String?
                            var addressTc = attrs["CADDRESS"] as String?
                            var nameEn = attrs["ENAME"] as String?
                            var nameTc = attrs["CNAME"] as String?
                            val faciId = attrs["FACI_ID"] as String?
                            if (faciId != null)
                                // Without FACI_ID this path yields null and the row is dropped.
                                // Each name falls back to the other language's name when its own
                                // cleans to null.
                                FacilityVo(
                                    (BitUtils.clean(nameEn) ?: BitUtils.clean(nameTc)),
                                    (BitUtils.clean(nameTc) ?: BitUtils.clean(nameEn)),
                                    BitUtils.clean(addressEn),
                                    BitUtils.clean(addressTc),
                                    BigDecimal(attrs["X"].toString()),
                                    BigDecimal(attrs["Y"].toString()),
                                    BitUtils.clean((attrs["FACI_TYPE"] ?: attrs["faci_type"]) as? String),
                                    faciId
                                ) else null
                        } else {
                            // With no facility type, an id is still made: FACI_ID, else OBJECTID,
                            // else "X_Y". For example, X=835000.5 and Y=815000.25 give
                            // "835000.5_815000.25".
                            val nameEn = attrs["ENAME"] as String?
                            val nameTc = attrs["CNAME"] as String?
                            FacilityVo(
                                (BitUtils.clean(nameEn) ?: BitUtils.clean(nameTc)),
                                (BitUtils.clean(nameTc) ?: BitUtils.clean(nameEn)),
                                null,
                                null,
                                BigDecimal(attrs["X"].toString()),
                                BigDecimal(attrs["Y"].toString()),
                                "MERIDIAN",
                                (attrs["FACI_ID"] as String?)
                                    ?: attrs["OBJECTID"]?.toString()
                                    ?: "${attrs["X"]}_${attrs["Y"]}"
                            )
                        }
                    }

                    "AE_WAITING_TIME" -> {
                        // The current language decides which set of EXTRA_ fields is read. The
                        // resulting map serves both language slots.
                        val isEnLanguage = "en" == LocaleUtils.getLanguage(mapCtx)
                        val details = LinkedHashMap<String, String>()
                        val vo = FacilityVo(
                            attrs["ENAME"] as String,
                            attrs["CNAME"] as String,
                            attrs["EADDRESS"] as String,
                            attrs["CADDRESS"] as String,
                            BigDecimal(attrs["X"].toString()),
                            BigDecimal(attrs["Y"].toString()),
                            "AE_WAITING_TIME",
                            attrs["FACI_ID"] as String
                        )
                        val lang = if (isEnLanguage) "EN" else "TC"
                        // For example, the English locale gives "EXTRA_EN", so category C1 reads
                        // EXTRA_EN_T1 and EXTRA_EN_T1_MANAGE_CASE. Any other locale reads the
                        // EXTRA_TC fields.
                        val fieldPrefix = "EXTRA_" + lang
                        // A missing AE_CATEGORY throws on the cast. An unknown category adds no
                        // category rows, leaving only the update-time row below.
                        when (attrs["AE_CATEGORY"] as String) {
                            "C1" -> {
                                details[mapCtx.getString(R.string.ae_wait_time_cat)] =
                                    mapCtx.getString(R.string.ae_wait_time_cat_1)
                                details[mapCtx.getString(R.string.ae_wait_time_t1_waiting_time)] =
                                    attrs[fieldPrefix + "_T1"] as String
                                var t1Mc = attrs["${fieldPrefix}_T1_MANAGE_CASE"] as String
                                // Only "Y" and "N" are replaced with the localized yes and no. Any
                                // other value is shown as it came.
                                if (t1Mc == "Y") t1Mc = mapCtx.getString(R.string.ae_wait_time_yes)
                                else if (t1Mc == "N") t1Mc = mapCtx.getString(R.string.ae_wait_time_no)
                                details[mapCtx.getString(R.string.ae_wait_time_t1_manage_case)] = t1Mc
                            }

                            "C2" -> {
                                details[mapCtx.getString(R.string.ae_wait_time_cat)] =
                                    mapCtx.getString(R.string.ae_wait_time_cat_2)
                                details[mapCtx.getString(R.string.ae_wait_time_t2_waiting_time)] =
                                    attrs[fieldPrefix + "_T2"] as String
                                var t2Mc = attrs["${fieldPrefix}_T2_MANAGE_CASE"] as String
                                if (t2Mc == "Y") t2Mc = mapCtx.getString(R.string.ae_wait_time_yes)
                                else if (t2Mc == "N") t2Mc = mapCtx.getString(R.string.ae_wait_time_no)
                                details[mapCtx.getString(R.string.ae_wait_time_t2_manage_case)] = t2Mc
                            }

                            "C3" -> {
                                details[mapCtx.getString(R.string.ae_wait_time_cat)] =
                                    mapCtx.getString(R.string.ae_wait_time_cat_3)
                                details[mapCtx.getString(R.string.ae_wait_time_t3_p50)] =
                                    attrs[fieldPrefix + "_T3_P50"] as String
                                details[mapCtx.getString(R.string.ae_wait_time_t3_p95)] =
                                    attrs[fieldPrefix + "_T3_P95"] as String
                            }

                            "C4_5" -> {
                                details[mapCtx.getString(R.string.ae_wait_time_cat)] =
                                    mapCtx.getString(R.string.ae_wait_time_cat_4_5)
                                details[mapCtx.getString(R.string.ae_wait_time_t4_5_p50)] =
                                    attrs[fieldPrefix + "_T45_P50"] as String
                                details[mapCtx.getString(R.string.ae_wait_time_t4_5_p95)] =
                                    attrs[fieldPrefix + "_T45_P95"] as String
                            }
                        }
                        // The update time is always added last, after the category rows, because
                        // the LinkedHashMap keeps insertion order for display.
                        details[mapCtx.getString(R.string.ae_wait_time_update_time)] =
                            attrs["${fieldPrefix}_UPDATE_TIME"] as String
                        vo.eextrainfo = details
                        vo.cextrainfo = details
                        vo
                    }

                    "FH", "LP" -> {
                        // Only fire hydrants are tracked. LP rows go straight to building the
                        // result.
                        if (type == "FH") {
                            AnalyticsTracker.track("Map > Facility Layer \"Fire Hydrant\" > Tap fire hydrant location (#4CF5B3D8)")
                        }

                        // The display name comes from the layer type, not the attributes. When
                        // UTILITYNUMBER is present it is joined on with ": ".
                        var nameEn = CommonUtils2.getFacilityName(mapCtx, type)
                        if (attrs["UTILITYNUMBER"] != null) {
                            nameEn = StringTemplates.join(nameEn, ": ", attrs["UTILITYNUMBER"] as String)
                        }

                        // The same name fills both the English and Chinese slots, and no id is
                        // set.
                        val vo = FacilityVo(
                            nameEn, nameEn,
                            null,
                            null,
                            BigDecimal(attrs["X"].toString()),
                            BigDecimal(attrs["Y"].toString()),
                            type,
                            null
                        )
                        vo
                    }

                    "GEOD_BENCHMARK_POINT", "GEOD_TRAV_POINT", "GEOD_TRIG_POINT" -> {
                        AnalyticsTracker.track("Map of Hong Kong > Geodetic Survey Information > Identified on Map (#AECA3613)")
                        // All three geodetic point types share one converter, which is given the
                        // type to tell them apart.
                        FacilityVo.convertGeodeticInfo(attrs, type, mapCtx)
                    }

                    "OLD_AERIALPHOTOS", "OLD_PHOTOS" -> {
                        val addressEn = attrs["EADDRESS"] as String?
                        val addressTc = attrs["CADDRESS"] as String?
                        val nameEn = attrs["ENAME"] as String?
                        val nameTc = attrs["CNAME"] as String?
                        val faciId = attrs["FACI_ID"] as String?
                        val thumbPath = attrs["THUMBPATH"] as String?
                        if (faciId != null) {
                            // The literal text "null", in any case, counts as missing. A missing
                            // name falls back to the other language, and a missing address stays
                            // null.
                            val vo = FacilityVo(
                                if (nameEn != null && !"null".equals(nameEn, ignoreCase = true)) nameEn else nameTc,
                                if (nameTc != null && !"null".equals(nameTc, ignoreCase = true)) nameTc else nameEn,
                                if (addressEn != null && !"null".equals(addressEn, ignoreCase = true)) addressEn else null,
                                if (addressTc != null && !"null".equals(addressTc, ignoreCase = true)) addressTc else null,
                                BigDecimal(attrs["X"].toString()),
                                BigDecimal(attrs["Y"].toString()),
                                attrs["FACI_TYPE"] as String?,
                                faciId
                            )
                            if (thumbPath != null) {
                                // thumbPath is appended directly to the fixed prefix with no
                                // separator added, so "/a/b.jpg" becomes "/GPSPhotoMapf/a/b.jpg".
                                vo.photos = listOf("/GPSPhotoMapf$thumbPath")
                            }
                            vo
                        } else null
                    }

                    "TD_CYCTRACK_ARC",
                    "MOBILE",
                    "GEOD_TRAV_ARC",
                    "TDCYCT",
                    "GEOD_TRIG_MAIN_ARC",
                    "GEOD_TRIG_MINOR_ARC",
                    "TD_CYCPARKSPACE_POINT",
                    "EH",
                    "BUS",
                    "GMB",
                    "TRAM",
                    "FERRY",
                    "PTRAM",
                    "TD_CYCRAMP_ARC" -> null

                    else -> {
                        // Other layers carry the common facility attributes; the literal "null" counts as missing
                        val addressEn = attrs["EADDRESS"] as String?
                        val addressTc = attrs["CADDRESS"] as String?
                        val nameEn = attrs["ENAME"] as String?
                        val nameTc = attrs["CNAME"] as String?
                        val faciId = attrs["FACI_ID"] as String?
                        if (faciId != null) {
                            FacilityVo(
                                if (nameEn != null && !"null".equals(nameEn, ignoreCase = true)) nameEn else nameTc,
                                if (nameTc != null && !"null".equals(nameTc, ignoreCase = true)) nameTc else nameEn,
                                if (addressEn != null && !"null".equals(addressEn, ignoreCase = true)) addressEn else null,
                                if (addressTc != null && !"null".equals(addressTc, ignoreCase = true)) addressTc else null,
                                BigDecimal(attrs["X"].toString()),
                                BigDecimal(attrs["Y"].toString()),
                                attrs["FACI_TYPE"] as String?,
                                faciId
                            )
                        } else null
                    }
                }

                resultItem?.let {
                    extraData.add(it)
                }
            }

            // Each transport type's rows are converted in one call. BUS has its own converter, and
            // the other transport types share the general one.
            if (routes.isNotEmpty()) {
                var routeData = if (type == "BUS") FacilityVo.convertTdBusRouteInfo(routes, type, mapView.getContext()) else {
                    FacilityVo.convertTdRouteInfo(routes, type, mapView.getContext())
                }
                extraData.addAll(routeData)
            }
        }

        if (extraData.size > 0) {
            // Conversion to Simplified Chinese runs only when the app language is "sc", and only
            // on FacilityVo results.
            if ("sc" == LocaleUtils.getLanguage(mapCtx)) {
                for (searchResult in extraData) {
                    if (searchResult is FacilityVo) {
                        val item = searchResult as FacilityVo
                        val context = mapCtx

                        if ("sc" == LocaleUtils.getLanguage(context)) {

                            val caddress = item.caddress
                            // A null Chinese address or name becomes an empty string rather than
                            // staying null.
                            item.caddress = if (caddress != null) TextTranslator.translate(context, caddress) else ""
                            val cname = item.cname
                            item.cname = if (cname != null) TextTranslator.translate(context, cname) else ""

                            // A null otherCname becomes an empty list, so the field is never left
                            // null after this pass.
                            val translatedList =
                                if (item.otherCname != null) item.otherCname!!.map {
                                    TextTranslator.translate(context, it)
                                }.toMutableList()
                                else ArrayList<String>()
                            item.otherCname = translatedList
                        }

                    }
                }
            }

            // The handler gets this loader, the source holder and the drawer, so opening a result
            // can reach back to the map.
            val callback = SearchResultHandler(this, source, drawer, 2.toByte())
            // Because extraData is a HashSet, first() is whichever result hashing puts first.
            // Auto-opening a single result is turned off when that result is a PBG facility.
            if (extraData.first().type == "PBG") {
                callback.autoOpenSingle = false
            }
            // The results go on the map as pins: a row's tap finds its pin there and opens the
            // facility (as written they were only listed, and no row's tap reached its detail).
            callback.mode = ResultMode.ADD

            // The results are copied into a new list, so later changes to extraData do not reach
            // the drawer.
            drawer.close(ResultCallback(callback, ArrayList(extraData), this))
        }
    }
}

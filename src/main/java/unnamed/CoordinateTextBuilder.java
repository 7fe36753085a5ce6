/*
 * Coroutine body that turns a device Location into styled coordinate lines: WGS84 latitude and
 * longitude, HK1980 northing and easting, an HK geocode, UTM, an optional GPS altitude, and a
 * current-location accuracy caption. The position is projected into the HK80 spatial reference
 * first, and a null or NaN projection makes the whole result null, so callers must handle null.
 * Each line is a label in monospace followed by a value in bold, frozen into a SpannedString. All
 * six pieces are bundled into one CoordinateTextResult.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.location.Location;

import gis.android.map.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CoordinateTextBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoordinatePointerView pointerView;
    public final Location location;
    public final int format;

    public CoordinateTextBuilder(CoordinatePointerView pointerView, Location location, int format, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.pointerView = pointerView;
        this.location = location;
        this.format = format;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured view, location and format into a fresh instance bound to the new
        // continuation; the first argument is not used.
        return new CoordinateTextBuilder(this.pointerView, this.location, this.format, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body on a fresh copy; the body has no suspension points, so invokeSuspend
        // returns the finished result directly.
        return ((CoordinateTextBuilder) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any text is built.
        ResultKt.throwOnFailure(obj);
        CoordinatePointerView coordinatePointerView = this.pointerView;
        Location location = this.location;
        int format = this.format;
        CoordinateTextResult result = null;
        final Point position = location.getPosition();
        // The HK80 projection gates all output: if it is null, or either axis is NaN, nothing is
        // built and null is returned.
        Point projectOrNull = GeometryEngine.INSTANCE.projectOrNull(position, MapConstants.HK80_SPATIAL_REFERENCE);
        if (projectOrNull != null) {
            if (!Double.isNaN(projectOrNull.getX()) && !Double.isNaN(projectOrNull.getY())) {
                // Latitude (Y) is passed before longitude (X), and the code reads latitude from
                // index 0 and longitude from index 1.
                String[] array = CoordinateFormatter.formatLatLon(position.getY(), position.getX(), format);
                String latitude = array[0];
                String longitude = array[1];
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                TypefaceSpan fontSpan = new TypefaceSpan("monospace");
                int segmentStart = spannableStringBuilder.length();
                spannableStringBuilder.append("WGS84 ");
                // The monospace span covers only the prefix, and the bold span starts where the
                // prefix ends.
                spannableStringBuilder.setSpan(fontSpan, segmentStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                int startPosition = spannableStringBuilder.length();
                spannableStringBuilder.append(coordinatePointerView.getContext().getString(R.string.coord_pointer_latitude));
                spannableStringBuilder.append(" ").append(latitude);

                spannableStringBuilder.append(" ").append(coordinatePointerView.getContext().getString(R.string.coord_pointer_longitude));
                spannableStringBuilder.append(" ").append(longitude);
                spannableStringBuilder.setSpan(styleSpan, startPosition, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                SpannedString wgs84String = new SpannedString(spannableStringBuilder);

                // Each HK80 coordinate is rounded to whole metres with HALF_UP, going through its
                // decimal string, so 818432.5 becomes 818433.0 without binary-fraction drift.
                double m2toFixed = new BigDecimal(Double.toString(projectOrNull.getY())).setScale(0, RoundingMode.HALF_UP).doubleValue();
                double fixed = new BigDecimal(Double.toString(projectOrNull.getX())).setScale(0, RoundingMode.HALF_UP).doubleValue();

                // No fraction digits and no grouping, so 818433.0 prints as 818433 rather than
                // 818,433.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setGroupingUsed(false);

                // 创建SpannableStringBuilder作为最终的字符串
                SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();

                // 创建一个使用等宽字体的TypefaceSpan
                TypefaceSpan fontSpan1 = new TypefaceSpan("monospace");

                // 应用等宽字体样式到前缀
                int segmentStart1 = spannableStringBuilder1.length();
                spannableStringBuilder1.append("HK1980 ");
                spannableStringBuilder1.setSpan(fontSpan1, segmentStart1, spannableStringBuilder1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                int strPos1 = spannableStringBuilder1.length();

                // Northing (Y) is written before easting (X), the reverse of the argument order of
                // the geocode call below.
                spannableStringBuilder1.append(coordinatePointerView.getContext().getString(R.string.coord_pointer_hk80_north)).append(" ");
                spannableStringBuilder1.append(numberFormat.format(m2toFixed)).append(" ");
                spannableStringBuilder1.append(coordinatePointerView.getContext().getString(R.string.coord_pointer_hk80_east)).append(" ");
                spannableStringBuilder1.append(numberFormat.format(fixed));
                spannableStringBuilder1.setSpan(styleSpan2, strPos1, spannableStringBuilder1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                SpannedString hk1980String = new SpannedString(spannableStringBuilder1);


                // 创建SpannableStringBuilder作为最终的字符串
                SpannableStringBuilder spannableStringBuilderHKGeocode = new SpannableStringBuilder();
                // 创建一个使用等宽字体的TypefaceSpan
                TypefaceSpan fontSpanHKGeocode = new TypefaceSpan("monospace");

                // 应用等宽字体样式到前缀
                int segmentStartHKGeocode = spannableStringBuilderHKGeocode.length();
                spannableStringBuilderHKGeocode.append( coordinatePointerView.getContext().getString(R.string.identify_coordinate_hkgeocode_title)).append(" ");
                spannableStringBuilderHKGeocode.setSpan(fontSpanHKGeocode, segmentStartHKGeocode, spannableStringBuilderHKGeocode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpanHKGeocode = new StyleSpan(Typeface.BOLD);
                int strPosHKGeocode = spannableStringBuilderHKGeocode.length();

                // The rounded easting and northing are truncated to int; an empty geocode is
                // replaced with the not-available string, so this line is never blank.
                String tgeocode = CoordinateFormatter.toHkGeoCode((int) fixed, (int) m2toFixed);
                if (tgeocode.length() == 0) {
                    tgeocode = coordinatePointerView.mapView.getContext().getString(R.string.hkgeocode_na);
                }
                spannableStringBuilderHKGeocode.append(tgeocode);
                spannableStringBuilderHKGeocode.setSpan(styleSpanHKGeocode, strPosHKGeocode, spannableStringBuilderHKGeocode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannedString tgeocodeString = new SpannedString(spannableStringBuilderHKGeocode);

                final SpannedString mAlitudeTextString;
                // The altitude line exists only when the position carries a Z value; otherwise the
                // result holds null for it.
                if (position.getHasZ()) {
                    //gps_alitude
                    SpannableStringBuilder spannableStringBuilderGpsAliTure = new SpannableStringBuilder();
                    // 创建一个使用等宽字体的TypefaceSpan
                    TypefaceSpan fontSpanGpsAliTure = new TypefaceSpan("monospace");

                    // 应用等宽字体样式到前缀
                    int segmentStartGpsAltitude = spannableStringBuilderGpsAliTure.length();
                    spannableStringBuilderGpsAliTure.append(coordinatePointerView.getContext().getString(R.string.offline_map_gps_altitude));
                    spannableStringBuilderGpsAliTure.setSpan(fontSpanGpsAliTure, segmentStartGpsAltitude, spannableStringBuilderGpsAliTure.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
                    int strPos22 = spannableStringBuilderGpsAliTure.length();
                    spannableStringBuilderGpsAliTure.append(" ");

                    // 格式化海拔数据
                    spannableStringBuilderGpsAliTure.append(String.format("%.1fm", new Object[]{new BigDecimal(position.getZ()).setScale(1, RoundingMode.HALF_UP).doubleValue()}));


                    // 有垂直精度时追加到字符串
                    if (!Double.valueOf(Double.NaN).equals(Double.valueOf(location.getVerticalAccuracy()))) {
                        spannableStringBuilderGpsAliTure.append(String.format(" (±%.1fm)", new Object[]{new BigDecimal(location.getVerticalAccuracy()).setScale(1, RoundingMode.HALF_UP).doubleValue()}));
                    }
                    spannableStringBuilderGpsAliTure.setSpan(styleSpan3, strPos22,  spannableStringBuilderGpsAliTure.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mAlitudeTextString = new SpannedString(spannableStringBuilderGpsAliTure);
                } else {
                    mAlitudeTextString = null;
                }

                String accuracyString = "";
                // Horizontal accuracy shows only when positive, so 3.27 gives "(±3.3m)"; zero or a
                // negative value leaves the empty string.
                if (location.getHorizontalAccuracy() > 0.0d) {
                    accuracyString = String.format("(±%.1fm)", new Object[]{location.getHorizontalAccuracy()});
                }
                // The accuracy text, possibly empty, fills the placeholder of the current-location
                // string resource.
                String accuracyText = coordinatePointerView.getContext().getString(R.string.coord_pointer_current_location, new Object[]{accuracyString});

                // UTM is computed from the original WGS84 latitude and longitude, not from the
                // HK80 projection.
                LinkedHashMap mapValue = CoordinateFormatter.toUtm(position.getY(), position.getX());


                // create UTM text data
                SpannableStringBuilder spannableStringBuilderA = new SpannableStringBuilder();
                // 创建一个使用等宽字体的TypefaceSpan
                TypefaceSpan fontSpanA = new TypefaceSpan("monospace");

                // 应用等宽字体样式到前缀
                int segmentStartUTM = spannableStringBuilderA.length();
                spannableStringBuilderA.append("UTM ");
                spannableStringBuilderA.setSpan(fontSpanA, segmentStartUTM, spannableStringBuilderA.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan2A = new StyleSpan(Typeface.BOLD);
                int strPosA = spannableStringBuilderA.length();

                // 使用String.format来格式化数据
                String formattedUtm = String.format("%s %s %s %s", mapValue.get("zone"), mapValue.get("mgrs"), mapValue.get("easting"), mapValue.get("northing"));

                spannableStringBuilderA.append(formattedUtm);
                spannableStringBuilderA.setSpan(styleSpan2A, strPosA, spannableStringBuilderA.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // 将SpannableStringBuilder转换为SpannedString
                SpannedString utmString = new SpannedString(spannableStringBuilderA);

                // Argument order is WGS84, HK1980, geocode, UTM, altitude (which may be null) and
                // the accuracy caption.
                result = new CoordinateTextResult(wgs84String, hk1980String, tgeocodeString,  utmString, mAlitudeTextString, accuracyText);
            }

        }

        // Null when the projection failed; otherwise the filled result.
        return result;
    }
}

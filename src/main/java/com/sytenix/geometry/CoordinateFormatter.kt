package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCoordinateFormatter

/**
 * A collection of methods that convert geographic coordinates to and from various
 * well-known formats.
 */
public object CoordinateFormatter {
    /**
     * Converts a GARS grid reference cell to geographic coordinates (latitude and longitude)
     * using the given [SpatialReference] and [GarsConversionMode].
     *
     * @param coordinates The GARS grid reference.
     * @param spatialReference The SpatialReference for the resulting geographic coordinates.
     * @param garsConversionMode The conversion mode to use when converting using GARS format.
     * @return A point containing the resulting geographic coordinates, or null if the conversion fails.
     */
    public fun fromGarsOrNull(coordinates: String, spatialReference: SpatialReference?, garsConversionMode: GarsConversionMode): Point? =
        try {
            // The !! turns a null from the core call or from Point.Factory into a
            // NullPointerException, and the catch maps that to null. A thrown failure and a null
            // result therefore reach the caller the same way. A null spatialReference is passed on
            // as a null core reference rather than rejected here.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromGARS(coordinates, spatialReference?.coreSpatialReference, garsConversionMode.coreGarsConversionMode))!!
        } catch (e: Throwable) {
            // Throwable is caught, so errors as well as exceptions end here. The cause is dropped,
            // and callers see only null.
            null
        }

    /**
     * Converts a Global Georeferencing coordinate string to its equivalent
     * geographic coordinates (latitude and longitude) using the given [SpatialReference].
     *
     * @param coordinates The Global Georeferencing coordinate string.
     * @param spatialReference The SpatialReference for the resulting geographic coordinates.
     * @return A point containing the resulting geographic coordinates, or null if the conversion fails.
     */
    public fun fromGeoRefOrNull(coordinates: String, spatialReference: SpatialReference?): Point? =
        try {
            // This uses the same pattern as fromGarsOrNull: !! makes a null core result throw, so
            // the catch returns null.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromGeoRef(coordinates, spatialReference?.coreSpatialReference))!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts textual geographic coordinates (latitude and longitude) in the same
     * format as produced by [CoordinateFormatter.toLatitudeLongitudeOrNull]
     * to geographic coordinates (latitude and longitude) using the given
     * [SpatialReference].
     *
     * @param coordinates The latitude and longitude coordinates as a string.
     * @param spatialReference The SpatialReference to use when parsing the coordinates.
     * @return A point containing the parsed geographic coordinates, or null if the conversion fails.
     */
    public fun fromLatitudeLongitudeOrNull(coordinates: String, spatialReference: SpatialReference?): Point? =
        try {
            // This accepts text in the form toLatitudeLongitudeOrNull writes. A parse failure,
            // whether thrown or a null result caught by !!, becomes null.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromLatitudeLongitude(coordinates, spatialReference?.coreSpatialReference))!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts an MGRS grid reference coordinate string to a latitude and a longitude using
     * the given [SpatialReference] and [MgrsConversionMode].
     *
     * @param coordinates The MGRS grid reference coordinate string.
     * @param spatialReference The SpatialReference to use for the resulting geographic coordinates.
     * @param mgrsConversionMode The conversion mode to use when converting using MGRS-style format.
     * @return A point containing the parsed geographic coordinates, or null if the conversion fails.
     */
    public fun fromMgrsOrNull(coordinates: String, spatialReference: SpatialReference?, mgrsConversionMode: MgrsConversionMode): Point? =
        try {
            // Only the core value of mgrsConversionMode is passed. A null result or any thrown
            // failure becomes null.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromMGRS(coordinates, spatialReference?.coreSpatialReference, mgrsConversionMode.coreMgrsConversionMode))!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts a USNG grid reference coordinate string to its equivalent latitude and longitude
     * using the given [SpatialReference].
     *
     * @param coordinates The USNG grid reference coordinate string.
     * @param spatialReference The SpatialReference to use for the resulting geographic coordinates.
     * @return A point containing the resulting geographic coordinates, or null if the conversion fails.
     */
    public fun fromUsngOrNull(coordinates: String, spatialReference: SpatialReference?): Point? =
        try {
            // A null spatialReference is forwarded as null. Any failure, including the !! on a
            // null point, becomes null.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromUSNG(coordinates, spatialReference?.coreSpatialReference))!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts a UTM coordinate string to its equivalent coordinates using the given
     * [SpatialReference] and [UtmConversionMode].
     *
     * @param coordinates The UTM coordinate string.
     * @param spatialReference The SpatialReference to use for the resulting geographic coordinates.
     * @param utmConversionMode The conversion mode to use when converting using UTM-style format.
     * @return A point containing the resulting geographic coordinates, or null if the conversion fails.
     */
    public fun fromUtmOrNull(coordinates: String, spatialReference: SpatialReference?, utmConversionMode: UtmConversionMode): Point? =
        try {
            // This uses the same pattern as fromMgrsOrNull, with the UTM mode unwrapped to its
            // core value.
            Point.Factory.convertToPublic(CoreCoordinateFormatter.fromUTM(coordinates, spatialReference?.coreSpatialReference, utmConversionMode.coreUtmConversionMode))!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts the given point to its equivalent GARS grid reference cell coordinate string.
     *
     * @param point The point location to convert to GARS grid.
     * @return The GARS coordinate as a string, or null if the conversion fails.
     */
    public fun toGarsOrNull(point: Point): String? =
        try {
            // There is no !! here, unlike the from methods: the core string is returned directly,
            // and only a thrown failure is mapped to null.
            CoreCoordinateFormatter.toGARS(point.corePoint)
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts a given point to its equivalent Global Georeferencing coordinate string.
     *
     * @param point The point location.
     * @param precision The precision desired.
     * @return The Global Georeferencing coordinate as a string, or null if the conversion fails.
     */
    public fun toGeoRefOrNull(point: Point, precision: Int): String? =
        try {
            // precision is forwarded with no range check in this layer. If the core rejects it by
            // throwing, the caller gets null.
            CoreCoordinateFormatter.toGeoRef(point.corePoint, precision)
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts the geographic coordinates (latitude and longitude) of the given point to a
     * formatted string using the given [LatitudeLongitudeFormat] and the number of decimal
     * places desired.
     *
     * @param point The position of the coordinates.
     * @param format The format to use.
     * @param decimalPlaces The number of digits after the decimal point for the latitude and longitude.
     * @return A string containing the resulting geographic coordinate, or null if the conversion fails.
     */
    public fun toLatitudeLongitudeOrNull(point: Point, format: LatitudeLongitudeFormat, decimalPlaces: Int): String? =
        try {
            // decimalPlaces is forwarded unchecked, and a thrown rejection becomes null. The
            // output is the form fromLatitudeLongitudeOrNull parses.
            CoreCoordinateFormatter.toLatitudeLongitude(point.corePoint, format.coreLatitudeLongitudeFormat, decimalPlaces)
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts the given point to its MGRS grid reference coordinate string using the given
     * [MgrsConversionMode] and the precision desired.
     *
     * @param point The position of the coordinates to convert to MGRS.
     * @param mgrsConversionMode The conversion mode to use with MGRS-style format.
     * @param precision The precision desired.
     * @param addSpaces Set to true to add spaces in the formatting.
     * @return The MGRS coordinate string, or null if the conversion fails.
     */
    public fun toMgrsOrNull(point: Point, mgrsConversionMode: MgrsConversionMode, precision: Int, addSpaces: Boolean): String? =
        try {
            // precision and addSpaces go straight to the core; nothing is validated here.
            CoreCoordinateFormatter.toMGRS(point.corePoint, mgrsConversionMode.coreMgrsConversionMode, precision, addSpaces)
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts a given location to its equivalent USNG grid reference coordinate string.
     *
     * @param point The position of the coordinates to convert.
     * @param precision The precision desired.
     * @param addSpaces Set to true to add spaces in the formatting.
     * @return The USNG coordinate string, or null if the conversion fails.
     */
    public fun toUsngOrNull(point: Point, precision: Int, addSpaces: Boolean): String? =
        try {
            // This uses the same pattern as toMgrsOrNull, without a conversion mode.
            CoreCoordinateFormatter.toUSNG(point.corePoint, precision, addSpaces)
        } catch (e: Throwable) {
            null
        }

    /**
     * Converts the given point to its equivalent UTM coordinate string using the given
     * [UtmConversionMode].
     *
     * @param point The position of the coordinates to convert to UTM.
     * @param utmConversionMode Indicates the style of formatting for the resulting string.
     * @param addSpaces Set to true to add spaces in the formatting.
     * @return The UTM coordinate string, or null if the conversion fails.
     */
    public fun toUtmOrNull(point: Point, utmConversionMode: UtmConversionMode, addSpaces: Boolean): String? =
        try {
            // There is no precision parameter here, unlike the MGRS and USNG variants. Only the
            // mode and addSpaces shape the string.
            CoreCoordinateFormatter.toUTM(point.corePoint, utmConversionMode.coreUtmConversionMode, addSpaces)
        } catch (e: Throwable) {
            null
        }
}

package com.sytenix.internal.coreextensions

import com.sytenix.Guid
import com.sytenix.analysis.Analysis
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.coreElementForIapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.coreElementForIapTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.coreElementForIdentifyGeometryEditorResult
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.coreElementForGeometryEditorElement
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter

import unnamed.cs0
import unnamed.ds0
import unnamed.es0
import unnamed.fs0
import unnamed.gs0
import unnamed.hs0
import unnamed.is0
import unnamed.js0
import unnamed.ks0
import unnamed.ls0
import unnamed.ms0
import unnamed.na
import unnamed.ns0
import unnamed.ErrorHelper
import unnamed.os0
import unnamed.ps0
import unnamed.qs0
import unnamed.rs0
import unnamed.s02
import unnamed.ss0
import unnamed.ts0

// Conversions of public objects to their core elements, used by the element lambdas.
private fun geodatabaseFeatureTableToElement(o: Any): CoreElement =
    (o as GeodatabaseFeatureTable).coreElementForGeodatabaseFeatureTable

/**
 * Like every converter in this group, the unchecked cast throws ClassCastException when o is not
 * the named type. The caller must pick the converter that matches the object it holds.
 */
private fun geographicTransformationStepToElement(o: Any): CoreElement =
    (o as GeographicTransformationStep).coreElementForGeographicTransformationStep

private fun geometricEffectToElement(o: Any): CoreElement =
    (o as GeometricEffect).coreElementForGeometricEffect

/**
 * Geometry is handled through this single converter, so any object cast to Geometry here converts
 * through coreElementForGeometry.
 */
private fun geometryToElement(o: Any): CoreElement =
    (o as Geometry).coreElementForGeometry

private fun geometryEditorElementToElement(o: Any): CoreElement =
    (o as GeometryEditorElement).coreElementForGeometryEditorElement

private fun geoPackageFeatureTableToElement(o: Any): CoreElement =
    (o as GeoPackageFeatureTable).coreElementForGeoPackageFeatureTable

private fun geoPackageRasterToElement(o: Any): CoreElement =
    (o as GeoPackageRaster).coreElementForGeoPackageRaster

private fun geoprocessingFeatureSetToElement(o: Any): CoreElement =
    (o as GeoprocessingFeatureSet).coreElementForGeoprocessingFeatureSet

private fun geoprocessingParameterToElement(o: Any): CoreElement =
    (o as GeoprocessingParameter).coreElementForGeoprocessingParameter

private fun geoprocessingParameterInfoToElement(o: Any): CoreElement =
    (o as GeoprocessingParameterInfo).coreElementForGeoprocessingParameterInfo

private fun analysisToElement(o: Any): CoreElement =
    (o as Analysis).coreElementForAnalysis

private fun geoprocessingParametersToElement(o: Any): CoreElement =
    (o as GeoprocessingParameters).coreElementForGeoprocessingParameters

private fun geotriggerToElement(o: Any): CoreElement =
    (o as Geotrigger).coreElementForGeotrigger

private fun graphicToElement(o: Any): CoreElement =
    (o as Graphic).coreElementForGraphic

private fun graphicsOverlayToElement(o: Any): CoreElement =
    (o as GraphicsOverlay).coreElementForGraphicsOverlay

/**
 * Same cast rule as the others: o must be a Guid, or the cast throws before coreElementForGuid is
 * read.
 */
private fun guidToElement(o: Any): CoreElement =
    (o as Guid).coreElementForGuid

private fun horizontalVerticalTransformationStepToElement(o: Any): CoreElement =
    (o as HorizontalVerticalTransformationStep).coreElementForHorizontalVerticalTransformationStep

/**
 * The three Iap converters differ only in the type cast to. Passing a credential to the
 * configuration converter fails at the cast rather than at the core call.
 */
private fun iapConfigurationToElement(o: Any): CoreElement =
    (o as IapConfiguration).coreElementForIapConfiguration

private fun iapCredentialToElement(o: Any): CoreElement =
    (o as IapCredential).coreElementForIapCredential

private fun iapTokenInfoToElement(o: Any): CoreElement =
    (o as IapTokenInfo).coreElementForIapTokenInfo

/**
 * A null o fails the cast with NullPointerException-free semantics only if o is non-null; since
 * the parameter is Any and not Any?, null cannot be passed here at all.
 */
private fun identifyGeometryEditorResultToElement(o: Any): CoreElement =
    (o as IdentifyGeometryEditorResult).coreElementForIdentifyGeometryEditorResult

/**
 * Returns the lambda that converts an element of this element's object type to its public object.
 */
fun <E> CoreElement.toPublicLambda(): s02? {
    // Copying objectType into a local lets the null check and the ordinal lookup below read one
    // value, and lets the compiler smart-cast it to non-null before `ordinal` is read.
    val objectType = this.objectType
    // Switches on the case index that the object type maps to.
    return when (if (objectType == null) -1 else WhenMappings.`$EnumSwitchMapping$0`[objectType.ordinal]) {
        // Each case value appears only once, so branch order carries no meaning. What matters is
        // that each index keeps its pairing with `WhenMappings.$EnumSwitchMapping$0`; changing the
        // enum's order or that table without this list sends types to the wrong constructor. The
        // ds0 branches are the only ones handed this element; every other branch is built from its
        // byte alone.
        1 -> ds0(this, 0.toByte())
        2 -> ds0(this, 9.toByte())
        3 -> ds0(this, 10.toByte())
        4 -> ds0(this, 5.toByte())
        5 -> ds0(this, 6.toByte())
        6 -> ds0(this, 7.toByte())
        // For example, a mapping value of 7 yields na(29). The byte is passed as written and is
        // not derived from the element.
        7 -> na(29.toByte())
        8 -> cs0(11.toByte())
        9 -> fs0(25.toByte())
        10 -> gs0(7.toByte())
        11 -> gs0(20.toByte())
        12 -> hs0(2.toByte())
        13 -> hs0(14.toByte())
        14 -> hs0(25.toByte())
        15 -> is0(19.toByte())
        16 -> cs0(20.toByte())
        17 -> hs0(13.toByte())
        18 -> ls0(14.toByte())
        19 -> ps0(16.toByte())
        20 -> rs0(14.toByte())
        21 -> rs0(26.toByte())
        22 -> ss0(8.toByte())
        23 -> ss0(20.toByte())
        24 -> ts0(2.toByte())
        25 -> es0(1.toByte())
        26 -> es0(12.toByte())
        27 -> es0(23.toByte())
        28 -> fs0(4.toByte())
        29 -> fs0(15.toByte())
        30 -> fs0(21.toByte())
        31 -> fs0(22.toByte())
        32 -> fs0(23.toByte())
        33 -> fs0(24.toByte())
        34 -> fs0(26.toByte())
        35 -> fs0(27.toByte())
        36 -> fs0(28.toByte())
        37 -> gs0(0.toByte())
        38 -> gs0(1.toByte())
        39 -> gs0(2.toByte())
        40 -> gs0(3.toByte())
        41 -> gs0(4.toByte())
        42 -> gs0(5.toByte())
        43 -> gs0(6.toByte())
        44 -> gs0(8.toByte())
        45 -> gs0(9.toByte())
        46 -> gs0(12.toByte())
        47 -> gs0(13.toByte())
        48 -> gs0(14.toByte())
        49 -> gs0(15.toByte())
        50 -> gs0(16.toByte())
        51 -> gs0(17.toByte())
        52 -> gs0(18.toByte())
        53 -> gs0(19.toByte())
        54 -> gs0(21.toByte())
        55 -> gs0(24.toByte())
        56 -> gs0(25.toByte())
        57 -> gs0(26.toByte())
        58 -> gs0(27.toByte())
        59 -> gs0(28.toByte())
        60 -> gs0(29.toByte())
        61 -> hs0(0.toByte())
        62 -> hs0(1.toByte())
        63 -> hs0(4.toByte())
        64 -> hs0(5.toByte())
        65 -> hs0(6.toByte())
        66 -> hs0(8.toByte())
        67 -> hs0(9.toByte())
        68 -> hs0(10.toByte())
        69 -> hs0(11.toByte())
        70 -> hs0(12.toByte())
        71 -> hs0(15.toByte())
        72 -> hs0(16.toByte())
        73 -> hs0(17.toByte())
        74 -> hs0(21.toByte())
        75 -> hs0(22.toByte())
        76 -> hs0(24.toByte())
        77 -> hs0(26.toByte())
        78 -> hs0(27.toByte())
        79 -> hs0(28.toByte())
        80 -> hs0(29.toByte())
        81 -> is0(0.toByte())
        82 -> is0(1.toByte())
        83 -> is0(2.toByte())
        84 -> is0(3.toByte())
        85 -> is0(5.toByte())
        86 -> is0(6.toByte())
        87 -> is0(8.toByte())
        88 -> is0(9.toByte())
        89 -> is0(10.toByte())
        90 -> is0(11.toByte())
        91 -> is0(12.toByte())
        92 -> is0(13.toByte())
        93 -> is0(14.toByte())
        94 -> is0(16.toByte())
        95 -> is0(17.toByte())
        96 -> is0(18.toByte())
        97 -> gs0(11.toByte())
        98 -> ks0(0.toByte())
        // ds0 appears again here with this element, alongside the group at the top of the list, so
        // finding every ds0 branch takes more than one place.
        99 -> ns0(21.toByte())
        100 -> rs0(8.toByte())
        101 -> rs0(19.toByte())
        102 -> ss0(0.toByte())
        103 -> ss0(11.toByte())
        104 -> ss0(22.toByte())
        105 -> ts0(3.toByte())
        106 -> cs0(10.toByte())
        107 -> cs0(29.toByte())
        108 -> fs0(18.toByte())
        109 -> fs0(29.toByte())
        110 -> gs0(10.toByte())
        111 -> gs0(22.toByte())
        112 -> hs0(3.toByte())
        113 -> hs0(23.toByte())
        114 -> is0(4.toByte())
        115 -> is0(15.toByte())
        116 -> is0(26.toByte())
        117 -> js0(7.toByte())
        118 -> js0(18.toByte())
        119 -> js0(29.toByte())
        120 -> ks0(11.toByte())
        121 -> ks0(22.toByte())
        122 -> ls0(3.toByte())
        123 -> ls0(25.toByte())
        124 -> ms0(17.toByte())
        125 -> ns0(9.toByte())
        126 -> ns0(20.toByte())
        127 -> os0(2.toByte())
        128 -> os0(13.toByte())
        129 -> os0(24.toByte())
        130 -> ps0(5.toByte())
        131 -> ps0(27.toByte())
        132 -> qs0(8.toByte())
        133 -> qs0(19.toByte())
        134 -> rs0(0.toByte())
        135 -> rs0(7.toByte())
        136 -> rs0(9.toByte())
        137 -> rs0(10.toByte())
        138 -> rs0(11.toByte())
        139 -> rs0(12.toByte())
        140 -> rs0(13.toByte())
        141 -> rs0(15.toByte())
        142 -> rs0(16.toByte())
        143 -> rs0(17.toByte())
        144 -> rs0(18.toByte())
        145 -> rs0(20.toByte())
        146 -> rs0(21.toByte())
        147 -> rs0(22.toByte())
        148 -> rs0(23.toByte())
        149 -> rs0(24.toByte())
        150 -> rs0(25.toByte())
        151 -> rs0(27.toByte())
        152 -> rs0(28.toByte())
        153 -> rs0(29.toByte())
        154 -> ss0(1.toByte())
        155 -> ss0(2.toByte())
        156 -> ss0(3.toByte())
        157 -> ss0(4.toByte())
        158 -> ss0(5.toByte())
        159 -> ss0(6.toByte())
        160 -> ss0(7.toByte())
        161 -> ss0(9.toByte())
        162 -> ss0(10.toByte())
        163 -> ss0(12.toByte())
        164 -> ss0(13.toByte())
        165 -> ss0(14.toByte())
        166 -> ss0(15.toByte())
        167 -> ss0(16.toByte())
        168 -> ss0(17.toByte())
        169 -> ss0(18.toByte())
        170 -> ss0(19.toByte())
        171 -> ss0(21.toByte())
        172 -> ss0(23.toByte())
        173 -> ss0(24.toByte())
        174 -> ss0(25.toByte())
        175 -> ss0(26.toByte())
        177 -> ss0(28.toByte())
        178 -> ss0(29.toByte())
        179 -> ts0(0.toByte())
        180 -> ts0(1.toByte())
        181 -> cs0(0.toByte())
        182 -> cs0(1.toByte())
        183 -> cs0(2.toByte())
        184 -> cs0(3.toByte())
        185 -> cs0(4.toByte())
        186 -> cs0(5.toByte())
        187 -> cs0(6.toByte())
        188 -> cs0(7.toByte())
        189 -> cs0(8.toByte())
        190 -> cs0(9.toByte())
        191 -> cs0(12.toByte())
        192 -> cs0(13.toByte())
        193 -> cs0(14.toByte())
        194 -> cs0(15.toByte())
        195 -> cs0(16.toByte())
        196 -> cs0(17.toByte())
        197 -> cs0(18.toByte())
        198 -> cs0(19.toByte())
        199 -> cs0(21.toByte())
        200 -> cs0(22.toByte())
        201 -> cs0(24.toByte())
        202 -> cs0(25.toByte())
        203 -> cs0(26.toByte())
        204 -> cs0(27.toByte())
        205 -> cs0(28.toByte())
        206 -> es0(0.toByte())
        207 -> es0(3.toByte())
        208 -> es0(4.toByte())
        209 -> es0(7.toByte())
        210 -> es0(9.toByte())
        211 -> es0(11.toByte())
        212 -> es0(16.toByte())
        213 -> es0(20.toByte())
        214 -> es0(29.toByte())
        215 -> fs0(0.toByte())
        216 -> fs0(3.toByte())
        217 -> fs0(5.toByte())
        218 -> fs0(6.toByte())
        219 -> fs0(7.toByte())
        220 -> fs0(8.toByte())
        221 -> fs0(9.toByte())
        222 -> fs0(10.toByte())
        223 -> fs0(11.toByte())
        224 -> fs0(12.toByte())
        225 -> fs0(13.toByte())
        226 -> fs0(14.toByte())
        227 -> fs0(16.toByte())
        228 -> fs0(17.toByte())
        230 -> gs0(23.toByte())
        231 -> fs0(19.toByte())
        233 -> is0(7.toByte())
        234 -> cs0(23.toByte())
        235 -> hs0(7.toByte())
        236 -> hs0(18.toByte())
        237 -> hs0(19.toByte())
        238 -> hs0(20.toByte())
        239 -> ds0(this, 8.toByte())
        240 -> ms0(6.toByte())
        241 -> ms0(28.toByte())
        242 -> ss0(27.toByte())
        243 -> ds0(this, 1.toByte())
        244 -> ds0(this, 2.toByte())
        245 -> ds0(this, 3.toByte())
        246 -> ds0(this, 4.toByte())
        247 -> es0(2.toByte())
        248 -> es0(5.toByte())
        249 -> es0(6.toByte())
        250 -> es0(8.toByte())
        251 -> es0(10.toByte())
        252 -> es0(13.toByte())
        253 -> es0(14.toByte())
        254 -> es0(15.toByte())
        255 -> es0(17.toByte())
        256 -> es0(18.toByte())
        257 -> es0(19.toByte())
        258 -> es0(21.toByte())
        259 -> es0(22.toByte())
        260 -> es0(24.toByte())
        261 -> es0(25.toByte())
        262 -> es0(26.toByte())
        263 -> es0(27.toByte())
        264 -> es0(28.toByte())
        265 -> fs0(1.toByte())
        266 -> fs0(2.toByte())
        268 -> fs0(20.toByte())
        else -> {
            // Reached when objectType is null (index -1) or when the mapped index has no branch
            // above. The type is reported as unsupported and null is returned, so callers must
            // handle the absence of a lambda.
            ErrorHelper.reportUnsupported(this.objectType, " from CoreElement is not supported", "conversion to ")
            null
        }
    }
}

/**
 * Reads the element's value as an aggregate field and hands it to
 * AggregateField.Factory.convertToPublic. The result is typed Any? because this sits beside the
 * generic element-to-public conversions.
 */
private fun aggregateFieldToPublic(element: CoreElement): Any? =
    AggregateField.Factory.convertToPublic(element.valueAsAggregateField)

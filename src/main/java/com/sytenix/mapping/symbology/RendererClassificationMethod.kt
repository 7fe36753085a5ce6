/*
 * Wraps each native classification method value in its own singleton subclass of a sealed class,
 * so callers choose from a closed set of public objects. Each object keeps its native value in
 * coreRendererClassificationMethod, to be handed back to the native layer. Factory.convertToPublic
 * goes the other way and returns the matching singleton for a native value. Because the subclasses
 * are objects, converting the same native value twice yields the same instance, so identity checks
 * work.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererClassificationMethod
import unnamed.Logger

/**
 * Describes simple classification algorithms used in generating class breaks renderer.
 */
public sealed class RendererClassificationMethod private constructor(
    internal val coreRendererClassificationMethod: CoreRendererClassificationMethod
) {
  /**
   * Classifies using defined intervals.
   */
  public object DefinedInterval : RendererClassificationMethod(CoreRendererClassificationMethod.DEFINEDINTERVAL)

  /**
   * Classifies using equal intervals.
   */
  public object EqualInterval : RendererClassificationMethod(CoreRendererClassificationMethod.EQUALINTERVAL)

  /**
   * Classifies using geometric interval.
   */
  public object GeometricalInterval : RendererClassificationMethod(CoreRendererClassificationMethod.GEOMETRICALINTERVAL)

  /**
   * Classifies using manual interval.
   */
  public object Manual : RendererClassificationMethod(CoreRendererClassificationMethod.MANUAL)

  /**
   * Classifies using natural breaks.
   */
  public object NaturalBreaks : RendererClassificationMethod(CoreRendererClassificationMethod.NATURALBREAKS)

  /**
   * Classifies using quantiles.
   */
  public object Quantile : RendererClassificationMethod(CoreRendererClassificationMethod.QUANTILE)

  /**
   * Classifies using standard deviations.
   */
  public object StandardDeviation : RendererClassificationMethod(CoreRendererClassificationMethod.STANDARDDEVIATION)

  internal object Factory {
        /**
         * The inferred return type is a nullable RendererClassificationMethod because the else
         * branch yields null, so callers must handle null. Branch order has no effect: MANUAL maps
         * to Manual even though it is listed last, since each enum constant matches only its own
         * branch.
         */
        fun convertToPublic(coreRendererClassificationMethod: CoreRendererClassificationMethod) =  when (coreRendererClassificationMethod) {
            CoreRendererClassificationMethod.DEFINEDINTERVAL -> DefinedInterval
            CoreRendererClassificationMethod.EQUALINTERVAL -> EqualInterval
            CoreRendererClassificationMethod.GEOMETRICALINTERVAL -> GeometricalInterval
            CoreRendererClassificationMethod.NATURALBREAKS -> NaturalBreaks
            CoreRendererClassificationMethod.QUANTILE -> Quantile
            CoreRendererClassificationMethod.STANDARDDEVIATION -> StandardDeviation
            CoreRendererClassificationMethod.MANUAL -> Manual
            else -> {
                // Any native value without a branch here is logged and mapped to null instead of
                // throwing.
                Logger.error("Could not convert internal CoreRendererClassificationMethod enum value to public type.")
                    null
                }
            }
        }
    }

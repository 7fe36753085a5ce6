package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that carry a feature form definition.
 */
public interface CoreFeatureFormSource {
  CoreFeatureFormDefinition getFeatureFormDefinition();
}

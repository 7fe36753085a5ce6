package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that read localized resources from a provider.
 */
public interface CoreResourceable {
  void setResourceProvider(CoreResourceProvider resourceProvider);
}

package com.sytenix.io

/**
 * The RemoteResourceChild class is used to describe child objects that can get
 * the parent object from which it was loaded.
 */
public interface RemoteResourceChild {

  /**
   * Gets the parent Remote Resource from which the child object was loaded.
   */
  public val parentRemoteResource: RemoteResource?
}

package com.sytenix.io

import com.sytenix.httpcore.authentication.NetworkCredential

/**
 * The RemoteResource interface is used to describe objects that can get and set a credential
 * to be used when loading ArcGIS resources.
 *
 * RemoteResource objects can have a Credential used to connect to a secured server.
 * The Credential can be set using the [credential] property.
 */
public interface RemoteResource {
  /**
   * Gets or sets the Credential that is used to authenticate a user.
   */
  public var credential: NetworkCredential?
}

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceVersionParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds parameters that apply when creating, switching, or updating a branch version.
 */
public class ServiceVersionParameters(internal val coreServiceVersionParameters: CoreServiceVersionParameters) {
  /**
   * Builds new core parameters. The primary constructor wraps an existing core object instead.
   */
  public constructor() : this(CoreServiceVersionParameters())
  /**
   * The access of a version.
   */
  public var access: VersionAccess
    get() {
      return VersionAccess.Factory.convertToPublic(coreServiceVersionParameters.access)
    }
    set(value) {
      // Setters write straight to the core object, so every wrapper sharing that core object sees
      // the change.
      coreServiceVersionParameters.access = value.coreVersionAccess
    }
  /**
   * The description of a version.
   */
  public var description: String
    get() {
      return coreServiceVersionParameters.description
    }
    set(value) {
      coreServiceVersionParameters.description = value
    }
  /**
   * The name of the version.
   */
  public var name: String
    get() {
      return coreServiceVersionParameters.name
    }
    set(value) {
      coreServiceVersionParameters.name = value
    }

  /**
   * Factory for converting between [ServiceVersionParameters]
   * and [CoreServiceVersionParameters].
   */
  public object Factory : WrappingFactory<CoreServiceVersionParameters, ServiceVersionParameters>(::ServiceVersionParameters)
}

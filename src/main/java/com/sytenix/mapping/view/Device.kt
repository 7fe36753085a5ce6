package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Use the [Device] to set the GL context for offscreen rendering.
 */
public class Device internal constructor(internal val coreDevice: CoreDevice) {

  /**
   * A companion object to contain methods that could be called without having an instance of a [Device]
   */
  public companion object {
    /**
     * Creates a device compatible with the `OpenGL` mapping functionality.
     *
     * @returns the created [Device]
     */
    public fun createOgl():Device { return Factory.convertToPublic(CoreDevice.createOGL())!! }
  }

  /**
   * The Factory for creating instances of [Device]
   */
  internal object Factory: WrappingFactory<CoreDevice, Device>(::Device)
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapChangedInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information on what changed relating to snapping.
 */
public class SnapChangedInfo internal constructor(
  internal val coreSnapChangedInfo: CoreSnapChangedInfo
) {

  /**
   * The state of snapping for the event.
   */
  public val state: SnapState
    get() = SnapState.Factory.convertToPublic(coreSnapChangedInfo.state)

  /**
   * A factory used to create instances of [SnapChangedInfo]. Used internally.
   */
  internal object Factory :
    WrappingFactory<CoreSnapChangedInfo, SnapChangedInfo>(::SnapChangedInfo)
}

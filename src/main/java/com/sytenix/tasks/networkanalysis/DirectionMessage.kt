package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * DirectionMessage provides additional descriptive information about maneuvers in the directions. An example is the
 * name of a specific street to take in the maneuver.
 */
public class DirectionMessage(
  internal val coreDirectionMessage: CoreDirectionMessage
) {

  /**
   * The constructor reference keeps the given core message as coreDirectionMessage. Each wrap
   * creates a new DirectionMessage around that same core object.
   */
  public object Factory : WrappingFactory<CoreDirectionMessage, DirectionMessage>(::DirectionMessage)

  /**
   * The text to display. Text units are in the route service directions language.
   */
  public val text: String
    get() = coreDirectionMessage.text

  /**
   * The message type.
   */
  public val type: DirectionMessageType
    get() = DirectionMessageType.Factory.convertToPublic(coreDirectionMessage.type)
}

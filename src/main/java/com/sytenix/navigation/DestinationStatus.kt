package com.sytenix.navigation

import com.sytenix.internal.jni.CoreDestinationStatus

/** The navigation status for the destination. */
public sealed class DestinationStatus(internal val coreDestinationStatus: CoreDestinationStatus) {

  /** User is approaching the destination. */
  public object Approaching : DestinationStatus(CoreDestinationStatus.APPROACHING)

  /** User has reached this destination. */
  public object Reached : DestinationStatus(CoreDestinationStatus.REACHED)

  /** User has not yet arrived at destination. */
  public object NotReached : DestinationStatus(CoreDestinationStatus.NOTREACHED)

  internal object Factory {

    fun convertToPublic(coreDestinationStatus: CoreDestinationStatus): DestinationStatus {
      // Maps each core value to its singleton object, so callers can compare statuses with
      // identity checks. Any core value not listed here throws an IllegalStateException instead of
      // falling back to a default.
      return when (coreDestinationStatus) {
        CoreDestinationStatus.NOTREACHED -> NotReached
        CoreDestinationStatus.APPROACHING -> Approaching
        CoreDestinationStatus.REACHED -> Reached
        else -> error("Could not convert internal CoreDestinationStatus enum value to public type.")
      }
    }
  }
}

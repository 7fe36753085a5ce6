package com.sytenix.navigation

import com.sytenix.internal.jni.CoreReroutingStrategy

/** Specifies the strategy for deciding if there is a new route. */
public sealed class ReroutingStrategy(internal val coreReroutingStrategy: CoreReroutingStrategy) {

  /** Reroute toward the next waypoint. */
  public object ToNextWaypoint : ReroutingStrategy(CoreReroutingStrategy.TONEXTWAYPOINT)

  /** Reroute toward the next stop. */
  public object ToNextStop : ReroutingStrategy(CoreReroutingStrategy.TONEXTSTOP)

  /** Reroute by resequencing the remaining stops only. */
  public object ResequenceStopsOnly : ReroutingStrategy(CoreReroutingStrategy.RESEQUENCESTOPSONLY)

  internal object Factory {

    fun convertToPublic(coreReroutingStrategy: CoreReroutingStrategy): ReroutingStrategy {
      // Translates each core strategy to its singleton, so the strategy getter always returns a
      // shared object. An unrecognized core value throws an IllegalStateException and has no
      // default mapping.
      return when (coreReroutingStrategy) {
        CoreReroutingStrategy.TONEXTWAYPOINT -> ToNextWaypoint
        CoreReroutingStrategy.TONEXTSTOP -> ToNextStop
        CoreReroutingStrategy.RESEQUENCESTOPSONLY -> ResequenceStopsOnly
        else -> error("Could not convert internal CoreReroutingStrategy enum value to public type.")
      }
    }
  }
}

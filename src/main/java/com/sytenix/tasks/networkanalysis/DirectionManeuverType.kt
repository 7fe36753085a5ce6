package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionManeuverType
import unnamed.ErrorReporter

/**
 * The type of the DirectionManeuver.
 */
public sealed class DirectionManeuverType(internal val coreDirectionManeuverType: CoreDirectionManeuverType)  {

  /**
   * The maneuver type is not known.
   */
  public object Unknown : DirectionManeuverType(CoreDirectionManeuverType.UNKNOWN)

  /**
   * The maneuver direction type corresponds to the stop point in the route.
   */
  public object Stop : DirectionManeuverType(CoreDirectionManeuverType.STOP)

  /**
   * Drive, walk, or continue straight.
   */
  public object Straight : DirectionManeuverType(CoreDirectionManeuverType.STRAIGHT)

  /**
   * Bear left.
   */
  public object BearLeft : DirectionManeuverType(CoreDirectionManeuverType.BEARLEFT)

  /**
   * Bear right.
   */
  public object BearRight : DirectionManeuverType(CoreDirectionManeuverType.BEARRIGHT)

  /**
   * Turn left onto a road.
   */
  public object TurnLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFT)

  /**
   * Turn right onto a road.
   */
  public object TurnRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHT)

  /**
   * Turn sharply to the left onto a road.
   */
  public object SharpLeft : DirectionManeuverType(CoreDirectionManeuverType.SHARPLEFT)

  /**
   * Turn sharply to the right onto a road.
   */
  public object SharpRight : DirectionManeuverType(CoreDirectionManeuverType.SHARPRIGHT)

  /**
   * Make a U-turn onto a road.
   */
  public object UTurn : DirectionManeuverType(CoreDirectionManeuverType.UTURN)

  /**
   * Take a ferry or shuttle.
   */
  public object Ferry : DirectionManeuverType(CoreDirectionManeuverType.FERRY)

  /**
   * Navigate a roundabout; this maneuver includes exit angle and roundabout name.
   */
  public object Roundabout : DirectionManeuverType(CoreDirectionManeuverType.ROUNDABOUT)

  /**
   * Merge onto a highway.
   */
  public object HighwayMerge : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYMERGE)

  /**
   * Take an exit off a highway.
   */
  public object HighwayExit : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYEXIT)

  /**
   * Continue onto the highway that you are currently on.
   */
  public object HighwayChange : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYCHANGE)

  /**
   * Take the fork in the highway.
   */
  public object ForkCenter : DirectionManeuverType(CoreDirectionManeuverType.FORKCENTER)

  /**
   * Take the left fork in the highway.
   */
  public object ForkLeft : DirectionManeuverType(CoreDirectionManeuverType.FORKLEFT)

  /**
   * Take the right fork in the highway.
   */
  public object ForkRight : DirectionManeuverType(CoreDirectionManeuverType.FORKRIGHT)

  /**
   * Depart.
   */
  public object Depart : DirectionManeuverType(CoreDirectionManeuverType.DEPART)

  /**
   * Navigate between two stops.
   */
  public object TripItem : DirectionManeuverType(CoreDirectionManeuverType.TRIPITEM)

  /**
   * End of the ferry part of the route.
   */
  public object EndOfFerry : DirectionManeuverType(CoreDirectionManeuverType.ENDOFFERRY)

  /**
   * Take the ramp or interchange on the right.
   */
  public object RampRight : DirectionManeuverType(CoreDirectionManeuverType.RAMPRIGHT)

  /**
   * Take the ramp or interchange on the left.
   */
  public object RampLeft : DirectionManeuverType(CoreDirectionManeuverType.RAMPLEFT)

  /**
   * Turn left, then right.
   */
  public object TurnLeftRight : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTRIGHT)

  /**
   * Turn right, then left.
   */
  public object TurnRightLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTLEFT)

  /**
   * Turn to the second right side road.
   */
  public object TurnRightRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTRIGHT)

  /**
   * Turn to the second left side road.
   */
  public object TurnLeftLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTLEFT)

  /**
   * Take a pedestrian ramp
   */
  public object PedestrianRamp : DirectionManeuverType(CoreDirectionManeuverType.PEDESTRIANRAMP)

  /**
   * Take an elevator
   */
  public object Elevator : DirectionManeuverType(CoreDirectionManeuverType.ELEVATOR)

  /**
   * Take an escalator
   */
  public object Escalator : DirectionManeuverType(CoreDirectionManeuverType.ESCALATOR)

  /**
   * Take the stairs
   */
  public object Stairs : DirectionManeuverType(CoreDirectionManeuverType.STAIRS)

  /**
   * Pass through a door
   */
  public object DoorPassage : DirectionManeuverType(CoreDirectionManeuverType.DOORPASSAGE)

  /**
   * Reverses the constructor arguments above: every public object holds one core value, and this
   * maps that core value back to the same singleton object.
   */
  internal object Factory {
    // Every known core value yields a shared object, so callers can compare results with == or
    // match them in a when without creating new instances.
    public fun convertToPublic(coreDirectionManeuverType: CoreDirectionManeuverType): DirectionManeuverType {
      // A new core maneuver type needs both a new object above and a branch here; otherwise it
      // falls through to the else branch and only logs.
      return when(coreDirectionManeuverType) {
        // Unknown is a real core value with its own public object. It is not the fallback: core
        // values with no branch reach the else branch, not this one.
        CoreDirectionManeuverType.UNKNOWN -> Unknown
        CoreDirectionManeuverType.STOP -> Stop
        CoreDirectionManeuverType.STRAIGHT -> Straight
        CoreDirectionManeuverType.BEARLEFT -> BearLeft
        CoreDirectionManeuverType.BEARRIGHT -> BearRight
        CoreDirectionManeuverType.TURNLEFT -> TurnLeft
        CoreDirectionManeuverType.TURNRIGHT -> TurnRight
        CoreDirectionManeuverType.SHARPLEFT -> SharpLeft
        CoreDirectionManeuverType.SHARPRIGHT -> SharpRight
        CoreDirectionManeuverType.UTURN -> UTurn
        CoreDirectionManeuverType.FERRY -> Ferry
        CoreDirectionManeuverType.ROUNDABOUT -> Roundabout
        CoreDirectionManeuverType.HIGHWAYMERGE -> HighwayMerge
        CoreDirectionManeuverType.HIGHWAYEXIT -> HighwayExit
        CoreDirectionManeuverType.HIGHWAYCHANGE -> HighwayChange
        CoreDirectionManeuverType.FORKCENTER -> ForkCenter
        CoreDirectionManeuverType.FORKLEFT -> ForkLeft
        CoreDirectionManeuverType.FORKRIGHT -> ForkRight
        CoreDirectionManeuverType.DEPART -> Depart
        CoreDirectionManeuverType.TRIPITEM -> TripItem
        CoreDirectionManeuverType.ENDOFFERRY -> EndOfFerry
        CoreDirectionManeuverType.RAMPRIGHT -> RampRight
        CoreDirectionManeuverType.RAMPLEFT -> RampLeft
        CoreDirectionManeuverType.TURNLEFTRIGHT -> TurnLeftRight
        CoreDirectionManeuverType.TURNRIGHTLEFT -> TurnRightLeft
        CoreDirectionManeuverType.TURNRIGHTRIGHT -> TurnRightRight
        CoreDirectionManeuverType.TURNLEFTLEFT -> TurnLeftLeft
        CoreDirectionManeuverType.PEDESTRIANRAMP -> PedestrianRamp
        CoreDirectionManeuverType.ELEVATOR -> Elevator
        CoreDirectionManeuverType.ESCALATOR -> Escalator
        CoreDirectionManeuverType.STAIRS -> Stairs
        CoreDirectionManeuverType.DOORPASSAGE -> DoorPassage
        else -> {
          // The value of this branch is the function's result, so ErrorReporter.reportError here
          // must either produce a DirectionManeuverType or not return normally.
          ErrorReporter.reportError("Could not convert internal CoreDirectionManeuverType enum value to public type.")
        }
      }
    }
  }


}

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessageType
import unnamed.ErrorReporter

/**
 * The types of supplemental information about a direction maneuver.
 */
public sealed class DirectionMessageType(internal val coreDirectionMessageType: CoreDirectionMessageType)  {

  /**
   * The street name.
   */
  public object StreetName : DirectionMessageType(CoreDirectionMessageType.STREETNAME)

  /**
   * An alternative or synonymous name for the street on which traveling.
   */
  public object AlternativeName : DirectionMessageType(CoreDirectionMessageType.ALTERNATIVENAME)

  /**
   * A description of a choice of paths to choose among.
   */
  public object Branch : DirectionMessageType(CoreDirectionMessageType.BRANCH)

  /**
   * Describes an orientation of movement toward a destination.
   */
  public object Toward : DirectionMessageType(CoreDirectionMessageType.TOWARD)

  /**
   * Another street that is crossed.
   */
  public object CrossStreet : DirectionMessageType(CoreDirectionMessageType.CROSSSTREET)

  /**
   * A description of the exit from a major roadway.
   */
  public object Exit : DirectionMessageType(CoreDirectionMessageType.EXIT)

  /**
   * Maps a core message type to its public object. Only the six types declared above have a public
   * form.
   */
  internal object Factory {
    public fun convertToPublic(coreDirectionMessageType: CoreDirectionMessageType): DirectionMessageType {
      // The core enum has more values than the public class. Every value without a public object
      // goes to a branch that only calls ErrorReporter.reportError.
      return when(coreDirectionMessageType) {
        // LENGTH through CUMULATIVELENGTH have no public object, so reading DirectionMessage.type
        // for such a message ends in ErrorReporter.reportError, not in a value.
        CoreDirectionMessageType.LENGTH -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.TIME -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.SUMMARY -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.TIMEWINDOW -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.VIOLATIONTIME -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.WAITTIME -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.SERVICETIME -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.ESTIMATEDARRIVALTIME -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        CoreDirectionMessageType.CUMULATIVELENGTH -> {
          ErrorReporter.reportError("Could not convert internal DirectionMessageType value to public type.")
        }
        // Only these six core values return a DirectionMessageType; each returns its singleton
        // object.
        CoreDirectionMessageType.STREETNAME -> StreetName
        CoreDirectionMessageType.ALTERNATIVENAME -> AlternativeName
        CoreDirectionMessageType.BRANCH -> Branch
        CoreDirectionMessageType.TOWARD -> Toward
        CoreDirectionMessageType.CROSSSTREET -> CrossStreet
        CoreDirectionMessageType.EXIT -> Exit
        else -> {
          // This catches core values that none of the branches above list, separately from the
          // named ones without a public form. As the function's result, this call must yield a
          // DirectionMessageType or not return.
          ErrorReporter.reportError("Could not convert internal CoreDirectionMessageType enum value to public type.")
        }
      }
    }
  }


}

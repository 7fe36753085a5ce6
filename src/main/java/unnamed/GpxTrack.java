/*
 * Holds a track name and its list of segments as a value type. Equality, hashing and the text form
 * all derive from those two fields.
 */
package unnamed;

import java.util.ArrayList;

public final class GpxTrack {
   public final String name;
   public final ArrayList<TrackSegment> segments;

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GpxTrack) {
            GpxTrack track = (GpxTrack) other;
            // Names match when both are null or when they are equal. The segment lists must hold
            // equal elements in the same order.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, track.name) && this.segments.equals(track.segments)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      String name = this.name;
      int nameHash;
      if (name == null) {
         nameHash = 0;
      } else {
         nameHash = name.hashCode();
      }

      // A null name counts as 0, so the result is just the segment list's hash. Otherwise it is 31
      // times the name's hash plus the list's hash.
      return nameHash * 31 + this.segments.hashCode();
   }

   @Override
   public final String toString() {
      return "GpxTrack(name=" + this.name + ", segments=" + this.segments + ")";
   }

   public GpxTrack(String name, ArrayList<TrackSegment> segments) {
      this.name = name;
      this.segments = segments;
   }
}

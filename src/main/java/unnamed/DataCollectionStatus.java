/*
 * Immutable value holding a performance level, a crashlytics level and a session sampling rate,
 * with value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class DataCollectionStatus {
   public final PerformanceLevel performance;
   public final PerformanceLevel crashlytics;
   public final double sessionSamplingRate;

   public DataCollectionStatus(PerformanceLevel performance, PerformanceLevel crashlytics, double sessionSamplingRate) {
      this.performance = performance;
      this.crashlytics = crashlytics;
      this.sessionSamplingRate = sessionSamplingRate;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DataCollectionStatus) {
            DataCollectionStatus status = (DataCollectionStatus)other;
            // Levels compare by identity, which works for enum constants. Double.compare makes NaN
            // equal to NaN but 0.0 unequal to -0.0, which keeps equals consistent with
            // Double.hashCode.
            if (this.performance == status.performance && this.crashlytics == status.crashlytics && Double.compare(this.sessionSamplingRate, status.sessionSamplingRate) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Mixes the three fields with multiplier 31. It throws NullPointerException if either level
      // is null, although the constructor accepts nulls.
      return (this.performance.hashCode() * 31 + this.crashlytics.hashCode()) * 31 + Double.hashCode(this.sessionSamplingRate);
   }

   @Override
   public String toString() {
      return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ')';
   }
}

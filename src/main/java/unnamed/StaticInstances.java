/*
 * Nine distinct instances of a SealedValue subtype, each created once when the class loads. The
 * class adds no fields or methods, so the constants differ only as separate objects.
 */
package unnamed;

public final class StaticInstances extends SealedValue {
   public static final StaticInstances first = new StaticInstances();
   public static final StaticInstances second = new StaticInstances();
   public static final StaticInstances third = new StaticInstances();
   public static final StaticInstances fourth = new StaticInstances();
   public static final StaticInstances fifth = new StaticInstances();
   public static final StaticInstances sixth = new StaticInstances();
   public static final StaticInstances seventh = new StaticInstances();
   public static final StaticInstances eighth = new StaticInstances();
   public static final StaticInstances ninth = new StaticInstances();
}

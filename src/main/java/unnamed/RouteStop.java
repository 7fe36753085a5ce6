/*
 * Route-stop record whose toString puts routeSeq, stopSeq and routeName in front of the base
 * record's string; the stop names, origin and destination are not printed.
 */
package unnamed;

public final class RouteStop extends RouteRecordBase {
   public int routeSeq;
   public int stopSeq;
   public String routeName;
   public String routeDestination;
   public String routeOrigin;
   public String stopNameEn;
   public String stopName;
   public String stopNameZh;

   @Override
   public final String toString() {
      int routeSeq = this.routeSeq;
      int stopSeq = this.stopSeq;
      String routeName = this.routeName;
      String superString = super.toString();
      StringBuilder builder = new StringBuilder("RouteStop{routeSeq=").append(routeSeq).append(", stopSeq=").append(stopSeq).append(", routeName='");
      return builder.append(routeName).append("'} ").append(superString).toString();
   }
}

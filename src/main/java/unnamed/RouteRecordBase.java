package unnamed;

/**
 * A stop of a public-transport route as the route detail lists it and draws it: its name, its
 * WGS84 position, and its route's special type and web page.
 */
public abstract class RouteRecordBase {
   public String title;
   public double latitude;
   public double longitude;
   public int specialType;
   public String hyperlink;

   @Override
   public String toString() {
      return "RouteRecordBase{title='" + title + "', latitude=" + latitude + ", longitude=" + longitude + "}";
   }
}

package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/** The facilities' photo addresses. The detail views wait in FacilityInfoBuilder.2.java. */
public final class FacilityInfoBuilder {
   /**
    * A null type falls back to the default URL. GPS adds no ".jpg" suffix; OVT and the default add
    * one.
    */
   public static String getImageUrl(String type, String photo) {
      if (type != null) {
         switch(type) {
         case "GPS":
            return ApiConstants.CFIS_FTP_GPS_PHOTO_IMAGE + photo;
         case "OVT":
            return CoreElementConverter3.join(ApiConstants.CFIS_FTP_4GOF_IMAGE, photo, ".jpg");
         case "OLD_AERIALPHOTOS":
         case "SCU_CVBS":
         case "OLD_PHOTOS":
         case "BdryStone":
         case "OLD_AERIAL_PHOTOS":
            // The photo value is a comma-separated list
            return ApiConstants.CFIS_FTP_OLD_AERIAL_PHOTO_IMAGE + CollectionsKt.random((List<String>) StringsKt.split(photo, new String[]{","}, false, 0), Random.Default);
         default:
            return CoreElementConverter3.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
         }
      }

      return CoreElementConverter3.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
   }
}

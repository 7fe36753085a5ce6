package unnamed;

import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * Told when a search result is shown on the map or hidden again (the result list's listener), and when one is
 * taken as the start or the end of a route (the result row's and the callout's route buttons).
 * The colour-space helpers R8 merged into this class (Color2, ColorTransform call them) stand in
 * ColorMatrices.2.java until their colour types compile.
 */
public abstract class ColorMatrices {
   public abstract void onResultHidden(SearchResult result);

   public abstract void onResultShown(SearchResult result);

   public abstract void onRoutePoint(SearchResult result, boolean start);
}

package unnamed;

import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * Told when a search result is shown on the map or hidden again (the result list's listener).
 * The colour-space helpers R8 merged into this class (Color2, ColorTransform call them) stand in
 * ColorMatrices.2.java until their colour types compile.
 */
public abstract class ColorMatrices {
   public abstract void onResultHidden(SearchResult result);

   public abstract void onResultShown(SearchResult result);
}

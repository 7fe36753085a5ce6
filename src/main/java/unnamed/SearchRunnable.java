package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Shows a UTM grid search's cell (LocationSearchCallback kind 0) in the result drawer and on the
 * map, as one coordinate result titled with the reference's name: at the cell centre the reply
 * gave (x, y), or at the grid reference point (gridX, gridY) when it gave none. The cell outline
 * (verticesSeq) is not drawn: the result list and its map overlay show points only.
 */
public final class SearchRunnable implements Runnable {
    public final SearchParams params;
    public final String verticesSeq;
    public final Ref.ObjectRef xCoord;
    public final Ref.ObjectRef yCoord;
    public final int gridX;
    public final int gridY;
    public final Ref.ObjectRef names;

    public SearchRunnable(SearchParams params, String verticesSeq, Ref.ObjectRef xCoord, Ref.ObjectRef yCoord, int gridX, int gridY, Ref.ObjectRef names) {
        this.params = params;
        this.verticesSeq = verticesSeq;
        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.gridX = gridX;
        this.gridY = gridY;
        this.names = names;
    }

    @Override
    public void run() {
        SearchOptionsPanel panel = params.panel;
        SearchHelper helper = new SearchHelper(params.context, panel.mapContext, panel.drawer, "utm", panel.coordinateFormat, null, null);
        HashMap result = new HashMap<>();
        result.put("X", xCoord.element != null ? (Double) xCoord.element : (double) gridX);
        result.put("Y", yCoord.element != null ? (Double) yCoord.element : (double) gridY);
        result.put("COORDINATE-TITLE", ((String[]) names.element)[0]);
        result.put("", "");
        List list = new ArrayList();
        list.add(result);
        SearchHelper.postResults(helper, list, 6);
    }
}

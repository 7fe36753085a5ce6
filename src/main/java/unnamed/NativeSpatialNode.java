/*
 * Operations on a node that has a parent, a validity flag and bounds. It converts positions passed
 * as long values, and reads or writes float-array transforms relative to other nodes.
 */
package unnamed;

public interface NativeSpatialNode {

    public long computeDistance(NativeSpatialNode other, long value);

    public RectF2 createMatrix(NativeSpatialNode other, boolean clip);

    public void readTransform(float[] matrix);

    public long getBounds();

    public NativeSpatialNode getParentNode();

    public long toLocal(long value);

    public long toGlobal(long value);

    public long normalize(long value);

    public long mapPosition(long value);

    public long convertPosition(long value);

    public boolean isValid();

    public void writeTransform(NativeSpatialNode other, float[] matrix);
}

package unnamed;

import android.view.View;

/**
 * Positions and padding bounds are pixel values along one layout axis.
 */
public interface OrientationHelper {
    int getDecoratedStart(View view);

    public int getEndAfterPadding();

    public int getStartAfterPadding();

    /**
     * Returns the View at the specified index.
     *
     * @param index Index of the View being requested.
     */
    public View getChildAt(int index);

    int getDecoratedEnd(View view);
}

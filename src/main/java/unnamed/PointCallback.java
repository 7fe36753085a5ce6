/*
 * Callback that receives one point as three float coordinates: x, y and z.
 */
package unnamed;

public interface PointCallback {
    void onPoint(float x, float y, float z);
}

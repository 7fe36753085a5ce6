/*
 * Stand-in: the device camera's preview frames, which the QR scanner
 * (hk.gov.teldavia.mymaphk.libs.br.BarcodeReaderActivity) reads one at a time. A host without a
 * camera has no frames until something offers them (a test puts the picture of a code here);
 * next() answers null while there is none.
 */
package stubs.camera;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public final class CameraFrames {

    private static final ArrayDeque<Bitmap> frames = new ArrayDeque<>();

    private CameraFrames() {
    }

    /** Queues a frame as if the camera had captured it. */
    public static synchronized void offer(Bitmap frame) {
        frames.add(frame);
    }

    /** The next captured frame, or null when the camera has none yet. */
    public static synchronized Bitmap next() {
        return frames.poll();
    }
}

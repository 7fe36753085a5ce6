/*
 * Keeps an android.widget.Magnifier positioned for this node. updateMagnifierPosition reads a
 * source position from sourceProvider against rootCoordinates and combines it with getCenter()
 * into currentPosition. It creates the magnifier on demand through recreateMagnifier and dismisses
 * it whenever either position is unspecified. updateSize passes the magnifier's size to
 * onSizeChanged only when it differs from the last one reported. v0 runs Y, creates a fresh
 * updateChannel and starts a job; c0 sends on that channel after drawing content, and w0 dismisses
 * and drops the magnifier.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierNode extends xn3 implements g62, qc1, y55, ey3 {
    /**
     * Resolved once and then reused by recreateMagnifier, updateMagnifierPosition and updateSize,
     * and updateSize does nothing while it is null.
     */
    public f51 rootCoordinates;

    public long size;

    public boolean clippingEnabled;

    public long currentPosition;
    public b61 centerState;

    public zr5 onSizeChanged;

    public q35 sourceProvider;
    public float zoom;
    public float cornerRadius;
    public float elevation;

    public boolean showBorder;

    public qa4 style;

    public View anchorView;

    /**
     * Holds the last size passed to onSizeChanged. Null means none has been reported yet, so the
     * next updateSize with a magnifier and root coordinates reports.
     */
    public pi2 lastSize;

    public final s64 pointerInputState;

    public re3 magnifier;

    public vb0 updateChannel;

    public MagnifierNode(q35 sourceProvider, zr5 onSizeChanged, qa4 style) {
        super();
        this.sourceProvider = sourceProvider;
        this.onSizeChanged = onSizeChanged;
        zoom = Float.NaN;
        clippingEnabled = true;
        // packed pair of NaN floats, i.e. an unspecified value
        size = 9205357640488583168L;
        cornerRadius = Float.NaN;
        elevation = Float.NaN;
        showBorder = true;
        this.style = style;
        pointerInputState = new s64(null, kr1.p);
        currentPosition = 9205357640488583168L;
    }

    /**
     * centerState is created on the first call and only read afterwards, so the case-0 ze3 block
     * is built once per node.
     */
    public final long getCenter() {
        b61 sharedFlow = this.centerState;
        if(sharedFlow == null) {
            sharedFlow = le5.b(new ze3(this, ((byte)0)));
            this.centerState = sharedFlow;
        }

        return ((qy3)sharedFlow.getValue()).a;
    }

    @Override
    public final void R(wv3 pointerEvent) {
        this.pointerInputState.setValue(pointerEvent);
    }

    /**
     * The old magnifier is dismissed before being replaced so it does not stay on screen. Cached
     * anchorView and rootCoordinates are resolved only while still null. The new magnifier is
     * built from the current clippingEnabled, size, cornerRadius, elevation, showBorder and zoom.
     */
    public final void recreateMagnifier() {
        re3 magnifier = this.magnifier;
        if(magnifier != null) {
            ((Magnifier)magnifier.b).dismiss();
        }

        View anchor;
        View view1 = this.anchorView;
        if(view1 == null) {
            anchor = hs6.m(this);
        }
        else {
            anchor = view1;
        }

        this.anchorView = anchor;
        f51 layoutCoordinates = this.rootCoordinates;
        if(layoutCoordinates == null) {
            layoutCoordinates = ds6.q(this).x;
        }

        this.rootCoordinates = layoutCoordinates;
        this.magnifier = this.style.b(anchor, this.clippingEnabled, this.size, this.cornerRadius, this.elevation, this.showBorder, layoutCoordinates, this.zoom);
        this.updateSize();
    }

    @Override
    public final void Y() {
        ze3 block = new ze3(this, ((byte)2));
        n51.l(this, block);
    }

    @Override
    public final void c0(h33 contentDrawScope) {
        contentDrawScope.b();
        s65 channel = this.updateChannel;
        if(channel != null) {
            channel.t(z36.a);
        }
    }

    @Override
    public final void o0(j65 semanticsConfiguration) {
        i65 key = bf3.a;
        ze3 block = new ze3(this, ((byte)1));
        ((w55)semanticsConfiguration).m(key, block);
    }

    @Override
    public final void v0() {
        this.Y();
        // Each attachment gets a new channel, and c0 sends to it only when it is non-null.
        this.updateChannel = q01.a(0, 7, null);
        m45.q(this.r0(), null, hu0.UNDISPATCHED, new r52(this, null, ((byte)2)), 1);
    }

    @Override
    public final void w0() {
        re3 magnifier = this.magnifier;
        if(magnifier != null) {
            ((Magnifier)magnifier.b).dismiss();
        }

        // With the reference cleared, the next updateMagnifierPosition with both positions
        // specified builds a new magnifier.
        this.magnifier = null;
    }

    public final void updateMagnifierPosition() {
        f51 rootCoordinates = this.rootCoordinates;
        if(rootCoordinates == null) {
            rootCoordinates = ds6.q(this).x;
            this.rootCoordinates = rootCoordinates;
        }

        long v = ((qy3)this.sourceProvider.invoke(rootCoordinates)).a;
        // Masking with 0x7FFFFFFF7FFFFFFF clears the sign bit of both packed floats, so a NaN pair
        // of either sign counts as unspecified. If both positions are specified, the magnifier is
        // created if needed and moved. Otherwise currentPosition becomes unspecified and the
        // magnifier is dismissed but kept.
        if((0x7FFFFFFF7FFFFFFFL & v) != 9205357640488583168L && (this.getCenter() & 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L) {
            this.currentPosition = qy3.e(this.getCenter(), v);
            if(this.magnifier == null) {
                this.recreateMagnifier();
            }

            re3 magnifier = this.magnifier;
            if(magnifier != null) {
                magnifier.J(this.currentPosition, 9205357640488583168L, this.zoom);
            }

            this.updateSize();
        }
        else {
            this.currentPosition = 9205357640488583168L;
            re3 magnifier1 = this.magnifier;
            if(magnifier1 != null) {
                ((Magnifier)magnifier1.b).dismiss();
            }
        }
    }

    public final void updateSize() {
        re3 magnifier = this.magnifier;
        if(magnifier != null) {
            f51 density = this.rootCoordinates;
            if(density != null) {
                long v = magnifier.E();
                pi2 previousSize = this.lastSize;
                // The callback fires only on the first report or when E() differs from the stored
                // size, so repeated updates at an unchanged size trigger nothing.
                if(previousSize == null || v != previousSize.a) {
                    zr5 callback = this.onSizeChanged;
                    if(callback != null) {
                        callback.invoke(new ob1(density.n(yx2.o(magnifier.E()))));
                    }

                    this.lastSize = new pi2(magnifier.E());
                }
            }
        }
    }
}

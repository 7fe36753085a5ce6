/*
 * Value holder for a resource spec: width, height, an attribute map and a source are stored once
 * and returned as given, and release does nothing.
 */
package unnamed;

import java.util.Map;

public final class SizedResource implements ResourceSpec {
    public final int width;
    public final int height;
    public final Map attributes;
    public final Listener2 source;

    public SizedResource(int width, int height, Map attributes, Listener2 source) {
        this.width = width;
        this.height = height;
        this.attributes = attributes;
        this.source = source;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map getAttributes() {
        return this.attributes;
    }

    @Override
    public final OneArgFunction getSource() {
        return this.source;
    }

    @Override
    public final void release() {
    }
}

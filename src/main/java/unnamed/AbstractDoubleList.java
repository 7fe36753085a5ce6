/*
 * Abstract random-access ProtoList base; every concrete subclass must implement addDouble(double).
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends AbstractProtoList implements RandomAccess, ProtoList {
    public abstract void addDouble(double d);
}

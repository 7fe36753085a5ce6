/*
 * Abstract list base that adds the RandomAccess and ListMarker types to AbstractBaseList and
 * declares nothing else.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBaseList extends AbstractBaseList implements RandomAccess, ListMarker {

}

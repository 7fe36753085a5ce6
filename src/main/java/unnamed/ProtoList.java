/*
 * Interface that adds no members to GrowableList.
 */
package unnamed;

public interface ProtoList extends GrowableList {
}

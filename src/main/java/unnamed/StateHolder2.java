/*
 * Marker interface adding nothing beyond what StateHolderBase declares.
 */
package unnamed;

public interface StateHolder2 extends StateHolderBase {
}

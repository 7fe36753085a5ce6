/*
 * Exposes a state flow and a way to collect it.
 */
package unnamed;

public interface FlowSource
{
    StateFlowLike getFlow();

    Object collectOn(final BinaryFunction binaryFunction, final Continuation3 continuation3);
}

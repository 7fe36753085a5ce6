/*
 * Single-method factory that turns a Request2 and CreateOptions into a FlowController.
 */
package unnamed;

public interface ResultFactory {
    FlowController create(Request2 request2, CreateOptions options);
}

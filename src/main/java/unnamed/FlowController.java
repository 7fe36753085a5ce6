/*
 * Declares per-name flow operations: resolve, bind, apply a type, update, wrap into another
 * controller, and reset.
 */
package unnamed;

public interface FlowController {
  FlowState resolve(SimpleName name);

  void bind(SimpleName name, Request2 relationship, SimpleName fieldName);

  void apply(SimpleName name, ArrayTypeKey newType);

  void update(SimpleName name, Object flowRights);

  FlowController wrap(Request2 type, SimpleName name);

  void reset();
}

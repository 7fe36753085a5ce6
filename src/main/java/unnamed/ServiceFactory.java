/*
 * Names a service interface and its implementation class, and creates the service from a holder.
 */
package unnamed;

public interface ServiceFactory {
    Class getServiceInterface();

    Object createService(TypedHolder2 holder);

    Class getImplClass();
}

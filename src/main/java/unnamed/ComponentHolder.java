/*
 * Builds one TypedHolder2 from the three given objects with kind byte 4 and exposes it as
 * component.
 */
package unnamed;

public final class ComponentHolder {
    public final TypedHolder2 component;

    public ComponentHolder(SavedStateOwner savedStateOwner, ModelStore modelStore, ServiceRegistry serviceRegistry) {
        this.component = new TypedHolder2(savedStateOwner, modelStore, serviceRegistry, (byte) 4);
    }
}

/*
 * A function descriptor whose visibility, return type, extension receiver, kind and source are
 * fixed at construction. It always reports itself as not external, not inline, not suspend and not
 * header-only. Both copy hooks delegate to newCopy, so every copy keeps these values and only the
 * owner, origin, event value, TypeBag and source info change.
 */
package unnamed;

public final class FunctionDescriptorImpl extends DescriptorBase implements MapOverlayContract {
    public final AlertDialogHelper kind;
    public final ReceiverEntry extensionReceiver;
    public final ErrorReporter returnType;
    public final VisibilityInfo visibility;
    public final ProtoSource source;

    /**
     * A null sourceInfo becomes SourceInfo.NONE. elementName is stored as source and childNode as
     * visibility.
     */
    public FunctionDescriptorImpl(ClassDescriptorImpl ownerBlock, OwnerDescriptor containingScope, TypeBag owner, boolean cls, int eventName, ProtoSource elementName, VisibilityInfo childNode, ErrorReporter returnType, AlertDialogHelper kind, ReceiverEntry extensionReceiver, SourceInfo sourceInfo) {
        super(ownerBlock, containingScope, owner, cls, eventName, sourceInfo == null ? SourceInfo.NONE : sourceInfo);
        this.source = elementName;
        this.visibility = childNode;
        this.returnType = returnType;
        this.kind = kind;
        this.extensionReceiver = extensionReceiver;
    }

    @Override
    public final ReceiverInfo getExtensionReceiver() {
        return this.extensionReceiver;
    }

    /**
     * Constant false, like isInline, isSuspend and isHeaderOnly; none of them reads a field.
     */
    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        return this.visibility;
    }

    @Override
    public final ErrorReporter getReturnType() {
        return this.returnType;
    }

    @Override
    public final boolean isHeaderOnly() {
        return false;
    }

    @Override
    public final SourceRef getSource() {
        return this.source;
    }

    /**
     * Creates a new descriptor under the given owner and origin, reusing this one's isDefault
     * flag, source, visibility, return type, kind and extension receiver. inheritedState is set
     * after construction because the constructor does not take it. The owner must be a
     * ClassDescriptorImpl and the origin an OwnerDescriptor, or the casts throw
     * ClassCastException.
     */
    public final FunctionDescriptorImpl newCopy(DeclarationOwner declarationOwner, CallableOrigin origin, int eventName, TypeBag owner, SourceInfo sourceInfo) {
        FunctionDescriptorImpl copy = new FunctionDescriptorImpl((ClassDescriptorImpl) declarationOwner, (OwnerDescriptor) origin, owner, this.isDefault, eventName, this.source, this.visibility, this.returnType, this.kind, this.extensionReceiver, sourceInfo);
        copy.inheritedState = this.inheritedState;
        return copy;
    }

    /**
     * The name argument is dropped by both copy hooks; only newCopy's arguments reach the copy.
     */
    @Override
    public final DescriptorBase createCopy(int eventName, TypeBag owner, DeclarationOwner declarationOwner, CallableOrigin origin, SimpleName name, SourceInfo sourceInfo) {
        return newCopy(declarationOwner, origin, eventName, owner, sourceInfo);
    }

    @Override
    public final CallableMember copyCallable(int eventName, TypeBag owner, DeclarationOwner declarationOwner, CallableOrigin origin, SimpleName name, SourceInfo sourceInfo) {
        return newCopy(declarationOwner, origin, eventName, owner, sourceInfo);
    }
}

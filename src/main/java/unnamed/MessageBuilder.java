/*
 * Builder over a protobuf-style message that edits one mutable instance and freezes it on build.
 * buildPartial makes the current instance immutable in place through its schema and returns that
 * same object. Later edits therefore need ensureMutable, which merges the frozen data into a fresh
 * mutable instance made from the default. build adds the required-field check, and clone returns a
 * new builder that shares the frozen instance.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The default instance is the template for every fresh instance, so a mutable one is
        // rejected.
        if (defaultInstance.isMutable()) {
            Errors.fail("Default instance must be immutable.");
            throw null;
        }
        instance = defaultInstance.newMutableInstance();
    }

    public final ProtoMessage build() {
        ProtoMessage buildPartial = buildPartial();
        buildPartial.getClass();
        if (ProtoMessage.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new MissingFieldsException();
    }

    public final ProtoMessage buildPartial() {
        if (!instance.isMutable()) {
            return instance;
        }
        ProtoMessage message = instance;
        message.getClass();
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(message.getClass()).makeImmutable(message);
        message.markImmutable();
        return instance;
    }

    public final void ensureMutable() {
        if (!instance.isMutable()) {
            ProtoMessage copy = defaultInstance.newMutableInstance();
            ProtoMessage current = instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.getClass();
            registry.schemaFor(copy.getClass()).mergeFrom(copy, current);
            instance = copy;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }
}

/*
 * Declares twelve extension descriptors and registers every one of them through registerAll. Eight
 * carry an ExtensionPayload message under number 150, one for each extendee type from A through H.
 * ExtendeeD also takes 151, 152 and 153, and IntExtendee takes an int32 at 151. The static fields
 * are built when the class initializes, so registerAll adds fully built descriptors.
 */
package unnamed;

public abstract class ProtoExtensions {

    /**
     * Scalar int32 extension at 151 on IntExtendee, built with 0 and null where the message
     * extensions pass payload instances.
     */
    public static final ExtensionField int32Ext151 = FieldHelper.newSingularGeneratedExtension(
            IntExtendee.DEFAULT_INSTANCE,
            0,
            null,
            151,
            WireFieldType.INT32,
            Integer.class);
    /**
     * Number 150 repeats across extendees A to H; each pairing is a separate descriptor because
     * the extended type differs.
     */
    public static final ExtensionField messageExt150A = FieldHelper.newMessageExtension(
            ExtendeeA.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150B = FieldHelper.newMessageExtension(
            ExtendeeB.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150C = FieldHelper.newMessageExtension(
            ExtendeeC.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150D = FieldHelper.newMessageExtension(
            ExtendeeD.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    /**
     * ExtendeeD holds four extensions, 150, 151, 152 and 153, so these numbers must stay distinct
     * from each other within it.
     */
    public static final ExtensionField messageExt152 = FieldHelper.newMessageExtension(
            ExtendeeD.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            152,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt153 = FieldHelper.newMessageExtension(
            ExtendeeD.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            153,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    /**
     * Built with the singular factory like int32Ext151, passing the AltExtensionPayload default
     * instance twice; it shares number 151 with int32Ext151 but on a different extendee.
     */
    public static final ExtensionField altPayloadExt151 = FieldHelper.newSingularGeneratedExtension(
            ExtendeeD.DEFAULT_INSTANCE,
            AltExtensionPayload.DEFAULT_INSTANCE,
            AltExtensionPayload.DEFAULT_INSTANCE,
            151,
            WireFieldType.MESSAGE,
            AltExtensionPayload.class);
    public static final ExtensionField messageExt150E = FieldHelper.newMessageExtension(
            ExtendeeE.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150F = FieldHelper.newMessageExtension(
            ExtendeeF.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150G = FieldHelper.newMessageExtension(
            ExtendeeG.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);
    public static final ExtensionField messageExt150H = FieldHelper.newMessageExtension(
            ExtendeeH.DEFAULT_INSTANCE,
            ExtensionPayload.DEFAULT_INSTANCE,
            150,
            WireFieldType.MESSAGE,
            ExtensionPayload.class);

    /**
     * Adds all twelve descriptors in declaration order; a new extension field also needs a line
     * here to reach the registry.
     */
    public static void registerAll(ExtensionRegistrar registry) {
        registry.add(int32Ext151);
        registry.add(messageExt150A);
        registry.add(messageExt150B);
        registry.add(messageExt150C);
        registry.add(messageExt150D);
        registry.add(messageExt152);
        registry.add(messageExt153);
        registry.add(altPayloadExt151);
        registry.add(messageExt150E);
        registry.add(messageExt150F);
        registry.add(messageExt150G);
        registry.add(messageExt150H);
    }
}

/*
 * Message with five optional nested sections: a SectionProto in field 1 and ItemProto values in
 * fields 2 to 5. The parsing constructor reads tags until tag 0 or a rejected tag, merges repeated
 * sections, and records which sections were present in bitField0. c and f use those bits, so only
 * present sections are sized and written, followed by the unknown fields kept from parsing. Size
 * and initialization results are cached in the memoized fields.
 */
package unnamed;

import java.io.IOException;

public final class SettingsProto extends i32 {
    public static final TypeDescriptor2 TYPE_PARSER = new TypeDescriptor2((byte) 2);
    public static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSize = -1;
    public final t60 unknownFields;
    public SectionProto firstSection;
    public ItemProto secondSection;
    public ItemProto thirdSection;
    public ItemProto fourthSection;
    public ItemProto fifthSection;
    /**
     * Presence bits: 1, 2, 4, 8 and 16 mark sections one to five as read.
     */
    public int bitField0;

    static {
        // The shared default has every section set to its type's default but no presence bits, so
        // c and f skip every section.
        DEFAULT_INSTANCE.firstSection = SectionProto.DEFAULT_INSTANCE;
        ItemProto defaultItem = ItemProto.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.secondSection = defaultItem;
        DEFAULT_INSTANCE.thirdSection = defaultItem;
        DEFAULT_INSTANCE.fourthSection = defaultItem;
        DEFAULT_INSTANCE.fifthSection = defaultItem;
    }

    public SettingsProto(ag0 input, tl1 extensionRegistry) throws nk2 {
        this.firstSection = SectionProto.DEFAULT_INSTANCE;
        ItemProto defaultItem = ItemProto.DEFAULT_INSTANCE;
        this.secondSection = defaultItem;
        this.thirdSection = defaultItem;
        this.fourthSection = defaultItem;
        this.fifthSection = defaultItem;
        // newInstance wraps newOutput and is handed to input.u for tags the loop does not handle;
        // newOutput's contents become unknownFields in the finally block.
        r60 newOutput = new r60();
        jg0 newInstance = jg0.r(newOutput, 1);
        boolean done = false;
        try {
            while (!done) {
                int readTag = input.r();
                // A tag is the field number times 8 plus the wire type, so 10 is field 1 as a
                // length-delimited value, and 18, 26, 34 and 42 are fields 2 to 5.
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 10) {
                    // A section read earlier is merged with the one read now.
                    MessageBuilder2 builder = null;
                    // Example: if field 1 appears twice, the first value is fed to a builder, and
                    // the second is parsed and merged over it. The built result is kept, so both
                    // occurrences are combined rather than the second simply replacing the first.
                    if ((this.bitField0 & 1) == 1) {
                        SectionProto current = this.firstSection;
                        builder = new MessageBuilder2((byte) 0);
                        builder.mergeSection(current);
                    }
                    this.firstSection = (SectionProto) input.k(SectionProto.PARSER, extensionRegistry);
                    if (builder != null) {
                        builder.mergeSection(this.firstSection);
                        this.firstSection = builder.buildSection();
                    }
                    this.bitField0 |= 1;
                } else if (readTag == 18) {
                    MessageBuilder2 builder = null;
                    if ((this.bitField0 & 2) == 2) {
                        builder = ItemProto.newBuilder(this.secondSection);
                    }
                    this.secondSection = (ItemProto) input.k(ItemProto.PARSER, extensionRegistry);
                    if (builder != null) {
                        builder.mergeItem(this.secondSection);
                        this.secondSection = builder.buildItem();
                    }
                    this.bitField0 |= 2;
                } else if (readTag == 26) {
                    MessageBuilder2 builder = null;
                    if ((this.bitField0 & 4) == 4) {
                        builder = ItemProto.newBuilder(this.thirdSection);
                    }
                    this.thirdSection = (ItemProto) input.k(ItemProto.PARSER, extensionRegistry);
                    if (builder != null) {
                        builder.mergeItem(this.thirdSection);
                        this.thirdSection = builder.buildItem();
                    }
                    this.bitField0 |= 4;
                } else if (readTag == 34) {
                    MessageBuilder2 builder = null;
                    if ((this.bitField0 & 8) == 8) {
                        builder = ItemProto.newBuilder(this.fourthSection);
                    }
                    this.fourthSection = (ItemProto) input.k(ItemProto.PARSER, extensionRegistry);
                    if (builder != null) {
                        builder.mergeItem(this.fourthSection);
                        this.fourthSection = builder.buildItem();
                    }
                    this.bitField0 |= 8;
                } else if (readTag == 42) {
                    MessageBuilder2 builder = null;
                    if ((this.bitField0 & 16) == 16) {
                        builder = ItemProto.newBuilder(this.fifthSection);
                    }
                    this.fifthSection = (ItemProto) input.k(ItemProto.PARSER, extensionRegistry);
                    if (builder != null) {
                        builder.mergeItem(this.fifthSection);
                        this.fifthSection = builder.buildItem();
                    }
                    this.bitField0 |= 16;
                } else if (!input.u(readTag, newInstance)) {
                    // When input.u returns false for a tag, the loop stops as if the input had
                    // ended.
                    done = true;
                }
            }
        } catch (nk2 e) {
            // The partly filled message is attached to the exception before it is rethrown; other
            // IOExceptions are wrapped in an nk2 with the same message.
            e.a = this;
            throw e;
        } catch (IOException e2) {
            nk2 invalidProtocolBufferException = new nk2(e2.getMessage());
            invalidProtocolBufferException.a = this;
            throw invalidProtocolBufferException;
        } finally {
            // This runs on success and on failure alike, so the final unknownFields is assigned on
            // every path, even if newInstance.v throws.
            try {
                newInstance.v();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = newOutput.c();
            }
        }
    }

    /**
     * No section is required, so an unchecked message is recorded as initialized and true is
     * returned.
     */
    @Override
    public final boolean b() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        // Example: with sections 1 and 3 present, bitField0 is 5 and the size is jg0.e(1,
        // firstSection) + jg0.e(3, thirdSection) + the unknown fields' size. The sum is cached for
        // later calls.
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int computeMessageSize = (this.bitField0 & 1) == 1 ? jg0.e(1, this.firstSection) : 0;
        if ((this.bitField0 & 2) == 2) {
            computeMessageSize += jg0.e(2, this.secondSection);
        }
        if ((this.bitField0 & 4) == 4) {
            computeMessageSize += jg0.e(3, this.thirdSection);
        }
        if ((this.bitField0 & 8) == 8) {
            computeMessageSize += jg0.e(4, this.fourthSection);
        }
        if ((this.bitField0 & 16) == 16) {
            computeMessageSize += jg0.e(5, this.fifthSection);
        }
        int serializedSize = computeMessageSize + this.unknownFields.size();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * d returns an empty builder, and e returns one already merged from this message.
     */
    @Override
    public final z22 d() {
        return SettingsBuilderFactory.create();
    }

    @Override
    public final z22 e() {
        SettingsBuilderFactory builder = SettingsBuilderFactory.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void f(jg0 output) {
        // c runs first so the size is memoized before any section is written. Sections go out in
        // field order, followed by the unknown fields.
        c();
        if ((this.bitField0 & 1) == 1) {
            output.A(1, this.firstSection);
        }
        if ((this.bitField0 & 2) == 2) {
            output.A(2, this.secondSection);
        }
        if ((this.bitField0 & 4) == 4) {
            output.A(3, this.thirdSection);
        }
        if ((this.bitField0 & 8) == 8) {
            output.A(4, this.fourthSection);
        }
        if ((this.bitField0 & 16) == 16) {
            output.A(5, this.fifthSection);
        }
        output.D(this.unknownFields);
    }

    /**
     * Sets only unknownFields; the sections stay null until assigned, which is why the static
     * block fills DEFAULT_INSTANCE.
     */
    public SettingsProto() {
        this.unknownFields = t60.a;
    }

    /**
     * Takes the builder's unknown fields; this constructor leaves the sections and bitField0 at
     * Java defaults.
     */
    public SettingsProto(SettingsBuilderFactory builder) {
        this.unknownFields = builder.unknownFields;
    }
}

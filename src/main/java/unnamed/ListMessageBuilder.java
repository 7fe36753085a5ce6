/*
 * A protocol-buffer-style builder for a message with two repeated lists. Lists are shared with
 * built messages and copied only when a merge must append, with bits recording which lists the
 * builder currently owns as private mutable copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessageBuilder extends BaseMap implements Mergeable {
    public List firstList;
    /**
     * Bit 1 marks firstList and bit 2 marks secondList as builder-owned ArrayLists that may be
     * appended to in place.
     */
    public int bits;
    public List secondList;

    @Override
    public final BaseMessage build() {
        MessageBuilderResult os = buildPartialMessage();
        if (!os.isInitialized()) {
            throw new IllegalState();
        }
        return os;
    }

    @Override
    public final Object clone() {
        ListMessageBuilder ks = new ListMessageBuilder();
        // The clone starts with empty lists and then adopts the current lists by reference through
        // mergeFromMessage.
        ks.secondList = ks.firstList = Collections.EMPTY_LIST;
        ks.mergeFromMessage(buildPartialMessage());
        return ks;
    }

    @Override
    public final BaseMap mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        MessageBuilderResult partial = null;
        try {
            MessageBuilderResult parsed = new MessageBuilderResult(input, registry);
            mergeFromMessage(parsed);
            return this;
        } catch (InvalidProtocolBufferException e) {
            partial = (MessageBuilderResult) e.partialMessage;
            throw e;
        } finally {
            // Keep whatever was parsed before the failure.
            if (partial != null) {
                mergeFromMessage(partial);
            }
        }
    }

    @Override
    public final BaseMap mergeFrom(GenericMessage message) {
        mergeFromMessage((MessageBuilderResult) message);
        return this;
    }

    public final MessageBuilderResult buildPartialMessage() {
        List list;
        MessageBuilderResult os = new MessageBuilderResult(this);
        // Freezing a list wraps it as unmodifiable and clears its ownership bit, since the built
        // message now shares it.
        if ((this.bits & 1) == 1) {
            list = this.firstList;
            this.firstList = Collections.unmodifiableList(list);
            this.bits &= ~1;
        }
        os.firstItems = this.firstList;
        if ((this.bits & 2) == 2) {
            list = this.secondList;
            this.secondList = Collections.unmodifiableList(list);
            this.bits &= ~2;
        }
        os.secondItems = this.secondList;
        return os;
    }

    public final void mergeFromMessage(MessageBuilderResult os) {
        if (os == MessageBuilderResult.DEFAULT_INSTANCE)
            return;
        if (!os.firstItems.isEmpty()) {
            // An empty list is replaced by the incoming one by reference, dropping ownership (-2
            // clears bit 1, -3 clears bit 2).
            if (this.firstList.isEmpty()) {
                this.firstList = os.firstItems;
                this.bits &= -2;
            } else {
                int i = this.bits;
                // Copy-on-write: with bits 0, firstList [a] and incoming [b], the list is copied
                // to a new ArrayList [a], bit 1 is set, and the append gives [a, b].
                if ((i & 0x1) != 1) {
                    this.firstList = new ArrayList(this.firstList);
                    this.bits |= 0x1;
                }
                this.firstList.addAll(os.firstItems);
            }
        }
        if (!os.secondItems.isEmpty()) {
            if (this.secondList.isEmpty()) {
                this.secondList = os.secondItems;
                this.bits &= -3;
            } else {
                int i = this.bits;
                if ((i & 0x2) != 2) {
                    this.secondList = new ArrayList(this.secondList);
                    this.bits |= 0x2;
                }
                this.secondList.addAll(os.secondItems);
            }
        }
        // Unknown fields from the merged message are appended after the builder's own.
        this.unknownFields = this.unknownFields.concat(os.unknownFields);
    }
}

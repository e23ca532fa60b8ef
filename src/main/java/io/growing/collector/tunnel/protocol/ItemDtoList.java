/*
 * Holds a protocol buffers lite message whose only field, number 2, is a repeated list of ItemDto
 * messages, and moves it to and from the wire. Instances are treated as immutable. The private
 * mutators are reached only through Builder, which calls copyOnWrite first so that edits land on
 * the builder's own instance, and ensureValuesIsMutable swaps a frozen list for a mutable copy
 * before any change. Every parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE to the
 * library, which drives dynamicMethod to create a fresh instance and fill it through
 * MERGE_FROM_STREAM. writeTo and getSerializedSize walk the same list, emitting each element under
 * field 2.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ItemDtoList extends
        GeneratedMessageLite<ItemDtoList, ItemDtoList.Builder> implements
        ItemDtoListOrBuilder {
    /**
     * Private so that new instances come only from NEW_MUTABLE_INSTANCE, the static initializer
     * and parsing.
     */
    private ItemDtoList() {
    }

    public static final int VALUES_FIELD_NUMBER = 2;
    /**
     * Starts as the library's shared empty list, which is not modifiable, so every writer must go
     * through ensureValuesIsMutable or the matching check in MERGE_FROM_STREAM.
     */
    private Internal.ProtobufList<ItemDto> values_ =
            emptyProtobufList();

    /**
     * Returns the backing list itself, with no copy; once MAKE_IMMUTABLE has run, that list is
     * frozen, so a built message cannot be edited through it.
     */
    public List<ItemDto> getValuesList() {
        return values_;
    }

    public List<? extends ItemDtoOrBuilder>
    getValuesOrBuilderList() {
        return values_;
    }

    public int getValuesCount() {
        return values_.size();
    }

    public ItemDto getValues(int index) {
        return values_.get(index);
    }

    public ItemDtoOrBuilder getValuesOrBuilder(
            int index) {
        return values_.get(index);
    }

    /**
     * Copies only when the list is frozen, for example the empty default list or one frozen by
     * MAKE_IMMUTABLE; a list already copied stays modifiable, so ten adds in a row cost one copy
     * in all.
     */
    private void ensureValuesIsMutable() {
        if (!values_.isModifiable()) {
            values_ =
                    GeneratedMessageLite.mutableCopy(values_);
        }
    }

    private void setValues(
            int index, ItemDto value) {
        // Null is rejected before any copy, so a bad call leaves the list as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.set(index, value);
    }

    /**
     * There is no explicit null check here; a null builder fails when build is called, after the
     * list may already have been copied.
     */
    private void setValues(
            int index, ItemDto.Builder builderForValue) {
        ensureValuesIsMutable();
        values_.set(index, builderForValue.build());
    }

    private void addValues(ItemDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.add(value);
    }

    private void addValues(
            int index, ItemDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.add(index, value);
    }

    private void addValues(
            ItemDto.Builder builderForValue) {
        ensureValuesIsMutable();
        values_.add(builderForValue.build());
    }

    private void addValues(
            int index, ItemDto.Builder builderForValue) {
        ensureValuesIsMutable();
        values_.add(index, builderForValue.build());
    }

    private void addAllValues(
            Iterable<? extends ItemDto> values) {
        // Copies first so the appended elements go into a list this instance owns.
        ensureValuesIsMutable();
        AbstractMessageLite.addAll(
                values, values_);
    }

    private void clearValues() {
        // Replaces the list rather than emptying it, so a list still held by another message is
        // left intact.
        values_ = emptyProtobufList();
    }

    private void removeValues(int index) {
        // An index outside 0 to size minus 1 throws from the list's remove after the copy is made.
        ensureValuesIsMutable();
        values_.remove(index);
    }

    /**
     * Each element is written as its own length-delimited record under field 2, in list order; an
     * empty list writes nothing, giving a zero-byte message.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < values_.size(); i++) {
            output.writeMessage(2, values_.get(i));
        }
    }

    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached total is returned without
        // walking the list again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < values_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the element's own bytes, so
            // the total matches what writeTo emits.
            size += CodedOutputStream
                    .computeMessageSize(2, values_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemDtoList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // The default instance serves only as a template; the library asks it for a fresh mutable
        // instance to fill.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ItemDtoList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemDtoList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ItemDtoList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemDtoList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ItemDtoList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemDtoList parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then that many bytes, so several messages can follow
        // one another in a single stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemDtoList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemDtoList parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ItemDtoList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the frozen default gives a Builder wrapping it; the first edit copies it
        // through copyOnWrite.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ItemDtoList prototype) {
        // mergeFrom appends the prototype's values after the empty default list, so the builder
        // starts with the same elements in the same order.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before touching instance, so a message already built from
     * this builder keeps its list; each returns this so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ItemDtoList, Builder> implements
            ItemDtoListOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public List<ItemDto> getValuesList() {
            // Wrapped so that callers cannot change the builder's list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getValuesList());
        }

        public int getValuesCount() {
            return instance.getValuesCount();
        }

        public ItemDto getValues(int index) {
            return instance.getValues(index);
        }

        public Builder setValues(
                int index, ItemDto value) {
            copyOnWrite();
            instance.setValues(index, value);
            return this;
        }

        public Builder setValues(
                int index, ItemDto.Builder builderForValue) {
            copyOnWrite();
            instance.setValues(index, builderForValue);
            return this;
        }

        public Builder addValues(ItemDto value) {
            copyOnWrite();
            instance.addValues(value);
            return this;
        }

        public Builder addValues(
                int index, ItemDto value) {
            copyOnWrite();
            instance.addValues(index, value);
            return this;
        }

        public Builder addValues(
                ItemDto.Builder builderForValue) {
            copyOnWrite();
            instance.addValues(builderForValue);
            return this;
        }

        public Builder addValues(
                int index, ItemDto.Builder builderForValue) {
            copyOnWrite();
            instance.addValues(index, builderForValue);
            return this;
        }

        public Builder addAllValues(
                Iterable<? extends ItemDto> values) {
            copyOnWrite();
            instance.addAllValues(values);
            return this;
        }

        public Builder clearValues() {
            copyOnWrite();
            instance.clearValues();
            return this;
        }

        public Builder removeValues(int index) {
            copyOnWrite();
            instance.removeValues(index);
            return this;
        }
    }

    /**
     * Single entry point the protobuf lite runtime uses for construction, freezing, merging,
     * parsing and parser lookup; any other request throws UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ItemDtoList();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized; with no required fields
                // there is nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list, so any later write on this instance must copy it first.
                values_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ItemDtoList other = (ItemDtoList) arg1;
                // visitList combines this list with the other message's; for a merge, the other's
                // elements follow this one's.
                values_ = visitor.visitList(values_, other.values_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        // Tag 18 comes from field number 2 shifted left three bits (16) plus wire
                        // type 2 (16 + 2); the default label matches every other nonzero tag even
                        // though it is written before case 18.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // field 2 (values), length-delimited
                            case 18: {
                                // Checked inline as in ensureValuesIsMutable, since a fresh
                                // instance starts with the frozen empty list; each record appends
                                // one element, so repeated records build up in stream order.
                                if (!values_.isModifiable()) {
                                    values_ =
                                            GeneratedMessageLite.mutableCopy(values_);
                                }
                                values_.add(
                                        input.readMessage(ItemDto.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception and wraps it, because
                    // dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are converted to InvalidProtocolBufferException, so
                    // callers see one parse error type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // After a clean parse, control falls through from MERGE_FROM_STREAM into this case and
            // returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile field lets the unlocked first read see a
                // fully built parser, and the lock keeps two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ItemDtoList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ItemDtoList DEFAULT_INSTANCE;

    static {
        // Built and frozen once at class load; it serves as the template for parsing and builders
        // and as the empty message.
        DEFAULT_INSTANCE = new ItemDtoList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ItemDtoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by GET_PARSER and read without a lock on later calls.
     */
    private static volatile Parser<ItemDtoList> PARSER;

    public static Parser<ItemDtoList> parser() {
        // getParserForType goes through GET_PARSER, which creates the parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

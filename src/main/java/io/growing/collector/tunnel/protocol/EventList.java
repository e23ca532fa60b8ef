/*
 * Protobuf-lite message that carries a repeated list of EventDto entries under field number 1 and
 * serializes each entry as a length-delimited sub-message. The message's private mutators edit the
 * list in place, and the nested Builder's public methods call copyOnWrite before delegating to
 * them, so a built message is not changed afterwards. dynamicMethod is the dispatch point through
 * which GeneratedMessageLite creates instances, merges, parses streams, freezes lists and obtains
 * the parser. The static, frozen, empty DEFAULT_INSTANCE is the starting point for every parseFrom
 * overload and every new builder.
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

public final class EventList extends
        GeneratedMessageLite<EventList, EventList.Builder> implements
        EventListOrBuilder {
    /**
     * Private so instances come only from dynamicMethod, parsing or a Builder.
     */
    private EventList() {
    }

    public static final int VALUES_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty protobuf list, which cannot be modified; ensureValuesIsMutable
     * swaps in a modifiable copy before the first write.
     */
    private Internal.ProtobufList<EventDto> values_ = emptyProtobufList();

    @Override
    public List<EventDto> getValuesList() {
        // Returns the backing list itself, not a copy; the Builder wraps it as unmodifiable before
        // exposing it.
        return values_;
    }

    public List<? extends EventDtoOrBuilder> getValuesOrBuilderList() {
        return values_;
    }

    @Override
    public int getValuesCount() {
        return values_.size();
    }

    @Override
    public EventDto getValues(int index) {
        return values_.get(index);
    }

    public EventDtoOrBuilder getValuesOrBuilder(
            int index) {
        return values_.get(index);
    }

    private void ensureValuesIsMutable() {
        // The list is unmodifiable while it is the shared empty list or after MAKE_IMMUTABLE froze
        // it, so every mutator checks first and replaces it with a modifiable copy rather than
        // writing into shared state.
        if (!values_.isModifiable()) {
            values_ =
                    GeneratedMessageLite.mutableCopy(values_);
        }
    }

    private void setValues(
            int index, EventDto value) {
        // Nulls are rejected up front so the list never holds a null element, which writeTo and
        // getSerializedSize would otherwise hit.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.set(index, value);
    }

    private void setValues(
            int index, EventDto.Builder builderForValue) {
        ensureValuesIsMutable();
        // Only the built snapshot is stored, so later edits to the passed builder do not reach
        // this list.
        values_.set(index, builderForValue.build());
    }

    private void addValues(EventDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.add(value);
    }

    private void addValues(
            int index, EventDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.add(index, value);
    }

    private void addValues(
            EventDto.Builder builderForValue) {
        ensureValuesIsMutable();
        values_.add(builderForValue.build());
    }

    private void addValues(
            int index, EventDto.Builder builderForValue) {
        ensureValuesIsMutable();
        values_.add(index, builderForValue.build());
    }

    private void addAllValues(
            Iterable<? extends EventDto> values) {
        ensureValuesIsMutable();
        // addAll appends every element of the iterable to values_.
        AbstractMessageLite.addAll(
                values, values_);
    }

    private void clearValues() {
        // Clearing reassigns the shared empty list instead of emptying the current one, so no copy
        // is made.
        values_ = emptyProtobufList();
    }

    private void removeValues(int index) {
        ensureValuesIsMutable();
        values_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each element is written with field number 1, producing one tag and length prefix per
        // event rather than a packed block.
        for (int i = 0; i < values_.size(); i++) {
            output.writeMessage(1, values_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed; after the first call the cached size is returned
        // without walking the list again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < values_.size(); i++) {
            // Per element this adds the tag size, the varint length prefix and the message body; a
            // 5-byte EventDto contributes 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, values_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static EventList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload parses against the frozen default instance, which serves as the
        // prototype for the new message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventList parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then only that many bytes, so several EventList
        // messages can follow each other on one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EventList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventList parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance gives an empty builder; the cast is needed because the
        // library returns the generic builder type.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EventList prototype) {
        // Starts empty and merges the prototype in, so the prototype's events are appended to a
        // fresh list.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    EventList, Builder> implements
            EventListOrBuilder {
        // Construct using io.growing.collector.tunnel.protocol.EventList.newBuilder()
        private Builder() {
            // The builder begins wrapping the default instance; copyOnWrite replaces it with a
            // private copy before the first mutation.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<EventDto> getValuesList() {
            // Wrapped as unmodifiable so callers cannot edit the instance's list directly and skip
            // copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getValuesList());
        }

        @Override
        public int getValuesCount() {
            return instance.getValuesCount();
        }

        @Override
        public EventDto getValues(int index) {
            return instance.getValues(index);
        }

        public Builder setValues(
                int index, EventDto value) {
            // copyOnWrite must come before the instance call, otherwise the edit could land on an
            // instance already shared with a built message or with the default instance.
            copyOnWrite();
            instance.setValues(index, value);
            return this;
        }

        public Builder setValues(
                int index, EventDto.Builder builderForValue) {
            copyOnWrite();
            instance.setValues(index, builderForValue);
            return this;
        }

        public Builder addValues(EventDto value) {
            copyOnWrite();
            instance.addValues(value);
            return this;
        }

        public Builder addValues(
                int index, EventDto value) {
            copyOnWrite();
            instance.addValues(index, value);
            return this;
        }

        public Builder addValues(
                EventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addValues(builderForValue);
            return this;
        }

        public Builder addValues(
                int index, EventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addValues(index, builderForValue);
            return this;
        }

        public Builder addAllValues(
                Iterable<? extends EventDto> values) {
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

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Builders and the parser obtain fresh mutable instances through this case.
                return new EventList();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value on every call, since this message checks no fields
                // here.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so later mutators must copy it first; the static block runs
                // this on the default instance.
                values_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventList other = (EventList) arg1;
                // visitList combines this list with the other message's list according to the
                // visitor passed in, and the result replaces values_.
                values_ = visitor.visitList(values_, other.values_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // Reads fields until the end of input, tag 0, or an end-group tag that skipField
                // reports by returning false.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 =
                            // 10; each occurrence appends one parsed EventDto.
                            case 10: {
                                // A stream may hold many field-1 entries, so the list is made
                                // modifiable before each append in case it is still frozen.
                                if (!values_.isModifiable()) {
                                    values_ =
                                            GeneratedMessageLite.mutableCopy(values_);
                                }
                                values_.add(
                                        input.readMessage(EventDto.parser(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown fields are skipped, not kept, so they are lost on
                                // re-serialization.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Exceptions are wrapped in RuntimeException because dynamicMethod cannot
                        // throw checked exceptions; the partly filled message is attached for the
                        // caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are converted into InvalidProtocolBufferException so
                        // callers see a single protobuf error type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the parse loop ends, control falls through into this case, so
            // MERGE_FROM_STREAM returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once outside the lock and
                // again inside it, so only one parser is created even when threads race.
                com.google.protobuf.Parser<EventList> parser = PARSER;
                if (parser == null) {
                    synchronized (EventList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EventList>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke value this switch does not handle.
        throw new UnsupportedOperationException();
    }


    private static final EventList DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EventList();
        // Frozen at class load so the shared default instance cannot be changed through any
        // mutator.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EventList> PARSER;

    public static com.google.protobuf.Parser<EventList> parser() {
        // Goes through GET_PARSER in dynamicMethod, so it returns the lazily created, cached
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

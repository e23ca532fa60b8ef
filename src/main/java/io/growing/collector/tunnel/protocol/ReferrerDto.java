/*
 * A protobuf-lite message with one string field, number 1, that the field comments describe as the
 * previous page URL. The field is changed only through the Builder's setters, merge visits and
 * stream parsing. The Builder copies the wrapped instance before changing it and then calls the
 * private setters. Serialization writes the field only when it is non-empty, and the computed size
 * is cached. Every parse overload and builder starts from the immutable DEFAULT_INSTANCE created
 * in the static block, and the base class reaches this class's behaviour through dynamicMethod.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ReferrerDto extends
        GeneratedMessageLite<ReferrerDto, ReferrerDto.Builder> implements
        ReferrerDtoOrBuilder {
    /**
     * The field starts as the empty string, the proto3 default, so from_ is never null and writeTo
     * and getSerializedSize can call isEmpty without a check.
     */
    private ReferrerDto() {
        from_ = "";
    }

    public static final int FROM_FIELD_NUMBER = 1;
    private String from_;
    /**
     * <pre>
     * 用户前一页 URL
     * </pre>
     *
     * <code>string from = 1;</code>
     *
     * @return The from.
     */
    @Override
    public String getFrom() {
        return from_;
    }

    /**
     * <pre>
     * 用户前一页 URL
     * </pre>
     *
     * <code>string from = 1;</code>
     *
     * @return The bytes for from.
     */
    @Override
    public ByteString getFromBytes() {
        // Builds a new UTF-8 ByteString on each call, because only the String form is stored.
        return ByteString.copyFromUtf8(from_);
    }

    /**
     * <pre>
     * 用户前一页 URL
     * </pre>
     *
     * <code>string from = 1;</code>
     *
     * @param value The from to set.
     */
    private void setFrom(
            String value) {
        // Rejecting null keeps from_ non-null, which the isEmpty checks in serialization and VISIT
        // rely on.
        if (value == null) { throw new NullPointerException(); }

        from_ = value;
    }

    /**
     * <pre>
     * 用户前一页 URL
     * </pre>
     *
     * <code>string from = 1;</code>
     */
    private void clearFrom() {

        // Restores the default instance's value, the empty string from the constructor, so the
        // field is then left out when serialized.
        from_ = getDefaultInstance().getFrom();
    }

    /**
     * <pre>
     * 用户前一页 URL
     * </pre>
     *
     * <code>string from = 1;</code>
     *
     * @param value The bytes for from to set.
     */
    private void setFromBytes(
            ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Rejects bytes that are not valid UTF-8 before decoding, so only text that decodes
        // cleanly is stored.
        checkByteStringIsUtf8(value);
        from_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 does not write default values, so a message whose from is "" serializes to zero
        // bytes.
        if (!from_.isEmpty()) {
            output.writeString(1, getFrom());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) { return size; }

        size = 0;
        if (!from_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getFrom());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ReferrerDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each overload passes DEFAULT_INSTANCE so that the base-class helper can create a fresh
        // mutable instance through dynamicMethod and fill it from the input.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReferrerDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReferrerDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReferrerDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReferrerDto parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReferrerDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReferrerDto parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited form first reads a varint length and then parses only that many bytes, so
        // several messages can follow one another on one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReferrerDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReferrerDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReferrerDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder wraps the default instance. The overload below then merges the prototype's
        // fields in through VISIT with the merge visitor.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ReferrerDto prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for {@link ReferrerDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReferrerDto, Builder> implements
            ReferrerDtoOrBuilder {
        private Builder() {
            // The builder keeps DEFAULT_INSTANCE as its starting instance, so the first change
            // must copy it rather than alter the shared default.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 用户前一页 URL
         * </pre>
         *
         * <code>string from = 1;</code>
         *
         * @return The from.
         */
        @Override
        public String getFrom() {
            return instance.getFrom();
        }

        /**
         * <pre>
         * 用户前一页 URL
         * </pre>
         *
         * <code>string from = 1;</code>
         *
         * @return The bytes for from.
         */
        @Override
        public ByteString getFromBytes() {
            return instance.getFromBytes();
        }

        /**
         * <pre>
         * 用户前一页 URL
         * </pre>
         *
         * <code>string from = 1;</code>
         *
         * @param value The from to set.
         * @return This builder for chaining.
         */
        public Builder setFrom(
                String value) {
            // copyOnWrite replaces the wrapped instance with a mutable copy when needed, so
            // messages already built or shared are not changed by later setter calls.
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        /**
         * <pre>
         * 用户前一页 URL
         * </pre>
         *
         * <code>string from = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFrom() {
            copyOnWrite();
            instance.clearFrom();
            return this;
        }

        /**
         * <pre>
         * 用户前一页 URL
         * </pre>
         *
         * <code>string from = 1;</code>
         *
         * @param value The bytes for from to set.
         * @return This builder for chaining.
         */
        public Builder setFromBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFromBytes(value);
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
                // Gives a blank mutable message, which parsing and the builder's copy step then
                // fill.
                return new ReferrerDto();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized. With no required fields,
                // the result is the same whatever the field holds.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ReferrerDto other = (ReferrerDto) arg1;
                // With the merge visitor, the other message's value wins only when it is
                // non-empty. For example, this "a" and other "" stays "a", while other "b" gives
                // "b".
                from_ = visitor.visitString(!from_.isEmpty(),
                        from_, !other.from_.isEmpty(), other.from_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left 3 bits, ORed with the wire type.
                        // So 10 means field 1 with wire type 2 (length-delimited), and 0 means the
                        // input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                from_ = input.readStringRequireUtf8();
                                break;
                            }
                            default:
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached to the exception, so the caller
                        // can see what was read before the failure.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // falls through to return the default instance
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER means only one parser is created
                // even when several threads ask at once.
                if (PARSER == null) {
                    synchronized (ReferrerDto.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    private static final ReferrerDto DEFAULT_INSTANCE;

    static {
        // The default instance is built once and made immutable. It serves as the shared prototype
        // for builders, parsing and clearFrom.
        DEFAULT_INSTANCE = new ReferrerDto();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReferrerDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReferrerDto> PARSER;

    public static Parser<ReferrerDto> parser() {
        // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so the parser is
        // created lazily on the first call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

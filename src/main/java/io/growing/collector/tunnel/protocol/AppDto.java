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

/**
 * The type App dto.
 */
public final class AppDto extends
        GeneratedMessageLite<AppDto, AppDto.Builder> implements
        AppDtoOrBuilder {
    /**
     * <pre>
     *应用ID
     * </pre>
     * <p>
     * <code>string id = 1;</code>
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * <pre>
     *应用名
     * </pre>
     * <p>
     * <code>string name = 2;</code>
     */
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * <pre>
     *应用包名 x包
     * </pre>
     * <p>
     * <code>string package = 3;</code>
     */
    public static final int PACKAGE_FIELD_NUMBER = 3;
    /**
     * <pre>
     *应用版本号
     * </pre>
     * <p>
     * <code>string version = 4;</code>
     */
    public static final int VERSION_FIELD_NUMBER = 4;
    /**
     * <pre>
     *APP urlSchema
     * </pre>
     * <p>
     * <code>string urlSchema = 5;</code>
     */
    public static final int URL_SCHEMA_FIELD_NUMBER = 5;
    /**
     * <pre>
     *APP UA信息
     * </pre>
     * <p>
     * <code>string userAgent = 6;</code>
     */
    public static final int USER_AGENT_FIELD_NUMBER = 6;
    /**
     * <pre>
     *渠道
     * </pre>
     * <p>
     * <code>string channel = 7;</code>
     */
    public static final int CHANNEL_FIELD_NUMBER = 7;
    private static final AppDto DEFAULT_INSTANCE;
    private static volatile Parser<AppDto> PARSER;

    static {
        // The shared default instance is frozen right after it is built. Builders and parsers
        // start from it, so it must never change.
        DEFAULT_INSTANCE = new AppDto();
        // After this call the default instance is immutable. Builders copy it on write instead of
        // changing it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every string field starts empty, never null. The isEmpty checks in writeTo,
     * getSerializedSize and VISIT depend on this.
     */
    private String id_ = "";
    private String name_ = "";
    private String package_ = "";
    private String version_ = "";
    private String urlSchema_ = "";
    private String userAgent_ = "";
    private String channel_ = "";

    /**
     * This is private, so instances come only from the builder, the parsers and the default
     * instance.
     */
    private AppDto() {
    }

    public static AppDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parser parser parser.
     *
     * @return the parser
     */
    public static Parser<AppDto> parser() {
        // The parser is created lazily through the GET_PARSER case below.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    @Override
    public String getId() {
        return id_;
    }

    /**
     * Gets id bytes.
     *
     * @return the id bytes
     */
    @Override
    public ByteString getIdBytes() {
        // The string is encoded to UTF-8 on every call, and each call builds a new ByteString.
        return ByteString.copyFromUtf8(id_);
    }

    /**
     * Sets id.
     *
     * @param value the value
     */
    private void setId(String value) {
        // Null is refused because the field must never be null. Use clearId to reset it instead.
        if (value == null) {
            throw new NullPointerException();
        }

        id_ = value;
    }

    /**
     * Clear id.
     */
    private void clearId() {

        // This resets to the default instance's value, which is the empty string, so the field is
        // left out of the serialized form.
        id_ = getDefaultInstance().getId();
    }

    /**
     * Sets id bytes.
     *
     * @param value the value
     */
    private void setIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // This rejects bytes that are not valid UTF-8 before the field is changed. A failed call
        // leaves the old value in place.
        checkByteStringIsUtf8(value);

        id_ = value.toStringUtf8();
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * Gets name bytes.
     *
     * @return the name bytes
     */
    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * Sets name.
     *
     * @param value the value
     */
    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        name_ = value;
    }

    /**
     * Clear name.
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    /**
     * Sets name bytes.
     *
     * @param value the value
     */
    private void setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        name_ = value.toStringUtf8();
    }

    /**
     * Gets package.
     *
     * @return the package
     */
    @Override
    public String getPackage() {
        return package_;
    }

    /**
     * Gets package bytes.
     *
     * @return the package bytes
     */
    @Override
    public ByteString getPackageBytes() {
        return ByteString.copyFromUtf8(package_);
    }

    /**
     * Sets package.
     *
     * @param value the value
     */
    private void setPackage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        package_ = value;
    }

    /**
     * Clear package.
     */
    private void clearPackage() {

        package_ = getDefaultInstance().getPackage();
    }

    /**
     * Sets package bytes.
     *
     * @param value the value
     */
    private void setPackageBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        package_ = value.toStringUtf8();
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    @Override
    public String getVersion() {
        return version_;
    }

    /**
     * Gets version bytes.
     *
     * @return the version bytes
     */
    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(version_);
    }

    /**
     * Sets version.
     *
     * @param value the value
     */
    private void setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        version_ = value;
    }

    /**
     * Clear version.
     */
    private void clearVersion() {

        version_ = getDefaultInstance().getVersion();
    }

    /**
     * Sets version bytes.
     *
     * @param value the value
     */
    private void setVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        version_ = value.toStringUtf8();
    }

    /**
     * Gets url schema.
     *
     * @return the url schema
     */
    @Override
    public String getUrlSchema() {
        return urlSchema_;
    }

    /**
     * Gets url schema bytes.
     *
     * @return the url schema bytes
     */
    @Override
    public ByteString getUrlSchemaBytes() {
        return ByteString.copyFromUtf8(urlSchema_);
    }

    /**
     * Sets url schema.
     *
     * @param value the value
     */
    private void setUrlSchema(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        urlSchema_ = value;
    }

    /**
     * Clear url schema.
     */
    private void clearUrlSchema() {

        urlSchema_ = getDefaultInstance().getUrlSchema();
    }

    /**
     * Sets url schema bytes.
     *
     * @param value the value
     */
    private void setUrlSchemaBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        urlSchema_ = value.toStringUtf8();
    }

    /**
     * Gets user agent.
     *
     * @return the user agent
     */
    @Override
    public String getUserAgent() {
        return userAgent_;
    }

    /**
     * Gets user agent bytes.
     *
     * @return the user agent bytes
     */
    @Override
    public ByteString getUserAgentBytes() {
        return ByteString.copyFromUtf8(userAgent_);
    }

    /**
     * Sets user agent.
     *
     * @param value the value
     */
    private void setUserAgent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userAgent_ = value;
    }

    /**
     * Clear user agent.
     */
    private void clearUserAgent() {

        userAgent_ = getDefaultInstance().getUserAgent();
    }

    /**
     * Sets user agent bytes.
     *
     * @param value the value
     */
    private void setUserAgentBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        userAgent_ = value.toStringUtf8();
    }

    /**
     * Gets channel.
     *
     * @return the channel
     */
    @Override
    public String getChannel() {
        return channel_;
    }

    /**
     * Gets channel bytes.
     *
     * @return the channel bytes
     */
    @Override
    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(channel_);
    }

    /**
     * Sets channel.
     *
     * @param value the value
     */
    private void setChannel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        channel_ = value;
    }

    /**
     * Clear channel.
     */
    private void clearChannel() {

        channel_ = getDefaultInstance().getChannel();
    }

    /**
     * Sets channel bytes.
     *
     * @param value the value
     */
    private void setChannelBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        channel_ = value.toStringUtf8();
    }

    /**
     * Write to.
     *
     * @param output the output
     * @throws IOException the io exception
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings are the default and are never written, so a message with every field empty
        // serializes to zero bytes. This rule must match getSerializedSize, or the reported size
        // and the written bytes will disagree.
        if (!id_.isEmpty()) {
            output.writeString(1, getId());
        }
        if (!name_.isEmpty()) {
            output.writeString(2, getName());
        }
        if (!package_.isEmpty()) {
            output.writeString(3, getPackage());
        }
        if (!version_.isEmpty()) {
            output.writeString(4, getVersion());
        }
        if (!urlSchema_.isEmpty()) {
            output.writeString(5, getUrlSchema());
        }
        if (!userAgent_.isEmpty()) {
            output.writeString(6, getUserAgent());
        }
        if (!channel_.isEmpty()) {
            output.writeString(7, getChannel());
        }
    }

    /**
     * Gets serialized size.
     *
     * @return the serialized size
     */
    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. Once computed, the size is
        // cached and never recomputed, so this relies on the fields not changing afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each nonempty field adds one tag byte plus a length varint plus its UTF-8 bytes. For
        // example, an id of "abc" adds 1 + 1 + 3 = 5.
        if (!id_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getId());
        }
        if (!name_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getName());
        }
        if (!package_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getPackage());
        }
        if (!version_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getVersion());
        }
        if (!urlSchema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getUrlSchema());
        }
        if (!userAgent_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getUserAgent());
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getChannel());
        }
        // The cached value is reused by later calls and by writeTo callers that presize buffers.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parse from app dto.
     *
     * @param data the data
     * @return the app dto
     * @throws InvalidProtocolBufferException the invalid protocol buffer exception
     */
    public static AppDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Parse failures throw InvalidProtocolBufferException, including bytes in a string field
        // that are not valid UTF-8.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parse from app dto.
     *
     * @param data                the data
     * @param extensionRegistry   the extension registry
     * @return the app dto
     * @throws InvalidProtocolBufferException the invalid protocol buffer exception
     */
    public static AppDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parse from app dto.
     *
     * @param data the data
     * @return the app dto
     * @throws InvalidProtocolBufferException the invalid protocol buffer exception
     */
    public static AppDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parse from app dto.
     *
     * @param data                the data
     * @param extensionRegistry   the extension registry
     * @return the app dto
     * @throws InvalidProtocolBufferException the invalid protocol buffer exception
     */
    public static AppDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parse from app dto.
     *
     * @param input the input
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseFrom(InputStream input)
            throws IOException {
        // The whole stream is read to its end as one message.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    /**
     * Parse from app dto.
     *
     * @param input               the input
     * @param extensionRegistry   the extension registry
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parse delimited from app dto.
     *
     * @param input the input
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseDelimitedFrom(InputStream input)
            throws IOException {
        // The stream must begin with a varint length prefix. Only that many bytes are read, so
        // several messages can share one stream. If the stream is already at its end, the result
        // is null rather than an exception.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Parse delimited from app dto.
     *
     * @param input               the input
     * @param extensionRegistry   the extension registry
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parse from app dto.
     *
     * @param input the input
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    /**
     * Parse from app dto.
     *
     * @param input               the input
     * @param extensionRegistry   the extension registry
     * @return the app dto
     * @throws IOException the io exception
     */
    public static AppDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * New builder builder.
     *
     * @return the builder
     */
    public static Builder newBuilder() {
        // Every new builder starts with all fields empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * New builder builder.
     *
     * @param prototype the prototype
     * @return the builder
     */
    public static Builder newBuilder(AppDto prototype) {
        // The prototype's nonempty fields are merged over the defaults. Empty fields in the
        // prototype stay empty in the builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Dynamic method object.
     *
     * @param method the method
     * @param arg0   the arg 0
     * @param arg1   the arg 1
     * @return the object
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh instances have all fields empty and are mutable until the library freezes
                // them.
                return new AppDto();
            }
            // Proto3 has no required fields, so every instance counts as initialized. The non-null
            // default instance is returned as the answer.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields to freeze, so there is nothing to do here.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppDto other = (AppDto) arg1;
                // A non-empty string counts as present. When merging, an empty value on the other
                // side therefore never overwrites a set value here.
                id_ = visitor.visitString(!id_.isEmpty(), id_,
                        !other.id_.isEmpty(), other.id_);
                name_ = visitor.visitString(!name_.isEmpty(), name_,
                        !other.name_.isEmpty(), other.name_);
                package_ = visitor.visitString(!package_.isEmpty(), package_,
                        !other.package_.isEmpty(), other.package_);
                version_ = visitor.visitString(!version_.isEmpty(), version_,
                        !other.version_.isEmpty(), other.version_);
                urlSchema_ = visitor.visitString(!urlSchema_.isEmpty(), urlSchema_,
                        !other.urlSchema_.isEmpty(), other.urlSchema_);
                userAgent_ = visitor.visitString(!userAgent_.isEmpty(), userAgent_,
                        !other.userAgent_.isEmpty(), other.userAgent_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
                        !other.channel_.isEmpty(), other.channel_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 means the input has no more bytes, which ends the merge
                            // normally.
                            case 0:
                                done = true;
                                break;
                            // The position of the default label does not matter in a Java switch.
                            // The numbered cases still match first.
                            default: {
                                // Unknown fields are skipped and dropped. skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each tag is the field number shifted left by three, combined with
                            // wire type 2 for length-delimited data: id is 1 << 3 | 2 = 10, and
                            // channel is 7 << 3 | 2 = 58. Changing a field number in the constants
                            // means changing its tag here too.
                            case 10: {
                                // The bytes must be valid UTF-8, or an
                                // InvalidProtocolBufferException is thrown. If the same field
                                // appears more than once, the last value read wins.
                                String s = input.readStringRequireUtf8();

                                id_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                name_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                package_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                version_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                urlSchema_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                userAgent_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                channel_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapping in a RuntimeException lets the exception out of dynamicMethod,
                    // which declares no checked exceptions. The unfinished message attached to it
                    // is this partly filled instance.
                    throw new RuntimeException(e
                            .setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are turned into the protobuf exception type, so callers
                    // see one kind of parse error.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through to this case once the
            // loop ends, so a stream merge returns the default instance. Adding a case between the
            // two would change what a merge returns.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking on the volatile field, so at most one parser is
                // created and other threads see it fully built. Every thread gets the same parser.
                if (PARSER == null) {
                    synchronized (AppDto.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppDto>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Only the operations handled above are supported. Any other one ends here.
        throw new UnsupportedOperationException();
    }


    /**
     * The type Builder.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AppDto, Builder> implements
            AppDtoOrBuilder {
        // Construct using io.growing.collector.tunnel.protocol.AppDto.newBuilder()
        private Builder() {
            // The builder starts from the frozen default instance. The first setter call copies it
            // before writing.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *应用ID
         * </pre>
         * <p>
         * <code>string id = 1;</code>
         *
         * @return the id
         */
        @Override
        public String getId() {
            return instance.getId();
        }

        /**
         * <pre>
         *应用ID
         * </pre>
         * <p>
         * <code>string id = 1;</code>
         *
         * @return the id bytes
         */
        @Override
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <pre>
         *应用ID
         * </pre>
         * <p>
         * <code>string id = 1;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setId(
                String value) {
            // copyOnWrite copies the instance first if it has already been built. This keeps
            // messages returned by build from changing after the fact.
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <pre>
         *应用ID
         * </pre>
         * <p>
         * <code>string id = 1;</code>
         *
         * @return the builder
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <pre>
         *应用ID
         * </pre>
         * <p>
         * <code>string id = 1;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *应用名
         * </pre>
         * <p>
         * <code>string name = 2;</code>
         *
         * @return the name
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <pre>
         *应用名
         * </pre>
         * <p>
         * <code>string name = 2;</code>
         *
         * @return the name bytes
         */
        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <pre>
         *应用名
         * </pre>
         * <p>
         * <code>string name = 2;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <pre>
         *应用名
         * </pre>
         * <p>
         * <code>string name = 2;</code>
         *
         * @return the builder
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <pre>
         *应用名
         * </pre>
         * <p>
         * <code>string name = 2;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <pre>
         *应用包名 x包
         * </pre>
         * <p>
         * <code>string package = 3;</code>
         *
         * @return the package
         */
        @Override
        public String getPackage() {
            return instance.getPackage();
        }

        /**
         * <pre>
         *应用包名 x包
         * </pre>
         * <p>
         * <code>string package = 3;</code>
         *
         * @return the package bytes
         */
        @Override
        public ByteString getPackageBytes() {
            return instance.getPackageBytes();
        }

        /**
         * <pre>
         *应用包名 x包
         * </pre>
         * <p>
         * <code>string package = 3;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setPackage(
                String value) {
            copyOnWrite();
            instance.setPackage(value);
            return this;
        }

        /**
         * <pre>
         *应用包名 x包
         * </pre>
         * <p>
         * <code>string package = 3;</code>
         *
         * @return the builder
         */
        public Builder clearPackage() {
            copyOnWrite();
            instance.clearPackage();
            return this;
        }

        /**
         * <pre>
         *应用包名 x包
         * </pre>
         * <p>
         * <code>string package = 3;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setPackageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPackageBytes(value);
            return this;
        }

        /**
         * <pre>
         *应用版本号
         * </pre>
         * <p>
         * <code>string version = 4;</code>
         *
         * @return the version
         */
        @Override
        public String getVersion() {
            return instance.getVersion();
        }

        /**
         * <pre>
         *应用版本号
         * </pre>
         * <p>
         * <code>string version = 4;</code>
         *
         * @return the version bytes
         */
        @Override
        public ByteString getVersionBytes() {
            return instance.getVersionBytes();
        }

        /**
         * <pre>
         *应用版本号
         * </pre>
         * <p>
         * <code>string version = 4;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setVersion(
                String value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        /**
         * <pre>
         *应用版本号
         * </pre>
         * <p>
         * <code>string version = 4;</code>
         *
         * @return the builder
         */
        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        /**
         * <pre>
         *应用版本号
         * </pre>
         * <p>
         * <code>string version = 4;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setVersionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setVersionBytes(value);
            return this;
        }

        /**
         * <pre>
         *APP urlSchema
         * </pre>
         * <p>
         * <code>string urlSchema = 5;</code>
         *
         * @return the url schema
         */
        @Override
        public String getUrlSchema() {
            return instance.getUrlSchema();
        }

        /**
         * <pre>
         *APP urlSchema
         * </pre>
         * <p>
         * <code>string urlSchema = 5;</code>
         *
         * @return the url schema bytes
         */
        @Override
        public ByteString getUrlSchemaBytes() {
            return instance.getUrlSchemaBytes();
        }

        /**
         * <pre>
         *APP urlSchema
         * </pre>
         * <p>
         * <code>string urlSchema = 5;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setUrlSchema(
                String value) {
            copyOnWrite();
            instance.setUrlSchema(value);
            return this;
        }

        /**
         * <pre>
         *APP urlSchema
         * </pre>
         * <p>
         * <code>string urlSchema = 5;</code>
         *
         * @return the builder
         */
        public Builder clearUrlSchema() {
            copyOnWrite();
            instance.clearUrlSchema();
            return this;
        }

        /**
         * <pre>
         *APP urlSchema
         * </pre>
         * <p>
         * <code>string urlSchema = 5;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setUrlSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUrlSchemaBytes(value);
            return this;
        }

        /**
         * <pre>
         *APP UA信息
         * </pre>
         * <p>
         * <code>string userAgent = 6;</code>
         *
         * @return the user agent
         */
        @Override
        public String getUserAgent() {
            return instance.getUserAgent();
        }

        /**
         * <pre>
         *APP UA信息
         * </pre>
         * <p>
         * <code>string userAgent = 6;</code>
         *
         * @return the user agent bytes
         */
        @Override
        public ByteString getUserAgentBytes() {
            return instance.getUserAgentBytes();
        }

        /**
         * <pre>
         *APP UA信息
         * </pre>
         * <p>
         * <code>string userAgent = 6;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setUserAgent(
                String value) {
            copyOnWrite();
            instance.setUserAgent(value);
            return this;
        }

        /**
         * <pre>
         *APP UA信息
         * </pre>
         * <p>
         * <code>string userAgent = 6;</code>
         *
         * @return the builder
         */
        public Builder clearUserAgent() {
            copyOnWrite();
            instance.clearUserAgent();
            return this;
        }

        /**
         * <pre>
         *APP UA信息
         * </pre>
         * <p>
         * <code>string userAgent = 6;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setUserAgentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserAgentBytes(value);
            return this;
        }

        /**
         * <pre>
         *渠道
         * </pre>
         * <p>
         * <code>string channel = 7;</code>
         *
         * @return the channel
         */
        @Override
        public String getChannel() {
            return instance.getChannel();
        }

        /**
         * <pre>
         *渠道
         * </pre>
         * <p>
         * <code>string channel = 7;</code>
         *
         * @return the channel bytes
         */
        @Override
        public ByteString getChannelBytes() {
            return instance.getChannelBytes();
        }

        /**
         * <pre>
         *渠道
         * </pre>
         * <p>
         * <code>string channel = 7;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setChannel(
                String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }

        /**
         * <pre>
         *渠道
         * </pre>
         * <p>
         * <code>string channel = 7;</code>
         *
         * @return the builder
         */
        public Builder clearChannel() {
            copyOnWrite();
            instance.clearChannel();
            return this;
        }

        /**
         * <pre>
         *渠道
         * </pre>
         * <p>
         * <code>string channel = 7;</code>
         *
         * @param value the value
         * @return the builder
         */
        public Builder setChannelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setChannelBytes(value);
            return this;
        }
    }
}

package io.growing.collector.tunnel.protocol;

/**
 * Lite message with five string fields (1 to 5). All of them default to "" and are left out of the
 * serialized form when empty.
 */
public final class DeviceProfileDto extends
        com.google.protobuf.GeneratedMessageLite<
                DeviceProfileDto, DeviceProfileDto.Builder> implements
        DeviceProfileDtoOrBuilder {
    private DeviceProfileDto() {
        // Every string field starts as "" and is never null. writeTo, getSerializedSize and the
        // merge step call isEmpty() on these fields without checking for null.
        androidId_ = "";
        idfa_ = "";
        idfv_ = "";
        imei_ = "";
        oaid_ = "";
    }

    public static final int ANDROID_ID_FIELD_NUMBER = 1;
    private java.lang.String androidId_;

    /**
     * <code>string android_id = 1;</code>
     *
     * @return The androidId.
     */
    @java.lang.Override
    public java.lang.String getAndroidId() {
        return androidId_;
    }

    /**
     * <code>string android_id = 1;</code>
     *
     * @return The bytes for androidId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getAndroidIdBytes() {
        // A new UTF-8 encoding is made on every call. Keep the result if it is needed more than
        // once.
        return com.google.protobuf.ByteString.copyFromUtf8(androidId_);
    }

    /**
     * <code>string android_id = 1;</code>
     *
     * @param value The androidId to set.
     */
    private void setAndroidId(
            java.lang.String value) {
        // Rejecting null keeps the rule that the field is never null. Passing null throws, and the
        // field keeps its old value.
        if (value == null) {
            throw new NullPointerException();
        }

        androidId_ = value;
    }

    /**
     * <code>string android_id = 1;</code>
     */
    private void clearAndroidId() {

        // The default instance holds "", so clearing makes the field empty, and empty fields are
        // left out of the output.
        androidId_ = getDefaultInstance().getAndroidId();
    }

    /**
     * <code>string android_id = 1;</code>
     *
     * @param value The bytes for androidId to set.
     */
    private void setAndroidIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before the assignment, so a failed call
        // leaves the field unchanged.
        checkByteStringIsUtf8(value);
        // The decoded String replaces the old value, so the field stays a String.
        androidId_ = value.toStringUtf8();

    }

    public static final int IDFA_FIELD_NUMBER = 2;
    private java.lang.String idfa_;

    /**
     * <code>string idfa = 2;</code>
     *
     * @return The idfa.
     */
    @java.lang.Override
    public java.lang.String getIdfa() {
        return idfa_;
    }

    /**
     * <code>string idfa = 2;</code>
     *
     * @return The bytes for idfa.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdfaBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(idfa_);
    }

    /**
     * <code>string idfa = 2;</code>
     *
     * @param value The idfa to set.
     */
    private void setIdfa(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        idfa_ = value;
    }

    /**
     * <code>string idfa = 2;</code>
     */
    private void clearIdfa() {

        idfa_ = getDefaultInstance().getIdfa();
    }

    /**
     * <code>string idfa = 2;</code>
     *
     * @param value The bytes for idfa to set.
     */
    private void setIdfaBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        idfa_ = value.toStringUtf8();

    }

    public static final int IDFV_FIELD_NUMBER = 3;
    private java.lang.String idfv_;

    /**
     * <code>string idfv = 3;</code>
     *
     * @return The idfv.
     */
    @java.lang.Override
    public java.lang.String getIdfv() {
        return idfv_;
    }

    /**
     * <code>string idfv = 3;</code>
     *
     * @return The bytes for idfv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdfvBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(idfv_);
    }

    /**
     * <code>string idfv = 3;</code>
     *
     * @param value The idfv to set.
     */
    private void setIdfv(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        idfv_ = value;
    }

    /**
     * <code>string idfv = 3;</code>
     */
    private void clearIdfv() {

        idfv_ = getDefaultInstance().getIdfv();
    }

    /**
     * <code>string idfv = 3;</code>
     *
     * @param value The bytes for idfv to set.
     */
    private void setIdfvBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        idfv_ = value.toStringUtf8();

    }

    public static final int IMEI_FIELD_NUMBER = 4;
    private java.lang.String imei_;

    /**
     * <code>string imei = 4;</code>
     *
     * @return The imei.
     */
    @java.lang.Override
    public java.lang.String getImei() {
        return imei_;
    }

    /**
     * <code>string imei = 4;</code>
     *
     * @return The bytes for imei.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getImeiBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(imei_);
    }

    /**
     * <code>string imei = 4;</code>
     *
     * @param value The imei to set.
     */
    private void setImei(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        imei_ = value;
    }

    /**
     * <code>string imei = 4;</code>
     */
    private void clearImei() {

        imei_ = getDefaultInstance().getImei();
    }

    /**
     * <code>string imei = 4;</code>
     *
     * @param value The bytes for imei to set.
     */
    private void setImeiBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        imei_ = value.toStringUtf8();

    }

    public static final int OAID_FIELD_NUMBER = 5;
    private java.lang.String oaid_;

    /**
     * <code>string oaid = 5;</code>
     *
     * @return The oaid.
     */
    @java.lang.Override
    public java.lang.String getOaid() {
        return oaid_;
    }

    /**
     * <code>string oaid = 5;</code>
     *
     * @return The bytes for oaid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getOaidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(oaid_);
    }

    /**
     * <code>string oaid = 5;</code>
     *
     * @param value The oaid to set.
     */
    private void setOaid(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        oaid_ = value;
    }

    /**
     * <code>string oaid = 5;</code>
     */
    private void clearOaid() {

        oaid_ = getDefaultInstance().getOaid();
    }

    /**
     * <code>string oaid = 5;</code>
     *
     * @param value The bytes for oaid to set.
     */
    private void setOaidBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        oaid_ = value.toStringUtf8();

    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Empty strings are never written, so an empty field and an unset field look the same on
        // the wire and both read back as "". Fields go out in field-number order.
        if (!androidId_.isEmpty()) {
            output.writeString(1, getAndroidId());
        }
        if (!idfa_.isEmpty()) {
            output.writeString(2, getIdfa());
        }
        if (!idfv_.isEmpty()) {
            output.writeString(3, getIdfv());
        }
        if (!imei_.isEmpty()) {
            output.writeString(4, getImei());
        }
        if (!oaid_.isEmpty()) {
            output.writeString(5, getOaid());
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The stored size is only correct while the
        // fields stay unchanged, which is why builder setters copy the instance before they write.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Every term follows the same condition as writeTo, so the size always matches the bytes
        // actually written.
        size = 0;
        if (!androidId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getAndroidId());
        }
        if (!idfa_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getIdfa());
        }
        if (!idfv_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getIdfv());
        }
        if (!imei_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getImei());
        }
        if (!oaid_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getOaid());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static DeviceProfileDto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom variant reads into a new instance created from DEFAULT_INSTANCE.
        // Malformed input throws InvalidProtocolBufferException.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DeviceProfileDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceProfileDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DeviceProfileDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceProfileDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DeviceProfileDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes. If the stream is
     * already at its end, the result is null instead of a message.
     */
    public static DeviceProfileDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceProfileDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceProfileDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DeviceProfileDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // A builder from here starts with every field empty.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DeviceProfileDto prototype) {
        // Starts from the empty default and merges prototype into it. Fields left empty in
        // prototype stay empty.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every change goes through copyOnWrite first and is then passed on to the private setters on
     * instance, so the same null and UTF-8 checks apply.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    DeviceProfileDto, Builder> implements
            DeviceProfileDtoOrBuilder {
        // Construct using io.growing.collector.tunnel.protocol.DeviceProfileDto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string android_id = 1;</code>
         *
         * @return The androidId.
         */
        @java.lang.Override
        public java.lang.String getAndroidId() {
            // Reads the current instance directly; a read never needs a copy.
            return instance.getAndroidId();
        }

        /**
         * <code>string android_id = 1;</code>
         *
         * @return The bytes for androidId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAndroidIdBytes() {
            return instance.getAndroidIdBytes();
        }

        /**
         * <code>string android_id = 1;</code>
         *
         * @param value The androidId to set.
         * @return This builder for chaining.
         */
        public Builder setAndroidId(
                java.lang.String value) {
            // copyOnWrite copies the instance before the change, so a message already returned by
            // build() keeps its values.
            copyOnWrite();
            instance.setAndroidId(value);
            return this;
        }

        /**
         * <code>string android_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAndroidId() {
            copyOnWrite();
            instance.clearAndroidId();
            return this;
        }

        /**
         * <code>string android_id = 1;</code>
         *
         * @param value The bytes for androidId to set.
         * @return This builder for chaining.
         */
        public Builder setAndroidIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAndroidIdBytes(value);
            return this;
        }

        /**
         * <code>string idfa = 2;</code>
         *
         * @return The idfa.
         */
        @java.lang.Override
        public java.lang.String getIdfa() {
            return instance.getIdfa();
        }

        /**
         * <code>string idfa = 2;</code>
         *
         * @return The bytes for idfa.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdfaBytes() {
            return instance.getIdfaBytes();
        }

        /**
         * <code>string idfa = 2;</code>
         *
         * @param value The idfa to set.
         * @return This builder for chaining.
         */
        public Builder setIdfa(
                java.lang.String value) {
            copyOnWrite();
            instance.setIdfa(value);
            return this;
        }

        /**
         * <code>string idfa = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIdfa() {
            copyOnWrite();
            instance.clearIdfa();
            return this;
        }

        /**
         * <code>string idfa = 2;</code>
         *
         * @param value The bytes for idfa to set.
         * @return This builder for chaining.
         */
        public Builder setIdfaBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdfaBytes(value);
            return this;
        }

        /**
         * <code>string idfv = 3;</code>
         *
         * @return The idfv.
         */
        @java.lang.Override
        public java.lang.String getIdfv() {
            return instance.getIdfv();
        }

        /**
         * <code>string idfv = 3;</code>
         *
         * @return The bytes for idfv.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdfvBytes() {
            return instance.getIdfvBytes();
        }

        /**
         * <code>string idfv = 3;</code>
         *
         * @param value The idfv to set.
         * @return This builder for chaining.
         */
        public Builder setIdfv(
                java.lang.String value) {
            copyOnWrite();
            instance.setIdfv(value);
            return this;
        }

        /**
         * <code>string idfv = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIdfv() {
            copyOnWrite();
            instance.clearIdfv();
            return this;
        }

        /**
         * <code>string idfv = 3;</code>
         *
         * @param value The bytes for idfv to set.
         * @return This builder for chaining.
         */
        public Builder setIdfvBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdfvBytes(value);
            return this;
        }

        /**
         * <code>string imei = 4;</code>
         *
         * @return The imei.
         */
        @java.lang.Override
        public java.lang.String getImei() {
            return instance.getImei();
        }

        /**
         * <code>string imei = 4;</code>
         *
         * @return The bytes for imei.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getImeiBytes() {
            return instance.getImeiBytes();
        }

        /**
         * <code>string imei = 4;</code>
         *
         * @param value The imei to set.
         * @return This builder for chaining.
         */
        public Builder setImei(
                java.lang.String value) {
            copyOnWrite();
            instance.setImei(value);
            return this;
        }

        /**
         * <code>string imei = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearImei() {
            copyOnWrite();
            instance.clearImei();
            return this;
        }

        /**
         * <code>string imei = 4;</code>
         *
         * @param value The bytes for imei to set.
         * @return This builder for chaining.
         */
        public Builder setImeiBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImeiBytes(value);
            return this;
        }

        /**
         * <code>string oaid = 5;</code>
         *
         * @return The oaid.
         */
        @java.lang.Override
        public java.lang.String getOaid() {
            return instance.getOaid();
        }

        /**
         * <code>string oaid = 5;</code>
         *
         * @return The bytes for oaid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getOaidBytes() {
            return instance.getOaidBytes();
        }

        /**
         * <code>string oaid = 5;</code>
         *
         * @param value The oaid to set.
         * @return This builder for chaining.
         */
        public Builder setOaid(
                java.lang.String value) {
            copyOnWrite();
            instance.setOaid(value);
            return this;
        }

        /**
         * <code>string oaid = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOaid() {
            copyOnWrite();
            instance.clearOaid();
            return this;
        }

        /**
         * <code>string oaid = 5;</code>
         *
         * @param value The bytes for oaid to set.
         * @return This builder for chaining.
         */
        public Builder setOaidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOaidBytes(value);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeviceProfileDto();
            }
            // Any non-null result counts as initialized. This message has no required fields, so
            // every instance passes.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is nothing to freeze: every field is an immutable String.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                DeviceProfileDto other = (DeviceProfileDto) arg1;
                // The has-value flags are just "not empty", so in a merge a non-empty string from
                // other replaces this field. An empty string in other leaves this field as it is.
                androidId_ = visitor.visitString(!androidId_.isEmpty(), androidId_,
                        !other.androidId_.isEmpty(), other.androidId_);
                idfa_ = visitor.visitString(!idfa_.isEmpty(), idfa_,
                        !other.idfa_.isEmpty(), other.idfa_);
                idfv_ = visitor.visitString(!idfv_.isEmpty(), idfv_,
                        !other.idfv_.isEmpty(), other.idfv_);
                imei_ = visitor.visitString(!imei_.isEmpty(), imei_,
                        !other.imei_.isEmpty(), other.imei_);
                oaid_ = visitor.visitString(!oaid_.isEmpty(), oaid_,
                        !other.oaid_.isEmpty(), other.oaid_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // no extra state to merge for this message
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. The later cases follow the same rule: 18, 26, 34 and 42 for
                            // fields 2 to 5. Changing a field number constant without changing its
                            // tag here breaks reading.
                            case 10:
                                // A field that appears more than once in the input keeps its last
                                // value, because each read overwrites the one before.
                                androidId_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                idfa_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                idfv_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                imei_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                oaid_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped so input written with newer fields
                                // still parses. skipField returns false on an end-group tag, which
                                // also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so callers can
                        // inspect the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException, so
                        // callers see one kind of parse error either way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // Falls through to the shared return at the end of the method.
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                // Breaks to the final return, which supplies DEFAULT_INSTANCE.
                break;
            }
            case GET_PARSER: {
                // The volatile field is read once into a local variable so the common path reads
                // it only once. The second check inside the lock makes sure only one parser is
                // ever created and published.
                com.google.protobuf.Parser<DeviceProfileDto> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceProfileDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DeviceProfileDto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE. Every other case returns or
        // throws before this point.
        return DEFAULT_INSTANCE;
    }


    private static final DeviceProfileDto DEFAULT_INSTANCE;

    static {
        // The shared default is made immutable once it is created. Every clear method reads its
        // field values from it, so it must always keep the empty strings.
        DEFAULT_INSTANCE = new DeviceProfileDto();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeviceProfileDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceProfileDto> PARSER;

    /**
     * Goes through GET_PARSER, so this returns the same parser object that the lazy setup created.
     */
    public static com.google.protobuf.Parser<DeviceProfileDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}

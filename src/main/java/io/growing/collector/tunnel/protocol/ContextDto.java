/*
 * Holds the context of a collected record as nine optional nested messages (app, device, screen,
 * operating system, page, referrer, location, network and locale) under field numbers 1 to 9, and
 * converts it to and from the protobuf wire format. Reads go through has and get methods: a null
 * field counts as unset, and the getter returns the nested type's default instance instead of
 * null. Changes go only through the nested Builder, which calls copyOnWrite and then the private
 * set, merge and clear methods on its wrapped instance. Parsing fills a fresh instance tag by tag
 * in dynamicMethod's MERGE_FROM_STREAM case, and writeTo and getSerializedSize walk the same
 * fields in number order for output.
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

/**
 * Presence of each field is tracked by nullness alone, with no separate bit field. Null means
 * absent, and any non-null reference means present and gets written, even an empty default
 * instance. All mutators are private, so outside code can change a message only through Builder.
 */
public final class ContextDto extends
        GeneratedMessageLite<ContextDto, ContextDto.Builder> implements
        ContextDtoOrBuilder {
    /**
     * Private, so instances come only from the static DEFAULT_INSTANCE and from the
     * NEW_MUTABLE_INSTANCE case. Every field starts as null, which means unset.
     */
    private ContextDto() {
    }

    /**
     * Wire number of app. writeTo and getSerializedSize use the literal 1, which must stay equal
     * to this constant. The parse tag 10 follows from it as (1 << 3) | 2, where 2 is the
     * length-delimited wire type used for nested messages.
     */
    public static final int APP_FIELD_NUMBER = 1;
    /**
     * Null means app is unset; hasApp, writeTo and getSerializedSize all test this reference
     * directly rather than calling getApp.
     */
    private AppDto app_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    @Override
    public boolean hasApp() {
        // Presence is nullness, so a field set to an empty AppDto still reports true and is still
        // written, as a tag byte plus a zero length byte.
        return app_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    @Override
    public AppDto getApp() {
        // Never returns null. An unset field reads as the shared AppDto default, so callers must
        // use hasApp, not a null check, to tell unset from empty.
        return app_ == null ? AppDto.getDefaultInstance() : app_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    private void setApp(AppDto value) {
        // Null is refused here. Unsetting goes through clearApp instead, so null stays the only
        // marker of an absent field.
        if (value == null) {
            throw new NullPointerException();
        }
        app_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    private void setApp(
            AppDto.Builder builderForValue) {
        // The field receives the message built from the builder at call time, not the builder
        // itself.
        app_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    private void mergeApp(AppDto value) {
        // An absent field, or one holding the default instance, has nothing to combine with, so
        // the incoming message is adopted as is. Otherwise the current message is loaded into a
        // builder and value is merged on top: fields set in value overwrite, and the others keep
        // their old values.
        if (app_ != null &&
                app_ != AppDto.getDefaultInstance()) {
            // buildPartial produces the merged message without running an initialization check on
            // it.
            app_ =
                    AppDto.newBuilder(app_).mergeFrom(value).buildPartial();
        } else {
            app_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
     */
    private void clearApp() {  app_ = null;

    }

    /**
     * Wire number of device; its parse tag is (2 << 3) | 2 = 18, and writeTo and getSerializedSize
     * use the literal 2.
     */
    public static final int DEVICE_FIELD_NUMBER = 2;
    private DeviceDto device_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    @Override
    public boolean hasDevice() {
        return device_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    @Override
    public DeviceDto getDevice() {
        // An unset device reads as DeviceDto's shared default, never null; hasDevice is the only
        // way to tell unset from empty.
        return device_ == null ? DeviceDto.getDefaultInstance() : device_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    private void setDevice(DeviceDto value) {
        // Null is refused so that only clearDevice can make the field absent again.
        if (value == null) {
            throw new NullPointerException();
        }
        device_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    private void setDevice(
            DeviceDto.Builder builderForValue) {
        device_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    private void mergeDevice(DeviceDto value) {
        // Same rule as mergeApp: an absent or default field takes value directly, and a populated
        // one gets value merged into a copy of it.
        if (device_ != null &&
                device_ != DeviceDto.getDefaultInstance()) {
            device_ =
                    DeviceDto.newBuilder(device_).mergeFrom(value).buildPartial();
        } else {
            device_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
     */
    private void clearDevice() {  device_ = null;

    }

    /**
     * Wire number of screen; parse tag (3 << 3) | 2 = 26.
     */
    public static final int SCREEN_FIELD_NUMBER = 3;
    private ScreenDto screen_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    @Override
    public boolean hasScreen() {
        // True for any non-null screen, including an empty one, which writeTo will still emit.
        return screen_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    @Override
    public ScreenDto getScreen() {
        // Falls back to ScreenDto's default when unset, so chained reads on the result never hit
        // null.
        return screen_ == null ? ScreenDto.getDefaultInstance() : screen_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    private void setScreen(ScreenDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        screen_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    private void setScreen(
            ScreenDto.Builder builderForValue) {
        screen_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    private void mergeScreen(ScreenDto value) {
        // When screen already holds real data, the incoming message is layered onto a builder copy
        // of it; buildPartial returns the combined message without an initialization check.
        if (screen_ != null &&
                screen_ != ScreenDto.getDefaultInstance()) {
            screen_ =
                    ScreenDto.newBuilder(screen_).mergeFrom(value).buildPartial();
        } else {
            screen_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
     */
    private void clearScreen() {  screen_ = null;

    }

    /**
     * Wire number of operationSystem; parse tag (4 << 3) | 2 = 34.
     */
    public static final int OPERATIONSYSTEM_FIELD_NUMBER = 4;
    private OperationSystemDto operationSystem_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    @Override
    public boolean hasOperationSystem() {
        return operationSystem_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    @Override
    public OperationSystemDto getOperationSystem() {
        // Unset reads as OperationSystemDto's default; the stored reference stays null, so
        // hasOperationSystem still reports false.
        return operationSystem_ == null ? OperationSystemDto.getDefaultInstance() : operationSystem_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    private void setOperationSystem(OperationSystemDto value) {
        // Refusing null keeps the rule that only clearOperationSystem unsets this field.
        if (value == null) {
            throw new NullPointerException();
        }
        operationSystem_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    private void setOperationSystem(
            OperationSystemDto.Builder builderForValue) {
        operationSystem_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    private void mergeOperationSystem(OperationSystemDto value) {
        // Existing non-default data is merged with value field by field; an absent or default
        // field is simply replaced by value.
        if (operationSystem_ != null &&
                operationSystem_ != OperationSystemDto.getDefaultInstance()) {
            operationSystem_ =
                    OperationSystemDto.newBuilder(operationSystem_).mergeFrom(value).buildPartial();
        } else {
            operationSystem_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
     */
    private void clearOperationSystem() {  operationSystem_ = null;

    }

    /**
     * Wire number of page; parse tag (5 << 3) | 2 = 42.
     */
    public static final int PAGE_FIELD_NUMBER = 5;
    private PageDto page_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    @Override
    public boolean hasPage() {
        return page_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    @Override
    public PageDto getPage() {
        // Unset reads as PageDto's default instance rather than null.
        return page_ == null ? PageDto.getDefaultInstance() : page_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    private void setPage(PageDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        page_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    private void setPage(
            PageDto.Builder builderForValue) {
        page_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    private void mergePage(PageDto value) {
        // Same merge rule as the other message fields: combine with existing data, or adopt value
        // when there is none.
        if (page_ != null &&
                page_ != PageDto.getDefaultInstance()) {
            page_ =
                    PageDto.newBuilder(page_).mergeFrom(value).buildPartial();
        } else {
            page_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
     */
    private void clearPage() {  page_ = null;

    }

    /**
     * Wire number of referrer; parse tag (6 << 3) | 2 = 50.
     */
    public static final int REFERRER_FIELD_NUMBER = 6;
    private ReferrerDto referrer_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    @Override
    public boolean hasReferrer() {
        return referrer_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    @Override
    public ReferrerDto getReferrer() {
        // Unset reads as ReferrerDto's default, so callers test hasReferrer to detect absence.
        return referrer_ == null ? ReferrerDto.getDefaultInstance() : referrer_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    private void setReferrer(ReferrerDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        referrer_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    private void setReferrer(
            ReferrerDto.Builder builderForValue) {
        referrer_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    private void mergeReferrer(ReferrerDto value) {
        // A populated referrer is merged with value through a builder copy; an absent or default
        // one takes value directly.
        if (referrer_ != null &&
                referrer_ != ReferrerDto.getDefaultInstance()) {
            referrer_ =
                    ReferrerDto.newBuilder(referrer_).mergeFrom(value).buildPartial();
        } else {
            referrer_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
     */
    private void clearReferrer() {  referrer_ = null;

    }

    /**
     * Wire number of location; parse tag (7 << 3) | 2 = 58.
     */
    public static final int LOCATION_FIELD_NUMBER = 7;
    private LocationDto location_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    @Override
    public boolean hasLocation() {
        return location_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    @Override
    public LocationDto getLocation() {
        // Unset reads as LocationDto's default instance, never null.
        return location_ == null ? LocationDto.getDefaultInstance() : location_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    private void setLocation(LocationDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        location_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    private void setLocation(
            LocationDto.Builder builderForValue) {
        location_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    private void mergeLocation(LocationDto value) {
        // Merging follows the same two branches: combine with existing non-default data, or
        // replace.
        if (location_ != null &&
                location_ != LocationDto.getDefaultInstance()) {
            location_ =
                    LocationDto.newBuilder(location_).mergeFrom(value).buildPartial();
        } else {
            location_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
     */
    private void clearLocation() {  location_ = null;

    }

    /**
     * Wire number of network; parse tag (8 << 3) | 2 = 66.
     */
    public static final int NETWORK_FIELD_NUMBER = 8;
    private NetworkDto network_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    @Override
    public boolean hasNetwork() {
        return network_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    @Override
    public NetworkDto getNetwork() {
        // Unset reads as NetworkDto's default instance.
        return network_ == null ? NetworkDto.getDefaultInstance() : network_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    private void setNetwork(NetworkDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        network_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    private void setNetwork(
            NetworkDto.Builder builderForValue) {
        network_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    private void mergeNetwork(NetworkDto value) {
        // Existing non-default network data is combined with value; otherwise value replaces the
        // field.
        if (network_ != null &&
                network_ != NetworkDto.getDefaultInstance()) {
            network_ =
                    NetworkDto.newBuilder(network_).mergeFrom(value).buildPartial();
        } else {
            network_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
     */
    private void clearNetwork() {  network_ = null;

    }

    /**
     * Wire number of locale, the highest here; parse tag (9 << 3) | 2 = 74.
     */
    public static final int LOCALE_FIELD_NUMBER = 9;
    private LocaleDto locale_;
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    @Override
    public boolean hasLocale() {
        return locale_ != null;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    @Override
    public LocaleDto getLocale() {
        // Unset reads as LocaleDto's default instance.
        return locale_ == null ? LocaleDto.getDefaultInstance() : locale_;
    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    private void setLocale(LocaleDto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        locale_ = value;

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    private void setLocale(
            LocaleDto.Builder builderForValue) {
        locale_ = builderForValue.build();

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    private void mergeLocale(LocaleDto value) {
        // Same merge rule as the other eight fields.
        if (locale_ != null &&
                locale_ != LocaleDto.getDefaultInstance()) {
            locale_ =
                    LocaleDto.newBuilder(locale_).mergeFrom(value).buildPartial();
        } else {
            locale_ = value;
        }

    }
    /**
     * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
     */
    private void clearLocale() {  locale_ = null;

    }

    /**
     * Writes only the set fields, in ascending field number 1 to 9. Each one goes out as a tag, a
     * length prefix and the nested message's bytes. The fields and order must match
     * getSerializedSize, which sums the same nine entries; otherwise a caller sizing a buffer from
     * it would get the wrong length.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (app_ != null) {
            // The getter runs only after the null check, so here it returns the stored message
            // itself, not a default.
            output.writeMessage(1, getApp());
        }
        if (device_ != null) {
            output.writeMessage(2, getDevice());
        }
        if (screen_ != null) {
            output.writeMessage(3, getScreen());
        }
        if (operationSystem_ != null) {
            output.writeMessage(4, getOperationSystem());
        }
        if (page_ != null) {
            output.writeMessage(5, getPage());
        }
        if (referrer_ != null) {
            output.writeMessage(6, getReferrer());
        }
        if (location_ != null) {
            output.writeMessage(7, getLocation());
        }
        if (network_ != null) {
            output.writeMessage(8, getNetwork());
        }
        if (locale_ != null) {
            output.writeMessage(9, getLocale());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is the base-class cache, where -1 means not computed yet. The
        // first call sums the present fields and stores the total, and later calls return it at
        // once. Nothing here resets it, so it assumes the fields do not change after the first
        // call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Starts from 0, so a message with all nine fields unset has size 0 and writeTo writes
        // nothing.
        size = 0;
        if (app_ != null) {
            // computeMessageSize counts the tag, the length varint and the body. For example, a
            // 5-byte app message adds 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getApp());
        }
        if (device_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getDevice());
        }
        if (screen_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getScreen());
        }
        if (operationSystem_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getOperationSystem());
        }
        if (page_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getPage());
        }
        if (referrer_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getReferrer());
        }
        if (location_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getLocation());
        }
        if (network_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(8, getNetwork());
        }
        if (locale_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getLocale());
        }
        // Stores the sum so writeTo and any length prefixing reuse it without walking the fields
        // again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the base-class helper as the prototype
     * for the new message. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static ContextDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed on to the nested readMessage calls in MERGE_FROM_STREAM; this class
     * itself extends the non-extendable GeneratedMessageLite.
     */
    public static ContextDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses the whole array as one message with no length prefix.
     */
    public static ContextDto parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContextDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message, so the stream must contain nothing after
     * it.
     */
    public static ContextDto parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContextDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static ContextDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ContextDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from an already-positioned CodedInputStream; the caller controls limits and position.
     */
    public static ContextDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContextDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared default instance, whose fields are all unset. The builder's first
     * change copies it, so the default itself is left unchanged.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ContextDto prototype) {
        // Copies the prototype by merging it into an empty builder: fields set in the prototype
        // become set, and unset fields stay unset.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code io.growing.collector.tunnel.protocol.ContextDto}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ContextDto, Builder> implements
            ContextDtoOrBuilder {
        // Construct using io.growing.collector.tunnel.protocol.ContextDto.newBuilder()
        private Builder() {
            // Seeds the builder with the default instance; each mutator below calls copyOnWrite
            // before its first change.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        @Override
        public boolean hasApp() {
            // Reads delegate straight to the wrapped instance, so they reflect every change made
            // through this builder so far.
            return instance.hasApp();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        @Override
        public AppDto getApp() {
            // Like the message getter, this returns AppDto's default rather than null while app is
            // unset.
            return instance.getApp();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        public Builder setApp(AppDto value) {
            // copyOnWrite comes first so the instance being edited is the builder's own copy, not
            // one already returned by build or the shared default.
            copyOnWrite();
            // A null value makes the instance's setApp throw NullPointerException after the copy
            // has already been made.
            instance.setApp(value);
            // Returning this lets calls be chained, e.g.
            // newBuilder().setApp(a).setDevice(d).build().
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        public Builder setApp(
                AppDto.Builder builderForValue) {
            copyOnWrite();
            // The nested builder is built now; later changes to builderForValue do not reach this
            // field.
            instance.setApp(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        public Builder mergeApp(AppDto value) {
            copyOnWrite();
            // With app unset this simply stores value; otherwise value is merged into the existing
            // app.
            instance.mergeApp(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.AppDto app = 1;</code>
         */
        public Builder clearApp() {  copyOnWrite();
            // Sets app back to null, so hasApp turns false and getApp returns the default again.
            instance.clearApp();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        @Override
        public boolean hasDevice() {
            // Reports whether device is non-null on the wrapped instance.
            return instance.hasDevice();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        @Override
        public DeviceDto getDevice() {
            return instance.getDevice();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        public Builder setDevice(DeviceDto value) {
            // Copy before mutate, as for every setter in this builder.
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        public Builder setDevice(
                DeviceDto.Builder builderForValue) {
            copyOnWrite();
            // The DeviceDto builder is turned into a message at this call.
            instance.setDevice(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        public Builder mergeDevice(DeviceDto value) {
            copyOnWrite();
            // Combines value with any existing device, or stores it if none.
            instance.mergeDevice(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.DeviceDto device = 2;</code>
         */
        public Builder clearDevice() {  copyOnWrite();
            // Unsetting device removes it from the output of writeTo.
            instance.clearDevice();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        @Override
        public boolean hasScreen() {
            // Delegates presence to the wrapped instance's null test.
            return instance.hasScreen();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        @Override
        public ScreenDto getScreen() {
            return instance.getScreen();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        public Builder setScreen(ScreenDto value) {
            copyOnWrite();
            // Throws NullPointerException on null, leaving screen unchanged.
            instance.setScreen(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        public Builder setScreen(
                ScreenDto.Builder builderForValue) {
            copyOnWrite();
            instance.setScreen(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        public Builder mergeScreen(ScreenDto value) {
            copyOnWrite();
            // Field-by-field merge into the existing screen, or plain assignment when it is absent
            // or default.
            instance.mergeScreen(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ScreenDto screen = 3;</code>
         */
        public Builder clearScreen() {  copyOnWrite();
            // After this, getScreen yields ScreenDto's default and the field is not written.
            instance.clearScreen();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        @Override
        public boolean hasOperationSystem() {
            // True once operationSystem holds any message, even an empty one.
            return instance.hasOperationSystem();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        @Override
        public OperationSystemDto getOperationSystem() {
            return instance.getOperationSystem();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        public Builder setOperationSystem(OperationSystemDto value) {
            copyOnWrite();
            // Stores the given message as the new operationSystem after the copy-on-write step.
            instance.setOperationSystem(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        public Builder setOperationSystem(
                OperationSystemDto.Builder builderForValue) {
            copyOnWrite();
            instance.setOperationSystem(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        public Builder mergeOperationSystem(OperationSystemDto value) {
            copyOnWrite();
            // Existing operating-system data is kept where value leaves fields unset.
            instance.mergeOperationSystem(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.OperationSystemDto operationSystem = 4;</code>
         */
        public Builder clearOperationSystem() {  copyOnWrite();
            // Resets operationSystem to null, the unset marker.
            instance.clearOperationSystem();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        @Override
        public boolean hasPage() {
            // Presence of page on the wrapped instance.
            return instance.hasPage();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        @Override
        public PageDto getPage() {
            return instance.getPage();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        public Builder setPage(PageDto value) {
            copyOnWrite();
            // Replaces any earlier page entirely, unlike mergePage.
            instance.setPage(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        public Builder setPage(
                PageDto.Builder builderForValue) {
            copyOnWrite();
            instance.setPage(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        public Builder mergePage(PageDto value) {
            copyOnWrite();
            // Keeps the fields of the current page that value does not set.
            instance.mergePage(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.PageDto page = 5;</code>
         */
        public Builder clearPage() {  copyOnWrite();
            // page becomes null and drops out of serialization.
            instance.clearPage();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        @Override
        public boolean hasReferrer() {
            // Presence of referrer on the wrapped instance.
            return instance.hasReferrer();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        @Override
        public ReferrerDto getReferrer() {
            return instance.getReferrer();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        public Builder setReferrer(ReferrerDto value) {
            copyOnWrite();
            // Replaces referrer outright; null is refused.
            instance.setReferrer(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        public Builder setReferrer(
                ReferrerDto.Builder builderForValue) {
            copyOnWrite();
            instance.setReferrer(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        public Builder mergeReferrer(ReferrerDto value) {
            copyOnWrite();
            // Merges value into the current referrer, or stores it when none is set.
            instance.mergeReferrer(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.ReferrerDto referrer = 6;</code>
         */
        public Builder clearReferrer() {  copyOnWrite();
            // referrer becomes null again.
            instance.clearReferrer();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        @Override
        public boolean hasLocation() {
            // Presence of location on the wrapped instance.
            return instance.hasLocation();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        @Override
        public LocationDto getLocation() {
            return instance.getLocation();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        public Builder setLocation(LocationDto value) {
            copyOnWrite();
            // Replaces location outright after the copy-on-write step.
            instance.setLocation(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        public Builder setLocation(
                LocationDto.Builder builderForValue) {
            copyOnWrite();
            instance.setLocation(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        public Builder mergeLocation(LocationDto value) {
            copyOnWrite();
            // Combines with an existing location or adopts value.
            instance.mergeLocation(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocationDto location = 7;</code>
         */
        public Builder clearLocation() {  copyOnWrite();
            // location becomes null and getLocation falls back to the default.
            instance.clearLocation();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        @Override
        public boolean hasNetwork() {
            // Presence of network on the wrapped instance.
            return instance.hasNetwork();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        @Override
        public NetworkDto getNetwork() {
            return instance.getNetwork();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        public Builder setNetwork(NetworkDto value) {
            copyOnWrite();
            // Replaces network; a null argument throws.
            instance.setNetwork(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        public Builder setNetwork(
                NetworkDto.Builder builderForValue) {
            copyOnWrite();
            instance.setNetwork(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        public Builder mergeNetwork(NetworkDto value) {
            copyOnWrite();
            // Merges into an existing network or adopts value.
            instance.mergeNetwork(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.NetworkDto network = 8;</code>
         */
        public Builder clearNetwork() {  copyOnWrite();
            // network becomes null and is skipped by writeTo.
            instance.clearNetwork();
            return this;
        }

        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        @Override
        public boolean hasLocale() {
            // Presence of locale on the wrapped instance.
            return instance.hasLocale();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        @Override
        public LocaleDto getLocale() {
            return instance.getLocale();
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        public Builder setLocale(LocaleDto value) {
            copyOnWrite();
            // Replaces locale; a null argument throws.
            instance.setLocale(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        public Builder setLocale(
                LocaleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setLocale(builderForValue);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        public Builder mergeLocale(LocaleDto value) {
            copyOnWrite();
            // Merges into an existing locale or adopts value.
            instance.mergeLocale(value);
            return this;
        }
        /**
         * <code>.io.growing.collector.tunnel.protocol.LocaleDto locale = 9;</code>
         */
        public Builder clearLocale() {  copyOnWrite();
            // locale becomes null, the last of the nine clear operations.
            instance.clearLocale();
            return this;
        }
    }

    /**
     * The single hook the GeneratedMessageLite base class calls for creation, builders, merging,
     * parsing and the parser. Each case answers one MethodToInvoke value, and any other value
     * throws UnsupportedOperationException. fallthrough is suppressed because MERGE_FROM_STREAM
     * has no return of its own and runs into the next case.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A blank instance with all fields null, used as the mutable target for parsing
                // and copying.
                return new ContextDto();
            }
            case IS_INITIALIZED: {
                // Returns the default instance as a non-null answer. No field is checked here, so
                // the message counts as initialized whatever it holds.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze: every field is a single reference to a nested
                // message, with no list or map to wrap.
                return null;
            }
            case NEW_BUILDER: {
                // Backs newBuilder and toBuilder; the private constructor seeds it with
                // DEFAULT_INSTANCE.
                return new Builder();
            }
            // The visitor decides for each of the nine fields how to combine this instance's value
            // with other's. The result replaces each reference in field order, and the instance
            // itself is returned.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ContextDto other = (ContextDto) arg1;
                app_ = visitor.visitMessage(app_, other.app_);
                device_ = visitor.visitMessage(device_, other.device_);
                screen_ = visitor.visitMessage(screen_, other.screen_);
                operationSystem_ = visitor.visitMessage(operationSystem_, other.operationSystem_);
                page_ = visitor.visitMessage(page_, other.page_);
                referrer_ = visitor.visitMessage(referrer_, other.referrer_);
                location_ = visitor.visitMessage(location_, other.location_);
                network_ = visitor.visitMessage(network_, other.network_);
                locale_ = visitor.visitMessage(locale_, other.locale_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // In this case the base class passes the input as arg0 and the registry as arg1.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Reads one tag at a time until the end of input or an end-group tag stops the
                    // loop.
                    while (!done) {
                        // readTag returns 0 at the end of input, which the first case turns into
                        // loop exit.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 (app) with wire type 2, since (1 << 3) | 2 = 10.
                            case 10: {
                                AppDto.Builder subBuilder = null;
                                // If app already holds a value, from earlier in the stream or from
                                // before the merge, the new occurrence is merged into it instead
                                // of replacing it. For example, two app entries on the wire yield
                                // one app combining both.
                                if (app_ != null) {
                                    subBuilder = app_.toBuilder();
                                }
                                // readMessage reads the length prefix and parses that many bytes
                                // as an AppDto.
                                app_ = input.readMessage(AppDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(app_);
                                    // The combined message replaces the one just read, without an
                                    // initialization check.
                                    app_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 18, i.e. field 2 (device) as a length-delimited message; merged
                            // into any earlier device the same way as app.
                            case 18: {
                                DeviceDto.Builder subBuilder = null;
                                if (device_ != null) {
                                    subBuilder = device_.toBuilder();
                                }
                                device_ = input.readMessage(DeviceDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(device_);
                                    device_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 26, i.e. field 3 (screen); repeated occurrences are merged, not
                            // overwritten.
                            case 26: {
                                ScreenDto.Builder subBuilder = null;
                                if (screen_ != null) {
                                    subBuilder = screen_.toBuilder();
                                }
                                screen_ = input.readMessage(ScreenDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(screen_);
                                    screen_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 34, i.e. field 4 (operationSystem).
                            case 34: {
                                OperationSystemDto.Builder subBuilder = null;
                                if (operationSystem_ != null) {
                                    subBuilder = operationSystem_.toBuilder();
                                }
                                operationSystem_ = input.readMessage(OperationSystemDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(operationSystem_);
                                    operationSystem_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 42, i.e. field 5 (page).
                            case 42: {
                                PageDto.Builder subBuilder = null;
                                if (page_ != null) {
                                    subBuilder = page_.toBuilder();
                                }
                                page_ = input.readMessage(PageDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(page_);
                                    page_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 50, i.e. field 6 (referrer).
                            case 50: {
                                ReferrerDto.Builder subBuilder = null;
                                if (referrer_ != null) {
                                    subBuilder = referrer_.toBuilder();
                                }
                                referrer_ = input.readMessage(ReferrerDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(referrer_);
                                    referrer_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 58, i.e. field 7 (location).
                            case 58: {
                                LocationDto.Builder subBuilder = null;
                                if (location_ != null) {
                                    subBuilder = location_.toBuilder();
                                }
                                location_ = input.readMessage(LocationDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(location_);
                                    location_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 66, i.e. field 8 (network).
                            case 66: {
                                NetworkDto.Builder subBuilder = null;
                                if (network_ != null) {
                                    subBuilder = network_.toBuilder();
                                }
                                network_ = input.readMessage(NetworkDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(network_);
                                    network_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 74, i.e. field 9 (locale), the last known tag.
                            case 74: {
                                LocaleDto.Builder subBuilder = null;
                                if (locale_ != null) {
                                    subBuilder = locale_.toBuilder();
                                }
                                locale_ = input.readMessage(LocaleDto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(locale_);
                                    locale_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Any other tag, such as a field number above 9 or a known number sent
                            // with another wire type, is skipped and its bytes are not stored.
                            // skipField returns false for an end-group tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are rethrown inside RuntimeException, with this partly filled
                    // instance attached as the unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures become an InvalidProtocolBufferException with the same
                    // message text and are then wrapped the same way.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Reached both directly and by falling through from MERGE_FROM_STREAM once its loop
            // ends, so that case also returns the default instance; the parsed values stay in this
            // instance's fields.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: thanks to the volatile PARSER, the outer test skips the
                // lock once the parser exists. The inner test under the class lock creates only
                // one parser when threads race.
                if (PARSER == null) {    synchronized (ContextDto.class) {
                    if (PARSER == null) {
                        // The parser uses DEFAULT_INSTANCE as its prototype for the messages it
                        // produces.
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


    /**
     * A shared instance with every field unset. It serves as the parsing prototype, the starting
     * point of every builder and the value of getDefaultInstance.
     */
    private static final ContextDto DEFAULT_INSTANCE = new ContextDto();
    static {
        // Frozen in the static initializer, so it is in that state before any parse or builder can
        // reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ContextDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER. It is volatile so that a parser published by one thread is
     * seen fully built by others.
     */
    private static volatile Parser<ContextDto> PARSER;

    public static Parser<ContextDto> parser() {
        // Goes through the default instance, so every caller receives the same lazily created
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

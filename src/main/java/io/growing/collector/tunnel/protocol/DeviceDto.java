/*
 * Holds a device record of three text fields (brand, model, platform) and converts it to and from
 * the protobuf wire format. Instances are immutable to callers: the private setters run only
 * through Builder, which calls copyOnWrite before each change and then edits its working instance.
 * Encoding (writeTo, getSerializedSize) writes only non-empty fields. Decoding runs through the
 * static parseFrom overloads into dynamicMethod's MERGE_FROM_STREAM case, which reads tags until
 * the input ends. DEFAULT_INSTANCE, built with all three fields empty, is the template for
 * builders, the parser and the clear operations.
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

public  final class DeviceDto extends
    GeneratedMessageLite<DeviceDto, DeviceDto.Builder> implements
    DeviceDtoOrBuilder {
  /**
   * Every field starts as an empty string rather than null, so isEmpty checks in writeTo,
   * getSerializedSize and VISIT never meet a null.
   */
  private DeviceDto() {
    brand_ = "";
    model_ = "";
    platform_ = "";
  }
  public static final int BRAND_FIELD_NUMBER = 1;
  private String brand_;
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>optional string brand = 1;</code>
   */
  public String getBrand() {
    return brand_;
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>optional string brand = 1;</code>
   */
  public ByteString
      getBrandBytes() {
    // Encodes brand_ to UTF-8 again on each call and returns a new ByteString; nothing is cached.
    return ByteString.copyFromUtf8(brand_);
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>optional string brand = 1;</code>
   */
  private void setBrand(
      String value) {
    // Null is rejected here; to unset the field, call clearBrand or pass an empty string, which
    // writeTo then leaves out.
    if (value == null) {
    throw new NullPointerException();
  }
    
    brand_ = value;
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>optional string brand = 1;</code>
   */
  private void clearBrand() {
    
    // Resets to the default instance's value, an empty string, so a cleared brand is not written.
    brand_ = getDefaultInstance().getBrand();
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>optional string brand = 1;</code>
   */
  private void setBrandBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before decoding, so the stored String re-encodes to the same bytes.
  checkByteStringIsUtf8(value);
    
    brand_ = value.toStringUtf8();
  }

  public static final int MODEL_FIELD_NUMBER = 2;
  private String model_;
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>optional string model = 2;</code>
   */
  public String getModel() {
    return model_;
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>optional string model = 2;</code>
   */
  public ByteString
      getModelBytes() {
    return ByteString.copyFromUtf8(model_);
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>optional string model = 2;</code>
   */
  private void setModel(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    
    model_ = value;
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>optional string model = 2;</code>
   */
  private void clearModel() {
    
    model_ = getDefaultInstance().getModel();
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>optional string model = 2;</code>
   */
  private void setModelBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    
    model_ = value.toStringUtf8();
  }

  public static final int PLATFORM_FIELD_NUMBER = 3;
  private String platform_;
  /**
   * <pre>
   * 平台名称
   * </pre>
   *
   * <code>optional string platform = 3;</code>
   */
  public String getPlatform() {
    return platform_;
  }
  /**
   * <pre>
   * 平台名称
   * </pre>
   *
   * <code>optional string platform = 3;</code>
   */
  public ByteString
      getPlatformBytes() {
    return ByteString.copyFromUtf8(platform_);
  }
  /**
   * <pre>
   * 平台名称
   * </pre>
   *
   * <code>optional string platform = 3;</code>
   */
  private void setPlatform(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    
    platform_ = value;
  }
  /**
   * <pre>
   * 平台名称
   * </pre>
   *
   * <code>optional string platform = 3;</code>
   */
  private void clearPlatform() {
    
    platform_ = getDefaultInstance().getPlatform();
  }
  /**
   * <pre>
   * 平台名称
   * </pre>
   *
   * <code>optional string platform = 3;</code>
   */
  private void setPlatformBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    
    platform_ = value.toStringUtf8();
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field holding an empty string is skipped, so a message with all three fields empty
    // serializes to zero bytes.
    if (!brand_.isEmpty()) {
      output.writeString(1, getBrand());
    }
    if (!model_.isEmpty()) {
      output.writeString(2, getModel());
    }
    if (!platform_.isEmpty()) {
      output.writeString(3, getPlatform());
    }
  }

  public int getSerializedSize() {
    // A value of -1 marks the size as not yet computed; any other value is returned without
    // recomputing.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!brand_.isEmpty()) {
      // Each present field costs one tag byte, a varint length and the UTF-8 bytes; for brand
      // "abc" that is 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeStringSize(1, getBrand());
    }
    if (!model_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getModel());
    }
    if (!platform_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getPlatform());
    }
    // Caching is only valid because fields cannot change once a message is visible to callers;
    // Builder edits go through copyOnWrite.
    memoizedSerializedSize = size;
    return size;
  }

  public static DeviceDto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceDto parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DeviceDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can share a stream.
   */
  public static DeviceDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DeviceDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the empty default instance; the cast narrows the library's builder type to this
    // class's Builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DeviceDto prototype) {
    // Copies the prototype's non-empty fields into a fresh builder, leaving the prototype itself
    // unchanged.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Wraps a working DeviceDto in the inherited field instance; every setter calls copyOnWrite
   * before editing it, so a message already returned by build is not changed by later edits.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DeviceDto, Builder> implements
      DeviceDtoOrBuilder {
    // Construct using io.growing.collector.tunnel.protocol.DeviceDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 手机品牌
     * </pre>
     *
     * <code>optional string brand = 1;</code>
     */
    public String getBrand() {
      return instance.getBrand();
    }
    /**
     * <pre>
     * 手机品牌
     * </pre>
     *
     * <code>optional string brand = 1;</code>
     */
    public ByteString
        getBrandBytes() {
      return instance.getBrandBytes();
    }
    /**
     * <pre>
     * 手机品牌
     * </pre>
     *
     * <code>optional string brand = 1;</code>
     */
    public Builder setBrand(
        String value) {
      // The copy must come before the private setter runs, or the edit would also reach messages
      // built earlier from this builder.
      copyOnWrite();
      instance.setBrand(value);
      return this;
    }
    /**
     * <pre>
     * 手机品牌
     * </pre>
     *
     * <code>optional string brand = 1;</code>
     */
    public Builder clearBrand() {
      copyOnWrite();
      instance.clearBrand();
      return this;
    }
    /**
     * <pre>
     * 手机品牌
     * </pre>
     *
     * <code>optional string brand = 1;</code>
     */
    public Builder setBrandBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBrandBytes(value);
      return this;
    }

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>optional string model = 2;</code>
     */
    public String getModel() {
      return instance.getModel();
    }
    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>optional string model = 2;</code>
     */
    public ByteString
        getModelBytes() {
      return instance.getModelBytes();
    }
    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>optional string model = 2;</code>
     */
    public Builder setModel(
        String value) {
      copyOnWrite();
      instance.setModel(value);
      return this;
    }
    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>optional string model = 2;</code>
     */
    public Builder clearModel() {
      copyOnWrite();
      instance.clearModel();
      return this;
    }
    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>optional string model = 2;</code>
     */
    public Builder setModelBytes(
        ByteString value) {
      copyOnWrite();
      instance.setModelBytes(value);
      return this;
    }

    /**
     * <pre>
     * 平台名称
     * </pre>
     *
     * <code>optional string platform = 3;</code>
     */
    public String getPlatform() {
      return instance.getPlatform();
    }
    /**
     * <pre>
     * 平台名称
     * </pre>
     *
     * <code>optional string platform = 3;</code>
     */
    public ByteString
        getPlatformBytes() {
      return instance.getPlatformBytes();
    }
    /**
     * <pre>
     * 平台名称
     * </pre>
     *
     * <code>optional string platform = 3;</code>
     */
    public Builder setPlatform(
        String value) {
      copyOnWrite();
      instance.setPlatform(value);
      return this;
    }
    /**
     * <pre>
     * 平台名称
     * </pre>
     *
     * <code>optional string platform = 3;</code>
     */
    public Builder clearPlatform() {
      copyOnWrite();
      instance.clearPlatform();
      return this;
    }
    /**
     * <pre>
     * 平台名称
     * </pre>
     *
     * <code>optional string platform = 3;</code>
     */
    public Builder setPlatformBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPlatformBytes(value);
      return this;
    }
  }
  /**
   * Single dispatch point through which the protobuf runtime asks for new instances, builders,
   * merging, stream parsing and the parser, selected by method.
   */
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A mutable, all-empty instance that parsing and builders fill in.
        return new DeviceDto();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the message being combined with this one; each field is
        // replaced by what the visitor returns.
        Visitor visitor = (Visitor) arg0;
        DeviceDto other = (DeviceDto) arg1;
        // Presence is passed as non-empty, so an empty string in other counts as absent and, for
        // example, does not replace a non-empty brand_ during a merge.
        brand_= visitor.visitString(
            !brand_.isEmpty(), brand_,
            !other.brand_.isEmpty(), other.brand_);
        model_= visitor.visitString(
            !model_.isEmpty(), model_,
            !other.model_.isEmpty(), other.model_);
        platform_= visitor.visitString(
            !platform_.isEmpty(), platform_,
            !other.platform_.isEmpty(), other.platform_);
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
            // readTag returns 0 at the end of input, which ends the loop in case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Any tag not matched below, such as a field number this class does not know, is
              // skipped; the order of the case labels does not affect which one matches.
              default: {
                // skipField returns false for an end-group tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // A tag is the field number shifted left three bits, joined with wire type 2 for
              // length-delimited data: (1 << 3) | 2 = 10 for brand, 18 for model, 26 for platform.
              case 10: {
                // Decoding fails on invalid UTF-8 instead of storing replacement characters.
                String s = input.readStringRequireUtf8();

                // A repeated brand tag overwrites the earlier value, so the last occurrence in the
                // input wins.
                brand_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                model_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                platform_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception so callers can inspect what was
          // read before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O errors are converted to InvalidProtocolBufferException as well, so every
          // failure reaches the caller in the same wrapped form.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER read avoids locking once set, and the second
        // check under the lock stops two threads from each creating a parser.
        if (PARSER == null) {    synchronized (DeviceDto.class) {
            if (PARSER == null) {
              // The parser builds each result from DEFAULT_INSTANCE and fills it through
              // MERGE_FROM_STREAM.
              PARSER = new DefaultInstanceBasedParser<DeviceDto>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any method value that no case above returns for.
    throw new UnsupportedOperationException();
  }


  private static final DeviceDto DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DeviceDto();
    // The shared default is frozen at class load, before any code can get it through
    // getDefaultInstance, newBuilder or parser.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static DeviceDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request creates it.
   */
  private static volatile Parser<DeviceDto> PARSER;

  public static Parser<DeviceDto> parser() {
    // Goes through dynamicMethod's GET_PARSER case, so the shared parser is created on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}

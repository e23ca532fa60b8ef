package io.growing.collector.tunnel.protocol;

import com.google.protobuf.GeneratedMessageLite;

/**
 * This is a lite protobuf message for a single event with seventeen fields. Built instances are
 * only changed through Builder, which copies the instance before each write.
 */
public  final class EventDto extends
    GeneratedMessageLite<EventDto,
        EventDto.Builder> implements
    EventDtoOrBuilder {
  private int bitField0_;
  /**
   * Strings start as "" and never as null. The isEmpty checks in writeTo, getSerializedSize and
   * the visitor depend on this, and every setter rejects null to keep it true.
   */
  private EventDto() {
    anonymousId_ = "";
    projectKey_ = "";
    userId_ = "";
    gioId_ = "";
    session_ = "";
    eventKey_ = "";
    version_ = "";
    ip_ = "";
    dataSourceId_ = "";
  }
  public enum EventType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>VISIT = 0;</code>
     */
    VISIT(0),
    /**
     * <code>CUSTOM_EVENT = 1;</code>
     */
    CUSTOM_EVENT(1),
    /**
     * <code>PAGE = 2;</code>
     */
    PAGE(2),
    /**
     * <code>VISIT_CLOSE = 3;</code>
     */
    VISIT_CLOSE(3),
    /**
     * UNRECOGNIZED stands for wire numbers that have no constant here. forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>VISIT = 0;</code>
     */
    public static final int VISIT_VALUE = 0;
    /**
     * <code>CUSTOM_EVENT = 1;</code>
     */
    public static final int CUSTOM_EVENT_VALUE = 1;
    /**
     * <code>PAGE = 2;</code>
     */
    public static final int PAGE_VALUE = 2;
    /**
     * <code>VISIT_CLOSE = 3;</code>
     */
    public static final int VISIT_CLOSE_VALUE = 3;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static EventType valueOf(int value) {
      return forNumber(value);
    }

    public static EventType forNumber(int value) {
      switch (value) {
        case 0: return VISIT;
        case 1: return CUSTOM_EVENT;
        case 2: return PAGE;
        case 3: return VISIT_CLOSE;
        // Returns null, not UNRECOGNIZED, for any number other than 0 to 3.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<EventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * This is the lookup the runtime uses to turn enum numbers into constants. It delegates to
     * forNumber, so it also returns null for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        EventType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<EventType>() {
            public EventType findValueByNumber(int number) {
              return EventType.forNumber(number);
            }
          };


    private final int value;

    private EventType(int value) {
      this.value = value;
    }

  }

  public static final int ANONYMOUS_ID_FIELD_NUMBER = 1;
  private java.lang.String anonymousId_;
  /**
   * 客户端标识
   *
   * <code>string anonymous_id = 1;</code>
   * @return The anonymousId.
   */
  @java.lang.Override
  public java.lang.String getAnonymousId() {
    return anonymousId_;
  }
  /**
   * 客户端标识
   *
   * <code>string anonymous_id = 1;</code>
   * @return The bytes for anonymousId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAnonymousIdBytes() {
    // This encodes a new ByteString on every call. Callers that need the bytes repeatedly should
    // keep the result.
    return com.google.protobuf.ByteString.copyFromUtf8(anonymousId_);
  }
  /**
   * 客户端标识
   *
   * <code>string anonymous_id = 1;</code>
   * @param value The anonymousId to set.
   */
  private void setAnonymousId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    anonymousId_ = value;
  }
  /**
   * 客户端标识
   *
   * <code>string anonymous_id = 1;</code>
   */
  private void clearAnonymousId() {

    // This resets the field to "", the value the private constructor gives every string field.
    anonymousId_ = getDefaultInstance().getAnonymousId();
  }
  /**
   * 客户端标识
   *
   * <code>string anonymous_id = 1;</code>
   * @param value The bytes for anonymousId to set.
   */
  private void setAnonymousIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Bytes that are not valid UTF-8 are rejected before anything is stored, so a string field
    // always holds decodable text.
    checkByteStringIsUtf8(value);
    anonymousId_ = value.toStringUtf8();

  }

  public static final int PROJECT_KEY_FIELD_NUMBER = 2;
  private java.lang.String projectKey_;
  /**
   * 项目标识
   *
   * <code>string project_key = 2;</code>
   * @return The projectKey.
   */
  @java.lang.Override
  public java.lang.String getProjectKey() {
    return projectKey_;
  }
  /**
   * 项目标识
   *
   * <code>string project_key = 2;</code>
   * @return The bytes for projectKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getProjectKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(projectKey_);
  }
  /**
   * 项目标识
   *
   * <code>string project_key = 2;</code>
   * @param value The projectKey to set.
   */
  private void setProjectKey(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    projectKey_ = value;
  }
  /**
   * 项目标识
   *
   * <code>string project_key = 2;</code>
   */
  private void clearProjectKey() {

    projectKey_ = getDefaultInstance().getProjectKey();
  }
  /**
   * 项目标识
   *
   * <code>string project_key = 2;</code>
   * @param value The bytes for projectKey to set.
   */
  private void setProjectKeyBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    projectKey_ = value.toStringUtf8();

  }

  public static final int USER_ID_FIELD_NUMBER = 3;
  private java.lang.String userId_;
  /**
   * 用户 id
   *
   * <code>string user_id = 3;</code>
   * @return The userId.
   */
  @java.lang.Override
  public java.lang.String getUserId() {
    return userId_;
  }
  /**
   * 用户 id
   *
   * <code>string user_id = 3;</code>
   * @return The bytes for userId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userId_);
  }
  /**
   * 用户 id
   *
   * <code>string user_id = 3;</code>
   * @param value The userId to set.
   */
  private void setUserId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    userId_ = value;
  }
  /**
   * 用户 id
   *
   * <code>string user_id = 3;</code>
   */
  private void clearUserId() {

    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * 用户 id
   *
   * <code>string user_id = 3;</code>
   * @param value The bytes for userId to set.
   */
  private void setUserIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();

  }

  public static final int GIO_ID_FIELD_NUMBER = 4;
  private java.lang.String gioId_;
  /**
   * Identify ID
   *
   * <code>string gio_id = 4;</code>
   * @return The gioId.
   */
  @java.lang.Override
  public java.lang.String getGioId() {
    return gioId_;
  }
  /**
   * Identify ID
   *
   * <code>string gio_id = 4;</code>
   * @return The bytes for gioId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGioIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gioId_);
  }
  /**
   * Identify ID
   *
   * <code>string gio_id = 4;</code>
   * @param value The gioId to set.
   */
  private void setGioId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    gioId_ = value;
  }
  /**
   * Identify ID
   *
   * <code>string gio_id = 4;</code>
   */
  private void clearGioId() {

    gioId_ = getDefaultInstance().getGioId();
  }
  /**
   * Identify ID
   *
   * <code>string gio_id = 4;</code>
   * @param value The bytes for gioId to set.
   */
  private void setGioIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    gioId_ = value.toStringUtf8();

  }

  public static final int TIMESTAMP_FIELD_NUMBER = 5;
  private long timestamp_;
  /**
   * 事件发生时间
   *
   * <code>int64 timestamp = 5;</code>
   * @return The timestamp.
   */
  @java.lang.Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * 事件发生时间
   *
   * <code>int64 timestamp = 5;</code>
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }
  /**
   * 事件发生时间
   *
   * <code>int64 timestamp = 5;</code>
   */
  private void clearTimestamp() {

    timestamp_ = 0L;
  }

  public static final int ESID_FIELD_NUMBER = 6;
  private int esid_;
  /**
   * <code>int32 esid = 6;</code>
   * @return The esid.
   */
  @java.lang.Override
  public int getEsid() {
    return esid_;
  }
  /**
   * <code>int32 esid = 6;</code>
   * @param value The esid to set.
   */
  private void setEsid(int value) {

    esid_ = value;
  }
  /**
   * <code>int32 esid = 6;</code>
   */
  private void clearEsid() {

    esid_ = 0;
  }

  public static final int SESSION_FIELD_NUMBER = 7;
  private java.lang.String session_;
  /**
   * session id
   *
   * <code>string session = 7;</code>
   * @return The session.
   */
  @java.lang.Override
  public java.lang.String getSession() {
    return session_;
  }
  /**
   * session id
   *
   * <code>string session = 7;</code>
   * @return The bytes for session.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSessionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(session_);
  }
  /**
   * session id
   *
   * <code>string session = 7;</code>
   * @param value The session to set.
   */
  private void setSession(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    session_ = value;
  }
  /**
   * session id
   *
   * <code>string session = 7;</code>
   */
  private void clearSession() {

    session_ = getDefaultInstance().getSession();
  }
  /**
   * session id
   *
   * <code>string session = 7;</code>
   * @param value The bytes for session to set.
   */
  private void setSessionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    session_ = value.toStringUtf8();

  }

  public static final int EVENT_KEY_FIELD_NUMBER = 8;
  private java.lang.String eventKey_;
  /**
   * 事件 key
   *
   * <code>string event_key = 8;</code>
   * @return The eventKey.
   */
  @java.lang.Override
  public java.lang.String getEventKey() {
    return eventKey_;
  }
  /**
   * 事件 key
   *
   * <code>string event_key = 8;</code>
   * @return The bytes for eventKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEventKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(eventKey_);
  }
  /**
   * 事件 key
   *
   * <code>string event_key = 8;</code>
   * @param value The eventKey to set.
   */
  private void setEventKey(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    eventKey_ = value;
  }
  /**
   * 事件 key
   *
   * <code>string event_key = 8;</code>
   */
  private void clearEventKey() {

    eventKey_ = getDefaultInstance().getEventKey();
  }
  /**
   * 事件 key
   *
   * <code>string event_key = 8;</code>
   * @param value The bytes for eventKey to set.
   */
  private void setEventKeyBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    eventKey_ = value.toStringUtf8();

  }

  public static final int TYPE_FIELD_NUMBER = 9;
  private int type_;
  /**
   * 事件类型
   *
   * <code>EventType type = 9;</code>
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override public int getTypeValue() {
    return type_;
  }
  /**
   * 事件类型
   *
   * <code>EventType type = 9;</code>
   * @return The type.
   */
  @java.lang.Override public EventType getType() {
    // forNumber returns null for numbers with no constant. The null is mapped to UNRECOGNIZED so
    // callers never get null back.
    EventType result = EventType.forNumber(type_);
    return result == null ? EventType.UNRECOGNIZED : result;
  }
  /**
   * 事件类型
   *
   * <code>EventType type = 9;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      // Any int is accepted here, including numbers EventType does not know. getType will report
      // them as UNRECOGNIZED.
      type_ = value;
  }
  /**
   * 事件类型
   *
   * <code>EventType type = 9;</code>
   * @param value The type to set.
   */
  private void setType(EventType value) {
    if (value == null) {
      throw new NullPointerException();
    }

    // UNRECOGNIZED carries -1, so passing it stores -1.
    type_ = value.getNumber();
  }
  /**
   * 事件类型
   *
   * <code>EventType type = 9;</code>
   */
  private void clearType() {

    // 0 is the number for VISIT.
    type_ = 0;
  }

  public static final int VERSION_FIELD_NUMBER = 10;
  private java.lang.String version_;
  /**
   * SDK 版本
   *
   * <code>string version = 10;</code>
   * @return The version.
   */
  @java.lang.Override
  public java.lang.String getVersion() {
    return version_;
  }
  /**
   * SDK 版本
   *
   * <code>string version = 10;</code>
   * @return The bytes for version.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(version_);
  }
  /**
   * SDK 版本
   *
   * <code>string version = 10;</code>
   * @param value The version to set.
   */
  private void setVersion(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    version_ = value;
  }
  /**
   * SDK 版本
   *
   * <code>string version = 10;</code>
   */
  private void clearVersion() {

    version_ = getDefaultInstance().getVersion();
  }
  /**
   * SDK 版本
   *
   * <code>string version = 10;</code>
   * @param value The bytes for version to set.
   */
  private void setVersionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    version_ = value.toStringUtf8();

  }

  public static final int IP_FIELD_NUMBER = 11;
  private java.lang.String ip_;
  /**
   * Ip
   *
   * <code>string ip = 11;</code>
   * @return The ip.
   */
  @java.lang.Override
  public java.lang.String getIp() {
    return ip_;
  }
  /**
   * Ip
   *
   * <code>string ip = 11;</code>
   * @return The bytes for ip.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIpBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ip_);
  }
  /**
   * Ip
   *
   * <code>string ip = 11;</code>
   * @param value The ip to set.
   */
  private void setIp(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    ip_ = value;
  }
  /**
   * Ip
   *
   * <code>string ip = 11;</code>
   */
  private void clearIp() {

    ip_ = getDefaultInstance().getIp();
  }
  /**
   * Ip
   *
   * <code>string ip = 11;</code>
   * @param value The bytes for ip to set.
   */
  private void setIpBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    ip_ = value.toStringUtf8();

  }

  public static final int CONTEXT_FIELD_NUMBER = 12;
  private ContextDto context_;
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   */
  @java.lang.Override
  public boolean hasContext() {
    // This is true only after a value has been set or parsed. The getter below hides the
    // difference by never returning null.
    return context_ != null;
  }
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   * @return The context.
   */
  @java.lang.Override
  public ContextDto getContext() {
    // An unset context is read as the shared default instance. Use hasContext to tell unset from
    // empty.
    return context_ == null ? ContextDto.getDefaultInstance() : context_;
  }
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   */
  private void setContext(ContextDto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    context_ = value;

  }
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   */
  private void setContext(
      ContextDto.Builder builderForValue) {
    // The builder is built at this point, so later changes to that builder do not reach this
    // field. A null builder throws from the build() call.
    context_ = builderForValue.build();

  }
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   */
  private void mergeContext(ContextDto value) {
    // When nothing is set yet, or only the default instance is, value is taken as it is without
    // merging.
    if (context_ != null &&
        context_ != ContextDto.getDefaultInstance()) {
        // Otherwise the fields of value are merged over the current ones, and the result replaces
        // the old reference.
        context_ =
          ContextDto.newBuilder(context_).mergeFrom(value).buildPartial();
    } else {
      context_ = value;
    }

  }
  /**
   * 上下文内容
   *
   * <code>ContextDto context = 12;</code>
   */
  private void clearContext() {  context_ = null;

  }

  public static final int ATTRIBUTES_FIELD_NUMBER = 13;
  private static final class AttributesDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.String> attributes_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetAttributes() {
    return attributes_;
  }

  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableAttributes() {
    // The map may be the shared empty map or one frozen by makeImmutable. It is copied before the
    // first change so that state shared with other instances is never altered.
    if (!attributes_.isMutable()) {
      attributes_ = attributes_.mutableCopy();
     }
    return attributes_;
  }
  /**
   * 外部属性
   *
   * <code>map&lt;string, string&gt; attributes = 13;</code>
   */
  @java.lang.Override

  public int getAttributesCount() {
    return internalGetAttributes().size();
  }
  /**
   * 外部属性
   *
   * <code>map&lt;string, string&gt; attributes = 13;</code>
   */
  @java.lang.Override

  public boolean containsAttributes(
      java.lang.String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetAttributes().containsKey(key);
  }
  /**
   * Use {@link #getAttributesMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getAttributes() {
    return getAttributesMap();
  }
  /**
   * 外部属性
   *
   * <code>map&lt;string, string&gt; attributes = 13;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, java.lang.String> getAttributesMap() {
    // The view is read-only. Writes have to go through the Builder's put and remove methods.
    return java.util.Collections.unmodifiableMap(
        internalGetAttributes());
  }
  /**
   * 外部属性
   *
   * <code>map&lt;string, string&gt; attributes = 13;</code>
   */
  @java.lang.Override

  public java.lang.String getAttributesOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetAttributes();
    // Stored values are never null because putAttributes rejects null. So get is reached only for
    // present keys, and absent keys return defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * 外部属性
   *
   * <code>map&lt;string, string&gt; attributes = 13;</code>
   */
  @java.lang.Override

  public java.lang.String getAttributesOrThrow(
      java.lang.String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetAttributes();
    // An absent key is an error here. This differs from getAttributesOrDefault, which falls back
    // to a value.
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<java.lang.String, java.lang.String>
  getMutableAttributesMap() {
    return internalGetMutableAttributes();
  }

  public static final int SEND_TIME_FIELD_NUMBER = 14;
  private long sendTime_;
  /**
   * 发送时间
   *
   * <code>int64 send_time = 14;</code>
   * @return The sendTime.
   */
  @java.lang.Override
  public long getSendTime() {
    return sendTime_;
  }
  /**
   * 发送时间
   *
   * <code>int64 send_time = 14;</code>
   * @param value The sendTime to set.
   */
  private void setSendTime(long value) {

    sendTime_ = value;
  }
  /**
   * 发送时间
   *
   * <code>int64 send_time = 14;</code>
   */
  private void clearSendTime() {

    sendTime_ = 0L;
  }

  public static final int EVENT_NUM_FIELD_NUMBER = 15;
  private double eventNum_;
  /**
   * 自定义事件数量
   *
   * <code>double event_num = 15;</code>
   * @return The eventNum.
   */
  @java.lang.Override
  public double getEventNum() {
    return eventNum_;
  }
  /**
   * 自定义事件数量
   *
   * <code>double event_num = 15;</code>
   * @param value The eventNum to set.
   */
  private void setEventNum(double value) {

    eventNum_ = value;
  }
  /**
   * 自定义事件数量
   *
   * <code>double event_num = 15;</code>
   */
  private void clearEventNum() {

    eventNum_ = 0D;
  }

  public static final int DATA_SOURCE_ID_FIELD_NUMBER = 16;
  private java.lang.String dataSourceId_;
  /**
   * <code>string data_source_id = 16;</code>
   * @return The dataSourceId.
   */
  @java.lang.Override
  public java.lang.String getDataSourceId() {
    return dataSourceId_;
  }
  /**
   * <code>string data_source_id = 16;</code>
   * @return The bytes for dataSourceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDataSourceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dataSourceId_);
  }
  /**
   * <code>string data_source_id = 16;</code>
   * @param value The dataSourceId to set.
   */
  private void setDataSourceId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    dataSourceId_ = value;
  }
  /**
   * <code>string data_source_id = 16;</code>
   */
  private void clearDataSourceId() {

    dataSourceId_ = getDefaultInstance().getDataSourceId();
  }
  /**
   * <code>string data_source_id = 16;</code>
   * @param value The bytes for dataSourceId to set.
   */
  private void setDataSourceIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    dataSourceId_ = value.toStringUtf8();

  }

  public static final int ITEM_FIELD_NUMBER = 17;
  private ItemDto item_;
  /**
   * <code>ItemDto item = 17;</code>
   */
  @java.lang.Override
  public boolean hasItem() {
    return item_ != null;
  }
  /**
   * <code>ItemDto item = 17;</code>
   * @return The item.
   */
  @java.lang.Override
  public ItemDto getItem() {
    return item_ == null ? ItemDto.getDefaultInstance() : item_;
  }
  /**
   * <code>ItemDto item = 17;</code>
   */
  private void setItem(ItemDto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    item_ = value;

  }
  /**
   * <code>ItemDto item = 17;</code>
   */
  private void setItem(
      ItemDto.Builder builderForValue) {
    item_ = builderForValue.build();

  }
  /**
   * <code>ItemDto item = 17;</code>
   */
  private void mergeItem(ItemDto value) {
    // This follows the same rule as mergeContext. An unset or default item is replaced, and any
    // other item is merged field by field.
    if (item_ != null &&
        item_ != ItemDto.getDefaultInstance()) {
        item_ =
          ItemDto.newBuilder(item_).mergeFrom(value).buildPartial();
    } else {
      item_ = value;
    }

  }
  /**
   * <code>ItemDto item = 17;</code>
   */
  private void clearItem() {  item_ = null;

  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // Fields equal to their default ("" for strings, 0 for numbers, VISIT for type, null for
    // messages) are not written. A reader therefore cannot tell "set to default" apart from "never
    // set".
    if (!anonymousId_.isEmpty()) {
      output.writeString(1, getAnonymousId());
    }
    if (!projectKey_.isEmpty()) {
      output.writeString(2, getProjectKey());
    }
    if (!userId_.isEmpty()) {
      output.writeString(3, getUserId());
    }
    if (!gioId_.isEmpty()) {
      output.writeString(4, getGioId());
    }
    // timestamp is an int64 varint, and 0 is treated as not set.
    if (timestamp_ != 0L) {
      output.writeInt64(5, timestamp_);
    }
    // A negative int32 is sign-extended, so it takes ten bytes as a varint. A small positive value
    // takes one.
    if (esid_ != 0) {
      output.writeInt32(6, esid_);
    }
    if (!session_.isEmpty()) {
      output.writeString(7, getSession());
    }
    if (!eventKey_.isEmpty()) {
      output.writeString(8, getEventKey());
    }
    // VISIT is number 0, the default, so an event of type VISIT adds no bytes to the output.
    if (type_ != EventType.VISIT.getNumber()) {
      output.writeEnum(9, type_);
    }
    if (!version_.isEmpty()) {
      output.writeString(10, getVersion());
    }
    if (!ip_.isEmpty()) {
      output.writeString(11, getIp());
    }
    if (context_ != null) {
      output.writeMessage(12, getContext());
    }
    // Each map entry is written as its own field-13 message holding a key and a value. Entries are
    // written in whatever order the map iterates.
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetAttributes().entrySet()) {
      AttributesDefaultEntryHolder.defaultEntry.serializeTo(
          output, 13, entry.getKey(), entry.getValue());
    }
    if (sendTime_ != 0L) {
      output.writeInt64(14, sendTime_);
    }
    // In Java, -0.0 != 0D is false, so negative zero is not written and reads back as 0.0. NaN !=
    // 0D is true, so NaN is written.
    if (eventNum_ != 0D) {
      output.writeDouble(15, eventNum_);
    }
    if (!dataSourceId_.isEmpty()) {
      output.writeString(16, getDataSourceId());
    }
    if (item_ != null) {
      output.writeMessage(17, getItem());
    }
  }

  /**
   * Every condition here must match the one in writeTo for the same field. Otherwise the size
   * computed here and the bytes written will differ.
   */
  @java.lang.Override
  public int getSerializedSize() {
    // The size is cached. A value of -1 means it has not been computed yet. The cache relies on
    // this instance not being changed after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, anonymous_id "abc" costs 1 tag byte + 1 length byte + 3 bytes of text = 5.
    if (!anonymousId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getAnonymousId());
    }
    if (!projectKey_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getProjectKey());
    }
    if (!userId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getUserId());
    }
    if (!gioId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, getGioId());
    }
    if (timestamp_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(5, timestamp_);
    }
    if (esid_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, esid_);
    }
    if (!session_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(7, getSession());
    }
    if (!eventKey_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(8, getEventKey());
    }
    if (type_ != EventType.VISIT.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(9, type_);
    }
    if (!version_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(10, getVersion());
    }
    if (!ip_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(11, getIp());
    }
    if (context_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, getContext());
    }
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetAttributes().entrySet()) {
      // Each entry is sized as a whole nested message, including its own tag and length prefix.
      size += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(
          13, entry.getKey(), entry.getValue());
    }
    if (sendTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(14, sendTime_);
    }
    if (eventNum_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(15, eventNum_);
    }
    if (!dataSourceId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(16, getDataSourceId());
    }
    if (item_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(17, getItem());
    }
    // Storing the result means later calls return at once. writeTo itself never reads this cache.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parse entry point uses DEFAULT_INSTANCE as its template, and any field absent from the
   * input keeps its default.
   */
  public static EventDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventDto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventDto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * This reads a varint length first and parses exactly that many bytes, so several messages can
   * share one stream.
   */
  public static EventDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EventDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Each call returns a new builder whose fields all hold their defaults.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(EventDto prototype) {
    // The builder starts from the defaults and then merges in prototype. It follows the merge
    // rules, so it does not simply copy the object.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        EventDto, Builder> implements
      EventDtoOrBuilder {
    /**
     * The builder's starting instance is DEFAULT_INSTANCE. copyOnWrite replaces it with a private
     * copy before the first change.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * 客户端标识
     *
     * <code>string anonymous_id = 1;</code>
     * @return The anonymousId.
     */
    @java.lang.Override
    public java.lang.String getAnonymousId() {
      return instance.getAnonymousId();
    }
    /**
     * 客户端标识
     *
     * <code>string anonymous_id = 1;</code>
     * @return The bytes for anonymousId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAnonymousIdBytes() {
      return instance.getAnonymousIdBytes();
    }
    /**
     * 客户端标识
     *
     * <code>string anonymous_id = 1;</code>
     * @param value The anonymousId to set.
     * @return This builder for chaining.
     */
    public Builder setAnonymousId(
        java.lang.String value) {
      // copyOnWrite runs before the change. Without it, a message returned earlier by build()
      // would change along with this builder.
      copyOnWrite();
      instance.setAnonymousId(value);
      return this;
    }
    /**
     * 客户端标识
     *
     * <code>string anonymous_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAnonymousId() {
      copyOnWrite();
      instance.clearAnonymousId();
      return this;
    }
    /**
     * 客户端标识
     *
     * <code>string anonymous_id = 1;</code>
     * @param value The bytes for anonymousId to set.
     * @return This builder for chaining.
     */
    public Builder setAnonymousIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAnonymousIdBytes(value);
      return this;
    }

    /**
     * 项目标识
     *
     * <code>string project_key = 2;</code>
     * @return The projectKey.
     */
    @java.lang.Override
    public java.lang.String getProjectKey() {
      return instance.getProjectKey();
    }
    /**
     * 项目标识
     *
     * <code>string project_key = 2;</code>
     * @return The bytes for projectKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getProjectKeyBytes() {
      return instance.getProjectKeyBytes();
    }
    /**
     * 项目标识
     *
     * <code>string project_key = 2;</code>
     * @param value The projectKey to set.
     * @return This builder for chaining.
     */
    public Builder setProjectKey(
        java.lang.String value) {
      copyOnWrite();
      instance.setProjectKey(value);
      return this;
    }
    /**
     * 项目标识
     *
     * <code>string project_key = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearProjectKey() {
      copyOnWrite();
      instance.clearProjectKey();
      return this;
    }
    /**
     * 项目标识
     *
     * <code>string project_key = 2;</code>
     * @param value The bytes for projectKey to set.
     * @return This builder for chaining.
     */
    public Builder setProjectKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProjectKeyBytes(value);
      return this;
    }

    /**
     * 用户 id
     *
     * <code>string user_id = 3;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return instance.getUserId();
    }
    /**
     * 用户 id
     *
     * <code>string user_id = 3;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    /**
     * 用户 id
     *
     * <code>string user_id = 3;</code>
     * @param value The userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserId(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * 用户 id
     *
     * <code>string user_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    /**
     * 用户 id
     *
     * <code>string user_id = 3;</code>
     * @param value The bytes for userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }

    /**
     * Identify ID
     *
     * <code>string gio_id = 4;</code>
     * @return The gioId.
     */
    @java.lang.Override
    public java.lang.String getGioId() {
      return instance.getGioId();
    }
    /**
     * Identify ID
     *
     * <code>string gio_id = 4;</code>
     * @return The bytes for gioId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGioIdBytes() {
      return instance.getGioIdBytes();
    }
    /**
     * Identify ID
     *
     * <code>string gio_id = 4;</code>
     * @param value The gioId to set.
     * @return This builder for chaining.
     */
    public Builder setGioId(
        java.lang.String value) {
      copyOnWrite();
      instance.setGioId(value);
      return this;
    }
    /**
     * Identify ID
     *
     * <code>string gio_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearGioId() {
      copyOnWrite();
      instance.clearGioId();
      return this;
    }
    /**
     * Identify ID
     *
     * <code>string gio_id = 4;</code>
     * @param value The bytes for gioId to set.
     * @return This builder for chaining.
     */
    public Builder setGioIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGioIdBytes(value);
      return this;
    }

    /**
     * 事件发生时间
     *
     * <code>int64 timestamp = 5;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * 事件发生时间
     *
     * <code>int64 timestamp = 5;</code>
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * 事件发生时间
     *
     * <code>int64 timestamp = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }

    /**
     * <code>int32 esid = 6;</code>
     * @return The esid.
     */
    @java.lang.Override
    public int getEsid() {
      return instance.getEsid();
    }
    /**
     * <code>int32 esid = 6;</code>
     * @param value The esid to set.
     * @return This builder for chaining.
     */
    public Builder setEsid(int value) {
      copyOnWrite();
      instance.setEsid(value);
      return this;
    }
    /**
     * <code>int32 esid = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearEsid() {
      copyOnWrite();
      instance.clearEsid();
      return this;
    }

    /**
     * session id
     *
     * <code>string session = 7;</code>
     * @return The session.
     */
    @java.lang.Override
    public java.lang.String getSession() {
      return instance.getSession();
    }
    /**
     * session id
     *
     * <code>string session = 7;</code>
     * @return The bytes for session.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSessionBytes() {
      return instance.getSessionBytes();
    }
    /**
     * session id
     *
     * <code>string session = 7;</code>
     * @param value The session to set.
     * @return This builder for chaining.
     */
    public Builder setSession(
        java.lang.String value) {
      copyOnWrite();
      instance.setSession(value);
      return this;
    }
    /**
     * session id
     *
     * <code>string session = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSession() {
      copyOnWrite();
      instance.clearSession();
      return this;
    }
    /**
     * session id
     *
     * <code>string session = 7;</code>
     * @param value The bytes for session to set.
     * @return This builder for chaining.
     */
    public Builder setSessionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSessionBytes(value);
      return this;
    }

    /**
     * 事件 key
     *
     * <code>string event_key = 8;</code>
     * @return The eventKey.
     */
    @java.lang.Override
    public java.lang.String getEventKey() {
      return instance.getEventKey();
    }
    /**
     * 事件 key
     *
     * <code>string event_key = 8;</code>
     * @return The bytes for eventKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventKeyBytes() {
      return instance.getEventKeyBytes();
    }
    /**
     * 事件 key
     *
     * <code>string event_key = 8;</code>
     * @param value The eventKey to set.
     * @return This builder for chaining.
     */
    public Builder setEventKey(
        java.lang.String value) {
      copyOnWrite();
      instance.setEventKey(value);
      return this;
    }
    /**
     * 事件 key
     *
     * <code>string event_key = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventKey() {
      copyOnWrite();
      instance.clearEventKey();
      return this;
    }
    /**
     * 事件 key
     *
     * <code>string event_key = 8;</code>
     * @param value The bytes for eventKey to set.
     * @return This builder for chaining.
     */
    public Builder setEventKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventKeyBytes(value);
      return this;
    }

    /**
     * 事件类型
     *
     * <code>EventType type = 9;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * 事件类型
     *
     * <code>EventType type = 9;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * 事件类型
     *
     * <code>EventType type = 9;</code>
     * @return The type.
     */
    @java.lang.Override
    public EventType getType() {
      return instance.getType();
    }
    /**
     * 事件类型
     *
     * <code>EventType type = 9;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(EventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * 事件类型
     *
     * <code>EventType type = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * SDK 版本
     *
     * <code>string version = 10;</code>
     * @return The version.
     */
    @java.lang.Override
    public java.lang.String getVersion() {
      return instance.getVersion();
    }
    /**
     * SDK 版本
     *
     * <code>string version = 10;</code>
     * @return The bytes for version.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    /**
     * SDK 版本
     *
     * <code>string version = 10;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * SDK 版本
     *
     * <code>string version = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    /**
     * SDK 版本
     *
     * <code>string version = 10;</code>
     * @param value The bytes for version to set.
     * @return This builder for chaining.
     */
    public Builder setVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }

    /**
     * Ip
     *
     * <code>string ip = 11;</code>
     * @return The ip.
     */
    @java.lang.Override
    public java.lang.String getIp() {
      return instance.getIp();
    }
    /**
     * Ip
     *
     * <code>string ip = 11;</code>
     * @return The bytes for ip.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      return instance.getIpBytes();
    }
    /**
     * Ip
     *
     * <code>string ip = 11;</code>
     * @param value The ip to set.
     * @return This builder for chaining.
     */
    public Builder setIp(
        java.lang.String value) {
      copyOnWrite();
      instance.setIp(value);
      return this;
    }
    /**
     * Ip
     *
     * <code>string ip = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearIp() {
      copyOnWrite();
      instance.clearIp();
      return this;
    }
    /**
     * Ip
     *
     * <code>string ip = 11;</code>
     * @param value The bytes for ip to set.
     * @return This builder for chaining.
     */
    public Builder setIpBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIpBytes(value);
      return this;
    }

    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     */
    @java.lang.Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     * @return The context.
     */
    @java.lang.Override
    public ContextDto getContext() {
      return instance.getContext();
    }
    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     */
    public Builder setContext(ContextDto value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
      }
    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     */
    public Builder setContext(
        ContextDto.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue);
      return this;
    }
    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     */
    public Builder mergeContext(ContextDto value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    /**
     * 上下文内容
     *
     * <code>ContextDto context = 12;</code>
     */
    public Builder clearContext() {  copyOnWrite();
      instance.clearContext();
      return this;
    }

    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */
    @java.lang.Override

    public int getAttributesCount() {
      // This counts the entries of the instance the builder currently holds.
      return instance.getAttributesMap().size();
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */
    @java.lang.Override

    public boolean containsAttributes(
        java.lang.String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      return instance.getAttributesMap().containsKey(key);
    }

    /**
     * copyOnWrite runs first, so only this builder's own copy of the map is cleared.
     */
    public Builder clearAttributes() {
      copyOnWrite();
      instance.getMutableAttributesMap().clear();
      return this;
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */

    public Builder removeAttributes(
        java.lang.String key) {
      // The null check runs before copyOnWrite, so a bad key leaves the builder untouched.
      if (key == null) {
        throw new NullPointerException();
      }
      copyOnWrite();
      instance.getMutableAttributesMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getAttributesMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getAttributes() {
      return getAttributesMap();
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.String> getAttributesMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getAttributesMap());
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */
    @java.lang.Override

    public java.lang.String getAttributesOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      if (key == null) {
        throw new NullPointerException();
      }
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getAttributesMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */
    @java.lang.Override

    public java.lang.String getAttributesOrThrow(
        java.lang.String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getAttributesMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAttributes(
        java.lang.String key,
        java.lang.String value) {
      // Both checks run before copyOnWrite, so a rejected put does not copy the instance.
      if (key == null) {
        throw new NullPointerException();
      }
      if (value == null) {
        throw new NullPointerException();
      }
      copyOnWrite();
      // An existing key has its value replaced.
      instance.getMutableAttributesMap().put(key, value);
      return this;
    }
    /**
     * 外部属性
     *
     * <code>map&lt;string, string&gt; attributes = 13;</code>
     */

    public Builder putAllAttributes(
        java.util.Map<java.lang.String, java.lang.String> values) {
      // Every entry of values is copied in, and a key already present takes the new value.
      copyOnWrite();
      instance.getMutableAttributesMap().putAll(values);
      return this;
    }

    /**
     * 发送时间
     *
     * <code>int64 send_time = 14;</code>
     * @return The sendTime.
     */
    @java.lang.Override
    public long getSendTime() {
      return instance.getSendTime();
    }
    /**
     * 发送时间
     *
     * <code>int64 send_time = 14;</code>
     * @param value The sendTime to set.
     * @return This builder for chaining.
     */
    public Builder setSendTime(long value) {
      copyOnWrite();
      instance.setSendTime(value);
      return this;
    }
    /**
     * 发送时间
     *
     * <code>int64 send_time = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearSendTime() {
      copyOnWrite();
      instance.clearSendTime();
      return this;
    }

    /**
     * 自定义事件数量
     *
     * <code>double event_num = 15;</code>
     * @return The eventNum.
     */
    @java.lang.Override
    public double getEventNum() {
      return instance.getEventNum();
    }
    /**
     * 自定义事件数量
     *
     * <code>double event_num = 15;</code>
     * @param value The eventNum to set.
     * @return This builder for chaining.
     */
    public Builder setEventNum(double value) {
      copyOnWrite();
      instance.setEventNum(value);
      return this;
    }
    /**
     * 自定义事件数量
     *
     * <code>double event_num = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventNum() {
      copyOnWrite();
      instance.clearEventNum();
      return this;
    }

    /**
     * <code>string data_source_id = 16;</code>
     * @return The dataSourceId.
     */
    @java.lang.Override
    public java.lang.String getDataSourceId() {
      return instance.getDataSourceId();
    }
    /**
     * <code>string data_source_id = 16;</code>
     * @return The bytes for dataSourceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDataSourceIdBytes() {
      return instance.getDataSourceIdBytes();
    }
    /**
     * <code>string data_source_id = 16;</code>
     * @param value The dataSourceId to set.
     * @return This builder for chaining.
     */
    public Builder setDataSourceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDataSourceId(value);
      return this;
    }
    /**
     * <code>string data_source_id = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearDataSourceId() {
      copyOnWrite();
      instance.clearDataSourceId();
      return this;
    }
    /**
     * <code>string data_source_id = 16;</code>
     * @param value The bytes for dataSourceId to set.
     * @return This builder for chaining.
     */
    public Builder setDataSourceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataSourceIdBytes(value);
      return this;
    }

    /**
     * <code>ItemDto item = 17;</code>
     */
    @java.lang.Override
    public boolean hasItem() {
      return instance.hasItem();
    }
    /**
     * <code>ItemDto item = 17;</code>
     * @return The item.
     */
    @java.lang.Override
    public ItemDto getItem() {
      return instance.getItem();
    }
    /**
     * <code>ItemDto item = 17;</code>
     */
    public Builder setItem(ItemDto value) {
      copyOnWrite();
      instance.setItem(value);
      return this;
      }
    /**
     * <code>ItemDto item = 17;</code>
     */
    public Builder setItem(
        ItemDto.Builder builderForValue) {
      copyOnWrite();
      instance.setItem(builderForValue);
      return this;
    }
    /**
     * <code>ItemDto item = 17;</code>
     */
    public Builder mergeItem(ItemDto value) {
      copyOnWrite();
      instance.mergeItem(value);
      return this;
    }
    /**
     * <code>ItemDto item = 17;</code>
     */
    public Builder clearItem() {  copyOnWrite();
      instance.clearItem();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // Every per-message operation of the runtime comes through this switch. The MERGE_FROM_STREAM
    // case has no return of its own. After its loop ends, control falls through into
    // GET_DEFAULT_INSTANCE, so a stream merge returns DEFAULT_INSTANCE.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventDto();
      }
      // This case returns DEFAULT_INSTANCE, which is a non-null object.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Only the attribute map needs freezing. Every other field is an immutable String, a
      // primitive, or a message reference.
      case MAKE_IMMUTABLE: {
        attributes_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // For each scalar field, the visitor receives whether this side holds a non-default value,
      // that value, and the same two for other. Under a merge, a non-default value in other
      // overwrites this one. A default value in other leaves this one unchanged.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        EventDto other = (EventDto) arg1;
        anonymousId_ = visitor.visitString(
            !anonymousId_.isEmpty(), anonymousId_,
            !other.anonymousId_.isEmpty(), other.anonymousId_);
        projectKey_ = visitor.visitString(
            !projectKey_.isEmpty(), projectKey_,
            !other.projectKey_.isEmpty(), other.projectKey_);
        userId_ = visitor.visitString(
            !userId_.isEmpty(), userId_,
            !other.userId_.isEmpty(), other.userId_);
        gioId_ = visitor.visitString(
            !gioId_.isEmpty(), gioId_,
            !other.gioId_.isEmpty(), other.gioId_);
        timestamp_ = visitor.visitLong(
            timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        esid_ = visitor.visitInt(
            esid_ != 0, esid_,
            other.esid_ != 0, other.esid_);
        session_ = visitor.visitString(
            !session_.isEmpty(), session_,
            !other.session_.isEmpty(), other.session_);
        eventKey_ = visitor.visitString(
            !eventKey_.isEmpty(), eventKey_,
            !other.eventKey_.isEmpty(), other.eventKey_);
        // The type is compared against the number 0 rather than a constant, so VISIT counts as
        // "not set" here as well.
        type_ = visitor.visitInt(type_ != 0, type_,
            other.type_ != 0, other.type_);
        version_ = visitor.visitString(
            !version_.isEmpty(), version_,
            !other.version_.isEmpty(), other.version_);
        ip_ = visitor.visitString(
            !ip_.isEmpty(), ip_,
            !other.ip_.isEmpty(), other.ip_);
        context_ = visitor.visitMessage(context_, other.context_);
        // Under a merge, entries from other are added into this map, and keys already present take
        // other's value.
        attributes_ = visitor.visitMap(
            attributes_, other.internalGetAttributes());
        sendTime_ = visitor.visitLong(
            sendTime_ != 0L, sendTime_,
            other.sendTime_ != 0L, other.sendTime_);
        eventNum_ = visitor.visitDouble(
            eventNum_ != 0D, eventNum_,
            other.eventNum_ != 0D, other.eventNum_);
        dataSourceId_ = visitor.visitString(
            !dataSourceId_.isEmpty(), dataSourceId_,
            !other.dataSourceId_.isEmpty(), other.dataSourceId_);
        item_ = visitor.visitMessage(item_, other.item_);
        // bitField0_ is combined only when merging, not when the visitor is comparing two
        // messages.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three, OR'd with the wire type. Field 1
            // with wire type 2 gives (1 << 3) | 2 = 10. Changing a field number or type here
            // without changing writeTo breaks round-tripping.
            switch (tag) {
              // A tag of 0 means readTag reached the end of the input. That is the normal way this
              // loop ends.
              case 0:
                done = true;
                break;
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();

                anonymousId_ = s;
                break;
              }
              case 18: {
                java.lang.String s = input.readStringRequireUtf8();

                projectKey_ = s;
                break;
              }
              case 26: {
                java.lang.String s = input.readStringRequireUtf8();

                userId_ = s;
                break;
              }
              case 34: {
                java.lang.String s = input.readStringRequireUtf8();

                gioId_ = s;
                break;
              }
              // Field 5 is a varint: (5 << 3) | 0 = 40.
              case 40: {

                timestamp_ = input.readInt64();
                break;
              }
              case 48: {

                esid_ = input.readInt32();
                break;
              }
              case 58: {
                java.lang.String s = input.readStringRequireUtf8();

                session_ = s;
                break;
              }
              case 66: {
                java.lang.String s = input.readStringRequireUtf8();

                eventKey_ = s;
                break;
              }
              // Field 9 is a varint: (9 << 3) | 0 = 72. The raw number is kept even when EventType
              // has no constant for it. getTypeValue then returns it and getType returns
              // UNRECOGNIZED, and the number is written back out unchanged.
              case 72: {
                int rawValue = input.readEnum();

                type_ = rawValue;
                break;
              }
              case 82: {
                java.lang.String s = input.readStringRequireUtf8();

                version_ = s;
                break;
              }
              case 90: {
                java.lang.String s = input.readStringRequireUtf8();

                ip_ = s;
                break;
              }
              // If field 12 appears more than once in the input, each later occurrence is merged
              // into the value already read. It does not replace it.
              case 98: {
                ContextDto.Builder subBuilder = null;
                if (context_ != null) {
                  subBuilder = context_.toBuilder();
                }
                // The message is parsed on its own first. It is then folded into the earlier value
                // through the sub-builder.
                context_ = input.readMessage(ContextDto.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(context_);
                  // buildPartial is used so that merging does not run an initialization check on
                  // the nested message.
                  context_ = subBuilder.buildPartial();
                }

                break;
              }
              // Every map entry arrives as its own field-13 record. A key that repeats replaces
              // the value read earlier.
              case 106: {
                // The map may still be the shared immutable empty map or a frozen one. Copying it
                // first keeps parseInto from writing into shared state.
                if (!attributes_.isMutable()) {
                  attributes_ = attributes_.mutableCopy();
                }
                AttributesDefaultEntryHolder.defaultEntry.parseInto(attributes_, input, extensionRegistry);
                break;
              }
              // Field 14 is a varint: (14 << 3) | 0 = 112.
              case 112: {

                sendTime_ = input.readInt64();
                break;
              }
              // Field 15 is a double, so it uses wire type 1, a fixed 64-bit value: (15 << 3) | 1
              // = 121.
              case 121: {

                eventNum_ = input.readDouble();
                break;
              }
              // Field 16 with wire type 2 gives (16 << 3) | 2 = 130. This is above 127, so the tag
              // takes two bytes on the wire.
              case 130: {
                java.lang.String s = input.readStringRequireUtf8();

                dataSourceId_ = s;
                break;
              }
              // Field 17 with wire type 2 gives (17 << 3) | 2 = 138. Repeated occurrences are
              // merged in the same way as context.
              case 138: {
                ItemDto.Builder subBuilder = null;
                if (item_ != null) {
                  subBuilder = item_.toBuilder();
                }
                item_ = input.readMessage(ItemDto.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(item_);
                  item_ = subBuilder.buildPartial();
                }

                break;
              }
              // Unknown field numbers are skipped so that newer senders do not break this reader.
              // skipField returns false on an end-group tag, which also ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partially filled message is attached to the exception before it is wrapped. A
          // caller that unwraps it can still see what was read.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O errors are turned into InvalidProtocolBufferException, so callers only need
          // to handle one exception type.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, so the parser is created once and other
        // threads see it fully built.
        if (PARSER == null) {    synchronized (EventDto.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<EventDto>(DEFAULT_INSTANCE);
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


  private static final EventDto DEFAULT_INSTANCE;
  static {
    // The default instance is built once, when the class loads. Every parse and every builder
    // starts from it.
    DEFAULT_INSTANCE = new EventDto();
    // This freezes the default instance's attribute map. Any instance copied from it must copy the
    // map before the first put.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static EventDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * volatile is what lets the unlocked first check in GET_PARSER read PARSER safely.
   */
  private static volatile com.google.protobuf.Parser<EventDto> PARSER;

  /**
   * The parser comes from the default instance, which creates it through the GET_PARSER case on
   * first use.
   */
  public static com.google.protobuf.Parser<EventDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

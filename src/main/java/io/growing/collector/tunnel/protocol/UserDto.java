/*
 * Holds one user record as a protobuf-lite message with eleven fields: string identifiers, two
 * int64 times, an int32, a nested UserProfileDto and a string-to-string attributes map. Callers
 * cannot change a built instance; the nested Builder changes a private copy through copyOnWrite
 * and the private setters, then hands it out. writeTo and getSerializedSize visit the fields in
 * the same ascending order and skip those at their default (empty string, zero, absent profile),
 * and the computed size is cached. Parsing starts at the static parseFrom methods, which pass
 * DEFAULT_INSTANCE to the library, and the library calls back into dynamicMethod to create, fill
 * and freeze the new instance.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Implements UserDtoOrBuilder so that code can read the same fields from either a built message or
 * a Builder through one interface.
 */
public final class UserDto extends GeneratedMessageLite<UserDto, UserDto.Builder> implements UserDtoOrBuilder {
   /**
    * These numbers must match the numbers that writeTo passes to the output stream and the tag
    * values that MERGE_FROM_STREAM switches on; changing one breaks reading of data written before
    * the change.
    */
   public static final int ANONYMOUS_ID_FIELD_NUMBER = 1;
   public static final int PROJECT_KEY_FIELD_NUMBER = 2;
   public static final int USER_ID_FIELD_NUMBER = 3;
   public static final int GIO_ID_FIELD_NUMBER = 4;
   public static final int TIMESTAMP_FIELD_NUMBER = 5;
   public static final int ESID_FIELD_NUMBER = 6;
   public static final int SESSION_FIELD_NUMBER = 7;
   public static final int PROFILE_FIELD_NUMBER = 8;
   public static final int ATTRIBUTES_FIELD_NUMBER = 9;
   public static final int SEND_TIME_FIELD_NUMBER = 10;
   public static final int DATA_SOURCE_ID_FIELD_NUMBER = 11;
   private int bitField0_;
   /**
    * String fields start empty rather than null, and writeTo treats empty as unset, so a field set
    * to an empty string is written exactly like one never set.
    */
   private String anonymousId_ = "";
   private String projectKey_ = "";
   private String userId_ = "";
   private String gioId_ = "";
   private long timestamp_;
   private int esid_;
   private String session_ = "";
   /**
    * Null means the profile is absent; hasProfile tests this, and getProfile substitutes the
    * UserProfileDto default instance, so readers never receive null.
    */
   private UserProfileDto profile_;
   /**
    * Starts as the library's shared empty map field, which cannot be changed;
    * internalGetMutableAttributes swaps in a mutable copy before any write.
    */
   private MapFieldLite<String, String> attributes_ = MapFieldLite.emptyMapField();
   private long sendTime_;
   private String dataSourceId_ = "";
   /**
    * Shared prototype: the parse methods start from it, newBuilder copies it, and the clear
    * methods read their reset values from it. The static block freezes it.
    */
   private static final UserDto DEFAULT_INSTANCE = new UserDto();
   /**
    * Created lazily in the GET_PARSER case; volatile lets double-checked locking publish the
    * parser fully built to other threads.
    */
   private static volatile Parser<UserDto> PARSER;

   /**
    * Private, so instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case or the
    * Builder.
    */
   private UserDto() {
   }

   public String getAnonymousId() {
      return this.anonymousId_;
   }

   public ByteString getAnonymousIdBytes() {
      // Encodes the current string to UTF-8 on every call, so "ab" gives a two-byte ByteString;
      // the result is not cached.
      return ByteString.copyFromUtf8(this.anonymousId_);
   }

   /**
    * The setters are private, so only the Builder reaches them, after copyOnWrite has given it its
    * own instance; null is rejected before the field changes.
    */
   private void setAnonymousId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.anonymousId_ = value;
      }
   }

   private void clearAnonymousId() {
      // Resets to the default instance's value, so writeTo skips field 1 afterwards.
      this.anonymousId_ = getDefaultInstance().getAnonymousId();
   }

   private void setAnonymousIdBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         // Invalid UTF-8 makes this check throw before the assignment, so the field keeps its
         // previous value.
         checkByteStringIsUtf8(value);
         this.anonymousId_ = value.toStringUtf8();
      }
   }

   public String getProjectKey() {
      return this.projectKey_;
   }

   public ByteString getProjectKeyBytes() {
      return ByteString.copyFromUtf8(this.projectKey_);
   }

   private void setProjectKey(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.projectKey_ = value;
      }
   }

   private void clearProjectKey() {
      this.projectKey_ = getDefaultInstance().getProjectKey();
   }

   private void setProjectKeyBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.projectKey_ = value.toStringUtf8();
      }
   }

   public String getUserId() {
      return this.userId_;
   }

   public ByteString getUserIdBytes() {
      return ByteString.copyFromUtf8(this.userId_);
   }

   private void setUserId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.userId_ = value;
      }
   }

   private void clearUserId() {
      this.userId_ = getDefaultInstance().getUserId();
   }

   private void setUserIdBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.userId_ = value.toStringUtf8();
      }
   }

   public String getGioId() {
      return this.gioId_;
   }

   public ByteString getGioIdBytes() {
      return ByteString.copyFromUtf8(this.gioId_);
   }

   private void setGioId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.gioId_ = value;
      }
   }

   private void clearGioId() {
      this.gioId_ = getDefaultInstance().getGioId();
   }

   private void setGioIdBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.gioId_ = value.toStringUtf8();
      }
   }

   public long getTimestamp() {
      return this.timestamp_;
   }

   /**
    * Setting zero has the same wire effect as clearTimestamp, because writeTo omits field 5 when
    * it is zero.
    */
   private void setTimestamp(long value) {
      this.timestamp_ = value;
   }

   private void clearTimestamp() {
      this.timestamp_ = 0L;
   }

   public int getEsid() {
      return this.esid_;
   }

   private void setEsid(int value) {
      // A negative esid is legal, but writeTo encodes an int32 as a sign-extended varint, so it
      // costs ten bytes plus the tag.
      this.esid_ = value;
   }

   private void clearEsid() {
      this.esid_ = 0;
   }

   public String getSession() {
      return this.session_;
   }

   public ByteString getSessionBytes() {
      return ByteString.copyFromUtf8(this.session_);
   }

   private void setSession(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.session_ = value;
      }
   }

   private void clearSession() {
      this.session_ = getDefaultInstance().getSession();
   }

   private void setSessionBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.session_ = value.toStringUtf8();
      }
   }

   /**
    * The profile is the only field with a presence test; for strings and numbers, the default
    * value counts as unset.
    */
   public boolean hasProfile() {
      return this.profile_ != null;
   }

   public UserProfileDto getProfile() {
      return this.profile_ == null ? UserProfileDto.getDefaultInstance() : this.profile_;
   }

   private void setProfile(UserProfileDto value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.profile_ = value;
      }
   }

   /**
    * Builds the given builder at this moment, so later changes to that builder do not reach this
    * message.
    */
   private void setProfile(UserProfileDto.Builder builderForValue) {
      this.profile_ = builderForValue.build();
   }

   /**
    * When no profile is present, or the present one is the shared default instance, value replaces
    * it. Otherwise value's set fields are merged over a copy of the existing profile, and
    * buildPartial skips the initialization check.
    */
   private void mergeProfile(UserProfileDto value) {
      if (this.profile_ != null && this.profile_ != UserProfileDto.getDefaultInstance()) {
         this.profile_ = UserProfileDto.newBuilder(this.profile_).mergeFrom(value).buildPartial();
      } else {
         this.profile_ = value;
      }

   }

   private void clearProfile() {
      this.profile_ = null;
   }

   /**
    * Read-only access to the current map field, which may be frozen; writers go through
    * internalGetMutableAttributes instead.
    */
   private MapFieldLite<String, String> internalGetAttributes() {
      return this.attributes_;
   }

   /**
    * Copies on the first write only: a parsed or default instance holds an immutable map field,
    * so, for example, the first putAttributes on a fresh builder copies the empty field and later
    * puts reuse that copy.
    */
   private MapFieldLite<String, String> internalGetMutableAttributes() {
      if (!this.attributes_.isMutable()) {
         this.attributes_ = this.attributes_.mutableCopy();
      }

      return this.attributes_;
   }

   public int getAttributesCount() {
      return this.internalGetAttributes().size();
   }

   /**
    * Null keys are rejected up front; putAttributes never lets a null key into the map, so no
    * entry could match one.
    */
   public boolean containsAttributes(String key) {
      if (key == null) {
         throw new NullPointerException();
      } else {
         return this.internalGetAttributes().containsKey(key);
      }
   }

   @Deprecated
   public Map<String, String> getAttributes() {
      return this.getAttributesMap();
   }

   public Map<String, String> getAttributesMap() {
      // Returns a read-only view; calling put on it throws UnsupportedOperationException, so
      // changes must go through the Builder.
      return Collections.unmodifiableMap(this.internalGetAttributes());
   }

   public String getAttributesOrDefault(String key, String defaultValue) {
      if (key == null) {
         throw new NullPointerException();
      } else {
         Map<String, String> map = this.internalGetAttributes();
         // containsKey is checked first, so a missing key yields defaultValue, which may itself be
         // null.
         return map.containsKey(key) ? map.get(key) : defaultValue;
      }
   }

   public String getAttributesOrThrow(String key) {
      if (key == null) {
         throw new NullPointerException();
      } else {
         Map<String, String> map = this.internalGetAttributes();
         // Missing keys raise IllegalArgumentException instead of returning null, which separates
         // "absent" from any stored value.
         if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
         } else {
            return map.get(key);
         }
      }
   }

   /**
    * Only the Builder calls this, and always right after copyOnWrite, so the copy made here
    * belongs to the builder's private instance.
    */
   private Map<String, String> getMutableAttributesMap() {
      return this.internalGetMutableAttributes();
   }

   public long getSendTime() {
      return this.sendTime_;
   }

   private void setSendTime(long value) {
      this.sendTime_ = value;
   }

   private void clearSendTime() {
      this.sendTime_ = 0L;
   }

   public String getDataSourceId() {
      return this.dataSourceId_;
   }

   public ByteString getDataSourceIdBytes() {
      return ByteString.copyFromUtf8(this.dataSourceId_);
   }

   private void setDataSourceId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.dataSourceId_ = value;
      }
   }

   private void clearDataSourceId() {
      this.dataSourceId_ = getDefaultInstance().getDataSourceId();
   }

   private void setDataSourceIdBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.dataSourceId_ = value.toStringUtf8();
      }
   }

   /**
    * Writes the fields in ascending field-number order and skips each field at its default. It
    * tests the same conditions as getSerializedSize, so a change to one must be mirrored in the
    * other.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!this.anonymousId_.isEmpty()) {
         output.writeString(1, this.getAnonymousId());
      }

      if (!this.projectKey_.isEmpty()) {
         output.writeString(2, this.getProjectKey());
      }

      if (!this.userId_.isEmpty()) {
         output.writeString(3, this.getUserId());
      }

      if (!this.gioId_.isEmpty()) {
         output.writeString(4, this.getGioId());
      }

      if (this.timestamp_ != 0L) {
         output.writeInt64(5, this.timestamp_);
      }

      // Non-zero values, including negative ones, are written; -1 takes ten varint bytes after the
      // one-byte tag.
      if (this.esid_ != 0) {
         output.writeInt32(6, this.esid_);
      }

      if (!this.session_.isEmpty()) {
         output.writeString(7, this.getSession());
      }

      // The test is for null, not for default contents, so a profile set to
      // UserProfileDto.getDefaultInstance() is still written: one tag byte plus a zero length
      // byte, two bytes in all.
      if (this.profile_ != null) {
         output.writeMessage(8, this.getProfile());
      }

      // Each map entry is written as its own field-9 nested message holding the key as field 1 and
      // the value as field 2, in the map's iteration order; an empty map writes nothing.
      for (Map.Entry<String, String> entry : this.internalGetAttributes().entrySet()) {
         AttributesDefaultEntryHolder.defaultEntry.serializeTo(output, 9, entry.getKey(), entry.getValue());
      }

      if (this.sendTime_ != 0L) {
         output.writeInt64(10, this.sendTime_);
      }

      if (!this.dataSourceId_.isEmpty()) {
         output.writeString(11, this.getDataSourceId());
      }

   }

   public int getSerializedSize() {
      // -1 means not yet computed. Caching is correct only because a built message does not
      // change; Builder edits happen on copies made by copyOnWrite.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.anonymousId_.isEmpty()) {
            // A string field costs the tag, a varint length and its UTF-8 bytes; an anonymousId of
            // "abc" adds 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, this.getAnonymousId());
         }

         if (!this.projectKey_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.getProjectKey());
         }

         if (!this.userId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.getUserId());
         }

         if (!this.gioId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.getGioId());
         }

         if (this.timestamp_ != 0L) {
            // An int64 is a varint of seven bits per byte, so a timestamp of 300 needs two value
            // bytes plus one tag byte, three in all.
            size += CodedOutputStream.computeInt64Size(5, this.timestamp_);
         }

         if (this.esid_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, this.esid_);
         }

         if (!this.session_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, this.getSession());
         }

         if (this.profile_ != null) {
            size += CodedOutputStream.computeMessageSize(8, this.getProfile());
         }

         for (Map.Entry<String, String> entry : this.internalGetAttributes().entrySet()) {
            // Each entry is sized as a nested message with its own length prefix, matching the way
            // writeTo emits it.
            size += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(9, entry.getKey(), entry.getValue());
         }

         if (this.sendTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(10, this.sendTime_);
         }

         if (!this.dataSourceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, this.getDataSourceId());
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public static UserDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // The library creates a new mutable instance from DEFAULT_INSTANCE, fills it through the
      // MERGE_FROM_STREAM case and freezes it; malformed input ends in
      // InvalidProtocolBufferException.
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static UserDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static UserDto parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserDto parseDelimitedFrom(InputStream input) throws IOException {
      // Reads a varint length prefix first and then exactly that many bytes, so several messages
      // can follow one another on one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static UserDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserDto parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserDto.Builder newBuilder() {
      // The builder wraps DEFAULT_INSTANCE itself; its first mutating call copies it, so the
      // shared default is not changed.
      return (UserDto.Builder)DEFAULT_INSTANCE.toBuilder();
   }

   public static UserDto.Builder newBuilder(UserDto prototype) {
      // Merges the prototype into a fresh builder, so only the prototype's non-default fields, its
      // profile if present and its map entries are carried over.
      return (UserDto.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * Single dispatch point through which the library base class creates instances, merges, parses,
    * freezes and finds the parser; what arg0 and arg1 mean depends on method.
    */
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UserDto();
      case IS_INITIALIZED:
         // The shared default instance is the answer here; no field in this message is required,
         // so there is nothing to check.
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         // Only the attributes map needs freezing; the other fields hold strings, primitives or an
         // already-built profile.
         this.attributes_.makeImmutable();
         return null;
      case NEW_BUILDER:
         return new UserDto.Builder();
      // Each visit call receives a presence flag for both sides (non-empty or non-zero). Under the
      // merge visitor, a present value in other wins: userId "a" merged with "b" becomes "b",
      // while merging with "" keeps "a".
      case VISIT:
         Visitor visitor = (Visitor)arg0;
         UserDto other = (UserDto)arg1;
         this.anonymousId_ = visitor.visitString(!this.anonymousId_.isEmpty(), this.anonymousId_, !other.anonymousId_.isEmpty(), other.anonymousId_);
         this.projectKey_ = visitor.visitString(!this.projectKey_.isEmpty(), this.projectKey_, !other.projectKey_.isEmpty(), other.projectKey_);
         this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
         this.gioId_ = visitor.visitString(!this.gioId_.isEmpty(), this.gioId_, !other.gioId_.isEmpty(), other.gioId_);
         this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
         this.esid_ = visitor.visitInt(this.esid_ != 0, this.esid_, other.esid_ != 0, other.esid_);
         this.session_ = visitor.visitString(!this.session_.isEmpty(), this.session_, !other.session_.isEmpty(), other.session_);
         this.profile_ = visitor.visitMessage(this.profile_, other.profile_);
         // Under the merge visitor, other's entries are added to this map, and a key present on
         // both sides takes other's value.
         this.attributes_ = visitor.visitMap(this.attributes_, other.internalGetAttributes());
         this.sendTime_ = visitor.visitLong(this.sendTime_ != 0L, this.sendTime_, other.sendTime_ != 0L, other.sendTime_);
         this.dataSourceId_ = visitor.visitString(!this.dataSourceId_.isEmpty(), this.dataSourceId_, !other.dataSourceId_.isEmpty(), other.dataSourceId_);
         // The OR of bitField0_ is done only for the merge visitor; other visitors leave it
         // untouched.
         if (visitor == MergeFromVisitor.INSTANCE) {
            this.bitField0_ |= other.bitField0_;
         }

         return this;
      case MERGE_FROM_STREAM:
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
         boolean done = false;

         // Each tag is field number shifted left three bits, OR wire type: 10 is field 1 with type
         // 2 (length-delimited), 40 is field 5 with type 0 (varint). Tag 0 means the input is
         // exhausted.
         while(!done) {
            try {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // Invalid UTF-8 raises InvalidProtocolBufferException rather than storing
                  // replacement characters.
                  this.anonymousId_ = input.readStringRequireUtf8();
                  break;
               case 18:
                  this.projectKey_ = input.readStringRequireUtf8();
                  break;
               case 26:
                  this.userId_ = input.readStringRequireUtf8();
                  break;
               case 34:
                  this.gioId_ = input.readStringRequireUtf8();
                  break;
               case 40:
                  // A scalar field seen twice keeps the later value, because each occurrence
                  // simply overwrites the field.
                  this.timestamp_ = input.readInt64();
                  break;
               case 48:
                  this.esid_ = input.readInt32();
                  break;
               case 58:
                  this.session_ = input.readStringRequireUtf8();
                  break;
               case 66:
                  // If a profile is already present, it is turned into a builder before the new
                  // one is read, and the new one is then merged over it, so repeated field-8
                  // records combine instead of replacing each other.
                  UserProfileDto.Builder subBuilder = null;
                  if (this.profile_ != null) {
                     subBuilder = this.profile_.toBuilder();
                  }

                  this.profile_ = input.readMessage(UserProfileDto.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.profile_);
                     this.profile_ = subBuilder.buildPartial();
                  }
                  break;
               case 74:
                  // The map field may still be the frozen shared empty field, so it is copied
                  // before the first entry is inserted.
                  if (!this.attributes_.isMutable()) {
                     this.attributes_ = this.attributes_.mutableCopy();
                  }

                  // Reads one entry's key and value and puts them into the map; a repeated key
                  // keeps the later value.
                  AttributesDefaultEntryHolder.defaultEntry.parseInto(this.attributes_, input, extensionRegistry);
                  break;
               case 80:
                  this.sendTime_ = input.readInt64();
                  break;
               case 90:
                  this.dataSourceId_ = input.readStringRequireUtf8();
                  break;
               default:
                  // Unknown fields are skipped and not stored, so writing this message out again
                  // drops them; skipField returns false on an end-group tag, which also stops the
                  // loop.
                  if (!input.skipField(tag)) {
                     done = true;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // The partly filled message is attached to the exception, so a caller can see what
               // was read before the failure.
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               // A plain IOException is turned into InvalidProtocolBufferException with the same
               // message before wrapping, so both failures reach callers in one form.
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
      // After the parse loop ends, control falls into this case and the method returns
      // DEFAULT_INSTANCE; the parsed values are already stored in this instance.
      case GET_DEFAULT_INSTANCE:
         break;
      case GET_PARSER:
         // Double-checked locking: the unsynchronized check avoids taking the lock after the first
         // call, and the second check stops two threads from each creating a parser.
         if (PARSER == null) {
            synchronized(UserDto.class) {
               if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
               }
            }
         }

         return PARSER;
      default:
         // Any method value not handled above is refused with UnsupportedOperationException.
         throw new UnsupportedOperationException();
      }

      return DEFAULT_INSTANCE;
   }

   public static UserDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<UserDto> parser() {
      // Returns the same lazily created parser as the GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      // Freezing the default instance locks its attributes map, so every builder or parse that
      // starts from it must copy the map before writing, as internalGetMutableAttributes and the
      // tag-74 case do.
      DEFAULT_INSTANCE.makeImmutable();
   }

   /**
    * Holds the entry description for the attributes map, a STRING key as field 1 and a STRING
    * value as field 2; as a nested holder class it is initialized on first use.
    */
   private static final class AttributesDefaultEntryHolder {
      static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

      private AttributesDefaultEntryHolder() {
      }
   }

   /**
    * Wraps a UserDto named instance. Every mutating method calls copyOnWrite first, so the changes
    * go to a private copy and never reach DEFAULT_INSTANCE or a message this builder has already
    * built. Getters read instance directly, without copying.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<UserDto, UserDto.Builder> implements UserDtoOrBuilder {
      private Builder() {
         super(UserDto.DEFAULT_INSTANCE);
      }

      public String getAnonymousId() {
         return this.instance.getAnonymousId();
      }

      public ByteString getAnonymousIdBytes() {
         return this.instance.getAnonymousIdBytes();
      }

      public UserDto.Builder setAnonymousId(String value) {
         // Without copyOnWrite, this setter could change the shared default instance or a message
         // returned earlier by build.
         this.copyOnWrite();
         this.instance.setAnonymousId(value);
         return this;
      }

      public UserDto.Builder clearAnonymousId() {
         this.copyOnWrite();
         this.instance.clearAnonymousId();
         return this;
      }

      public UserDto.Builder setAnonymousIdBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setAnonymousIdBytes(value);
         return this;
      }

      public String getProjectKey() {
         return this.instance.getProjectKey();
      }

      public ByteString getProjectKeyBytes() {
         return this.instance.getProjectKeyBytes();
      }

      public UserDto.Builder setProjectKey(String value) {
         this.copyOnWrite();
         this.instance.setProjectKey(value);
         return this;
      }

      public UserDto.Builder clearProjectKey() {
         this.copyOnWrite();
         this.instance.clearProjectKey();
         return this;
      }

      public UserDto.Builder setProjectKeyBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setProjectKeyBytes(value);
         return this;
      }

      public String getUserId() {
         return this.instance.getUserId();
      }

      public ByteString getUserIdBytes() {
         return this.instance.getUserIdBytes();
      }

      public UserDto.Builder setUserId(String value) {
         this.copyOnWrite();
         this.instance.setUserId(value);
         return this;
      }

      public UserDto.Builder clearUserId() {
         this.copyOnWrite();
         this.instance.clearUserId();
         return this;
      }

      public UserDto.Builder setUserIdBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setUserIdBytes(value);
         return this;
      }

      public String getGioId() {
         return this.instance.getGioId();
      }

      public ByteString getGioIdBytes() {
         return this.instance.getGioIdBytes();
      }

      public UserDto.Builder setGioId(String value) {
         this.copyOnWrite();
         this.instance.setGioId(value);
         return this;
      }

      public UserDto.Builder clearGioId() {
         this.copyOnWrite();
         this.instance.clearGioId();
         return this;
      }

      public UserDto.Builder setGioIdBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setGioIdBytes(value);
         return this;
      }

      public long getTimestamp() {
         return this.instance.getTimestamp();
      }

      public UserDto.Builder setTimestamp(long value) {
         this.copyOnWrite();
         this.instance.setTimestamp(value);
         return this;
      }

      public UserDto.Builder clearTimestamp() {
         this.copyOnWrite();
         this.instance.clearTimestamp();
         return this;
      }

      public int getEsid() {
         return this.instance.getEsid();
      }

      public UserDto.Builder setEsid(int value) {
         this.copyOnWrite();
         this.instance.setEsid(value);
         return this;
      }

      public UserDto.Builder clearEsid() {
         this.copyOnWrite();
         this.instance.clearEsid();
         return this;
      }

      public String getSession() {
         return this.instance.getSession();
      }

      public ByteString getSessionBytes() {
         return this.instance.getSessionBytes();
      }

      public UserDto.Builder setSession(String value) {
         this.copyOnWrite();
         this.instance.setSession(value);
         return this;
      }

      public UserDto.Builder clearSession() {
         this.copyOnWrite();
         this.instance.clearSession();
         return this;
      }

      public UserDto.Builder setSessionBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setSessionBytes(value);
         return this;
      }

      public boolean hasProfile() {
         // Reports only whether a profile is present; getProfile still returns the default profile
         // when it is absent.
         return this.instance.hasProfile();
      }

      public UserProfileDto getProfile() {
         return this.instance.getProfile();
      }

      public UserDto.Builder setProfile(UserProfileDto value) {
         this.copyOnWrite();
         this.instance.setProfile(value);
         return this;
      }

      public UserDto.Builder setProfile(UserProfileDto.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setProfile(builderForValue);
         return this;
      }

      public UserDto.Builder mergeProfile(UserProfileDto value) {
         this.copyOnWrite();
         this.instance.mergeProfile(value);
         return this;
      }

      public UserDto.Builder clearProfile() {
         this.copyOnWrite();
         this.instance.clearProfile();
         return this;
      }

      public int getAttributesCount() {
         // Counts the entries in the wrapped instance's map; this reading method makes no copy.
         return this.instance.getAttributesMap().size();
      }

      public boolean containsAttributes(String key) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            return this.instance.getAttributesMap().containsKey(key);
         }
      }

      public UserDto.Builder clearAttributes() {
         this.copyOnWrite();
         // Clearing goes through the mutable map, so a frozen map is copied first and then
         // emptied.
         this.instance.getMutableAttributesMap().clear();
         return this;
      }

      public UserDto.Builder removeAttributes(String key) {
         // The null key is rejected before copyOnWrite, so a failed call leaves the builder
         // unchanged; removing an absent key changes nothing.
         if (key == null) {
            throw new NullPointerException();
         } else {
            this.copyOnWrite();
            this.instance.getMutableAttributesMap().remove(key);
            return this;
         }
      }

      @Deprecated
      public Map<String, String> getAttributes() {
         return this.getAttributesMap();
      }

      public Map<String, String> getAttributesMap() {
         return Collections.unmodifiableMap(this.instance.getAttributesMap());
      }

      public String getAttributesOrDefault(String key, String defaultValue) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            Map<String, String> map = this.instance.getAttributesMap();
            // Same lookup as UserDto.getAttributesOrDefault, but on the builder's current
            // instance, so it sees entries put and not yet built.
            return map.containsKey(key) ? map.get(key) : defaultValue;
         }
      }

      public String getAttributesOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            Map<String, String> map = this.instance.getAttributesMap();
            if (!map.containsKey(key)) {
               throw new IllegalArgumentException();
            } else {
               return map.get(key);
            }
         }
      }

      public UserDto.Builder putAttributes(String key, String value) {
         // Both null checks run before copyOnWrite, so a rejected call copies nothing; a key
         // already present has its value replaced.
         if (key == null) {
            throw new NullPointerException();
         } else if (value == null) {
            throw new NullPointerException();
         } else {
            this.copyOnWrite();
            this.instance.getMutableAttributesMap().put(key, value);
            return this;
         }
      }

      public UserDto.Builder putAllAttributes(Map<String, String> values) {
         this.copyOnWrite();
         // Copies every entry of values into the map; keys already present take the new values.
         this.instance.getMutableAttributesMap().putAll(values);
         return this;
      }

      public long getSendTime() {
         return this.instance.getSendTime();
      }

      public UserDto.Builder setSendTime(long value) {
         // Zero clears send time on the wire, as writeTo omits field 10 when it is zero.
         this.copyOnWrite();
         this.instance.setSendTime(value);
         return this;
      }

      public UserDto.Builder clearSendTime() {
         this.copyOnWrite();
         this.instance.clearSendTime();
         return this;
      }

      public String getDataSourceId() {
         return this.instance.getDataSourceId();
      }

      public ByteString getDataSourceIdBytes() {
         return this.instance.getDataSourceIdBytes();
      }

      public UserDto.Builder setDataSourceId(String value) {
         // Same null and empty-string rules as the other string setters; an empty dataSourceId is
         // omitted from field 11.
         this.copyOnWrite();
         this.instance.setDataSourceId(value);
         return this;
      }

      public UserDto.Builder clearDataSourceId() {
         this.copyOnWrite();
         this.instance.clearDataSourceId();
         return this;
      }

      public UserDto.Builder setDataSourceIdBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setDataSourceIdBytes(value);
         return this;
      }
   }
}

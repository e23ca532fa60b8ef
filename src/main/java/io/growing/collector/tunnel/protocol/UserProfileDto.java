/*
 * Protobuf-lite message type declaring no fields, so its wire form and size are those of its
 * unknown fields. dynamicMethod answers every runtime request the base class makes: a new
 * instance, a builder, the initialized check, parsing from a stream, the default instance and the
 * parser. All of these lean on one frozen default instance, and the parser is made lazily on first
 * use.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * <code>message UserProfileDto</code>: it declares no field of its own. Whatever is read into it is kept
 * as unknown fields, written back as read and merged with another message's.
 */
public final class UserProfileDto extends
        GeneratedMessageLite<UserProfileDto, UserProfileDto.Builder> {
    /**
     * Private; new instances come from NEW_MUTABLE_INSTANCE and the static default only.
     */
    private UserProfileDto() {
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The memo starts at -1. For example, a message carrying 4 bytes of unknown fields
        // measures them on the first call, stores 4, and returns 4 afterwards.
        if (size != -1) { return size; }

        size = unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder(UserProfileDto prototype) {
        // The builder starts over the default instance and takes in the prototype's content by
        // merging.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for {@link UserProfileDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserProfileDto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfileDto();
            }
            case IS_INITIALIZED: {
                // The base class reads a non-null value as initialized, and there are no required
                // fields to verify.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields for this step to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // No fields to visit; visit() merges the unknown fields after this returns.
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // The loop ends on tag 0 (input exhausted) or when parseUnknownField
                        // reports an end-group tag by returning false.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Because dynamicMethod cannot throw checked exceptions, errors are
                        // rethrown inside a RuntimeException with the unfinished message attached.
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
                if (PARSER == null) {
                    // The second null check under the class lock makes racing first callers end up
                    // with the same parser.
                    synchronized (UserProfileDto.class) {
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

    private static final UserProfileDto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserProfileDto();
        // Freezing the default means builders and parsers starting from it share an instance
        // nobody can modify.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static UserProfileDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserProfileDto> PARSER;

    public static Parser<UserProfileDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

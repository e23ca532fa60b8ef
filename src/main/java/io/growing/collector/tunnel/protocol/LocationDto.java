/*
 * Lite protobuf message type with no declared fields; the runtime drives it through dynamicMethod,
 * which hands out new instances, builders and a lazily built parser and merges stream input. All
 * of these are anchored on the DEFAULT_INSTANCE that the static block creates and freezes. Writing
 * and sizing cover only the unknown-field set, and the size is cached after it is first measured.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * <code>message LocationDto</code>: it declares no field of its own. Whatever is read into it is kept
 * as unknown fields, written back as read and merged with another message's.
 */
public final class LocationDto extends
        GeneratedMessageLite<LocationDto, LocationDto.Builder> {
    private LocationDto() {
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only unknown fields exist, so what was parsed in is written back unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet measured; any other cached value is returned directly.
        if (size != -1) { return size; }

        size = unknownFields.getSerializedSize();
        // For example, a 3-byte unknown-field set stores and returns 3, and later calls skip the
        // measuring.
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder(LocationDto prototype) {
        // The prototype is merged into a builder over the default instance, so the new builder
        // holds the prototype's unknown fields.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for {@link LocationDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LocationDto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime routes each generic operation here; arg0 carries its input, such as the
        // CodedInputStream for a merge.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LocationDto();
            }
            case IS_INITIALIZED: {
                // Non-null means initialized, and with no required fields that is always so.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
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
                        // Stops at tag 0, the end of input, or when parseUnknownField reports an
                        // end-group tag; any other field number is kept as unknown.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod throws no checked exceptions; the partly
                        // merged message travels with the error.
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
                // The volatile read skips the lock once the parser exists, and the recheck under
                // the lock means only one parser is built.
                if (PARSER == null) {
                    synchronized (LocationDto.class) {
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

    private static final LocationDto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new LocationDto();
        // Frozen so that builders, the parser and the initialized check share one unchanging
        // prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LocationDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LocationDto> PARSER;

    public static Parser<LocationDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

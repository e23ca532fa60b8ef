/*
 * Read-only view of a single value named from, as a Java string or as raw bytes.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReferrerDtoOrBuilder extends
        MessageLiteOrBuilder {
    String getFrom();

    ByteString getFromBytes();
}

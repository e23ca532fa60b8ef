/*
 * Empty read-access interface, implemented by ItemDto and its builder.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemDtoOrBuilder extends
        MessageLiteOrBuilder {
}

/*
 * Read access shared by an item list message and its builder: one repeated field of items.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ItemDtoListOrBuilder extends
        MessageLiteOrBuilder {
    List<ItemDto> getValuesList();

    ItemDto getValues(int index);

    int getValuesCount();
}

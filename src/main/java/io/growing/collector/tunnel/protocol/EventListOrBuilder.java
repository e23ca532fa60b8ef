/*
 * Read access shared by an event list message and its builder: one repeated field of events.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EventListOrBuilder extends
        MessageLiteOrBuilder {
    List<EventDto> getValuesList();

    EventDto getValues(int index);

    int getValuesCount();
}

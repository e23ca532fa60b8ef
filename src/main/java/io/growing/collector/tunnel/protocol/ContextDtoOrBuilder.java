/*
 * Read access shared by the context message and its builder, in protobuf's OrBuilder style: each
 * nested message field has a has method, telling whether it is set, next to its getter.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContextDtoOrBuilder extends
        MessageLiteOrBuilder {
    boolean hasApp();

    AppDto getApp();

    boolean hasDevice();

    DeviceDto getDevice();

    boolean hasScreen();

    ScreenDto getScreen();

    boolean hasOperationSystem();

    OperationSystemDto getOperationSystem();

    boolean hasPage();

    PageDto getPage();

    boolean hasReferrer();

    ReferrerDto getReferrer();

    boolean hasLocation();

    LocationDto getLocation();

    boolean hasNetwork();

    NetworkDto getNetwork();

    boolean hasLocale();

    LocaleDto getLocale();
}

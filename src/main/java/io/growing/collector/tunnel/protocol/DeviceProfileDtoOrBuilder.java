/*
 * Read access shared by the device profile message and its builder, in protobuf's OrBuilder style;
 * each identifier is offered as a String and as a ByteString of its UTF-8 bytes.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceProfileDtoOrBuilder extends
        MessageLiteOrBuilder {
    String getAndroidId();

    ByteString getAndroidIdBytes();

    String getIdfa();

    ByteString getIdfaBytes();

    String getIdfv();

    ByteString getIdfvBytes();

    String getImei();

    ByteString getImeiBytes();

    String getOaid();

    ByteString getOaidBytes();
}

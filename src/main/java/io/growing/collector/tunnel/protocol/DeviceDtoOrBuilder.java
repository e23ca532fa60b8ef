/*
 * Read access shared by the device message and its builder; each text field comes as a String and
 * as a UTF-8 ByteString.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceDtoOrBuilder extends
        MessageLiteOrBuilder {
    String getBrand();

    ByteString getBrandBytes();

    String getModel();

    ByteString getModelBytes();

    String getPlatform();

    ByteString getPlatformBytes();
}

/*
 * Read access shared by an app message and its builder, in protobuf's OrBuilder style; each text
 * field comes both as a String and, through its Bytes method, as a UTF-8 ByteString.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppDtoOrBuilder extends
        MessageLiteOrBuilder {
    String getId();

    ByteString getIdBytes();

    String getName();

    ByteString getNameBytes();

    String getPackage();

    ByteString getPackageBytes();

    String getVersion();

    ByteString getVersionBytes();

    String getUrlSchema();

    ByteString getUrlSchemaBytes();

    String getUserAgent();

    ByteString getUserAgentBytes();

    String getChannel();

    ByteString getChannelBytes();
}

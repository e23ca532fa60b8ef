/*
 * Read-only accessors shared by a user message and its builder. They cover several string values,
 * each with a raw-bytes form; a timestamp, a send time and an integer; a nested profile with a
 * presence check; and a string-to-string attribute map with count, lookup and default lookups by
 * key.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface UserDtoOrBuilder extends
        MessageLiteOrBuilder {
    String getAnonymousId();

    ByteString getAnonymousIdBytes();

    String getProjectKey();

    ByteString getProjectKeyBytes();

    String getUserId();

    ByteString getUserIdBytes();

    String getGioId();

    ByteString getGioIdBytes();

    long getTimestamp();

    int getEsid();

    String getSession();

    ByteString getSessionBytes();

    boolean hasProfile();

    UserProfileDto getProfile();

    int getAttributesCount();

    boolean containsAttributes(String key);

    @Deprecated
    Map<String, String> getAttributes();

    Map<String, String> getAttributesMap();

    String getAttributesOrDefault(String key, String defaultValue);

    String getAttributesOrThrow(String key);

    long getSendTime();

    String getDataSourceId();

    ByteString getDataSourceIdBytes();
}

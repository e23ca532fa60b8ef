/*
 * Round-trips the collector protocol's generated protobuf messages through byte arrays, a
 * ByteString and length-delimited streams, and checks that cut or malformed input throws.
 * ScreenDto and UserProfileDto values are made by parsing raw bytes, and their bytes are compared
 * after the round trip.
 */
package io.growing.collector.tunnel.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class CollectorProtocolTest {

    @Test
    public void eventListRoundTripsNestedContextAttributesAndType() throws Exception {
        // ScreenDto declares no field: what is read into it (field 1 = 1080) is kept and merged.
        byte[] screenBytes = {8, (byte) 0xb8, 8};
        // Only app, referrer and screen are set; device stays unset.
        ContextDto context = ContextDto.newBuilder()
                .setApp(AppDto.newBuilder().setName("demo").setVersion("1.0"))
                .setReferrer(ReferrerDto.newBuilder().setFrom("/home"))
                .setScreen(ScreenDto.parser().parseFrom(screenBytes))
                .build();
        EventDto event = EventDto.newBuilder()
                .setUserId("u1")
                .setEventKey("buy")
                .setTimestamp(1700000000000L)
                .setType(EventDto.EventType.CUSTOM_EVENT)
                .setContext(context)
                .putAttributes("sku", "42")
                .putAttributes("price", "9.5")
                .build();
        // A second event with only its type set shows a nearly empty message survives as well.
        EventList list = EventList.newBuilder().addValues(event)
                .addValues(EventDto.newBuilder().setType(EventDto.EventType.PAGE)).build();

        EventList back = EventList.parseFrom(list.toByteArray());

        assertEquals(2, back.getValuesCount());
        EventDto got = back.getValues(0);
        assertEquals("u1", got.getUserId());
        assertEquals("buy", got.getEventKey());
        assertEquals(1700000000000L, got.getTimestamp());
        assertEquals(EventDto.EventType.CUSTOM_EVENT, got.getType());
        assertEquals("demo", got.getContext().getApp().getName());
        assertEquals("/home", got.getContext().getReferrer().getFrom());
        // The unknown field comes back byte for byte.
        assertArrayEquals(screenBytes, got.getContext().getScreen().toByteArray());
        // hasDevice reports presence, so an unset sub-message stays absent after parsing.
        assertFalse(got.getContext().hasDevice());
        assertEquals(2, got.getAttributesCount());
        assertEquals("42", got.getAttributesOrThrow("sku"));
        assertEquals(EventDto.EventType.PAGE, back.getValues(1).getType());
        // Equality covers the whole list, unknown fields included.
        assertEquals(list, back);

        // Merging context into a copy of itself merges the screen sub-messages, and unknown fields
        // are appended rather than replaced, so the three screen bytes appear twice.
        ContextDto merged = ContextDto.newBuilder(context).mergeFrom(context).build();
        assertArrayEquals(new byte[]{8, (byte) 0xb8, 8, 8, (byte) 0xb8, 8},
                merged.getScreen().toByteArray());

        // Each message is written with a length prefix, so each parse reads exactly one message
        // and leaves the stream at the next.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        event.writeDelimitedTo(out);
        list.writeDelimitedTo(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(event, EventDto.parseDelimitedFrom(in));
        assertEquals(list, EventList.parseDelimitedFrom(in));
        // Nothing is left after the second message.
        assertEquals(0, in.available());
    }

    @Test
    public void userRoundTripsFieldsAttributesAndProfile() throws Exception {
        byte[] profileBytes = {18, 2, 'v', 'p'};
        // The profile is built by parsing raw bytes, like ScreenDto above.
        UserDto user = UserDto.newBuilder()
                .setUserId("u7")
                .setAnonymousId("anon")
                .setEsid(3)
                .setProfile(UserProfileDto.parser().parseFrom(profileBytes))
                .putAttributes("level", "gold")
                .build();

        // Parsed from a ByteString this time rather than a byte array.
        UserDto back = UserDto.parseFrom(user.toByteString());

        assertEquals("u7", back.getUserId());
        assertEquals("anon", back.getAnonymousId());
        assertEquals(3, back.getEsid());
        assertTrue(back.hasProfile());
        assertArrayEquals(profileBytes, back.getProfile().toByteArray());
        // A null default would come back for a missing key; here the key is present.
        assertEquals("gold", back.getAttributesOrDefault("level", null));
        assertEquals(user, back);
    }

    @Test
    public void truncatedOrCorruptBytesThrow() {
        // One event with a key and one map entry.
        byte[] whole = EventList.newBuilder().addValues(EventDto.newBuilder()
                .setEventKey("open").putAttributes("k", "v")).build().toByteArray();
        // Dropping the last two bytes cuts the final nested field short of the length it declares.
        byte[] truncated = Arrays.copyOf(whole, whole.length - 2);
        assertThrows(InvalidProtocolBufferException.class, () -> EventList.parseFrom(truncated));
        // field 1 as a string whose bytes are not UTF-8
        byte[] badUtf8 = {10, 2, (byte) 0xc3, (byte) 0x28};
        // String fields are checked for valid UTF-8 while parsing.
        assertThrows(InvalidProtocolBufferException.class, () -> ReferrerDto.parseFrom(badUtf8));
        // a varint that never ends, in a message with no fields of its own
        byte[] badVarint = {8, (byte) 0xff, (byte) 0xff};
        // Even with no fields of its own, the parser must read the unknown varint to skip it and
        // runs out of input.
        assertThrows(InvalidProtocolBufferException.class,
                () -> ItemDto.parser().parseFrom(badVarint));
    }
}

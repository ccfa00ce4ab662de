/*
 * Checks that the push SDK's ResponseMessage and PayloadMessage behave as protobuf-java messages,
 * and that AbsMessage turns JSON responses into listener calls. The protobuf tests build the
 * expected bytes by hand with CodedOutputStream and compare them with what the messages produce
 * through the write helper. They then parse bytes back and check each field. FieldBuilders flips a
 * static protobuf switch that is shared across the whole JVM, so the test that sets it restores it
 * in a finally block. The last test drives handleResponse on an AbsMessage whose lifecycle methods
 * are stubs, and checks both the listener calls and what lands in the "umeng_message_store"
 * preferences.
 */
package com.umeng.message.proguard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Push-SDK messages on protobuf-java, and AbsMessage's response handling. */
@RunWith(AppTestRunner.class)
public class PushMessagesTest {

    /** Sets GeneratedMessage's protected alwaysUseFieldBuilders switch. */
    private abstract static class FieldBuilders extends GeneratedMessage {
        /**
         * The protected static field can only be reached by subclassing GeneratedMessage, and the
         * class is never instantiated. Turning the switch on makes generated builders create
         * nested field builders eagerly, so both builder code paths get exercised.
         */
        static void alwaysUse(boolean on) {
            alwaysUseFieldBuilders = on;
        }
    }

    /**
     * Narrows each int to a byte so that tests can write 0xff and other unsigned literals without
     * casts; values above 0x7f wrap to negative bytes.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int k = 0; k < values.length; k++) {
            result[k] = (byte) values[k];
        }
        return result;
    }

    /**
     * Serializes through a CodedOutputStream rather than toByteArray, so the stream path is what
     * gets compared. The flush is needed because CodedOutputStream buffers and would otherwise
     * leave the tail unwritten.
     */
    private static byte[] write(MessageLite message) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(buffer);
        message.writeTo(output);
        output.flush();
        return buffer.toByteArray();
    }

    @Test
    public void responseWithPayloadRoundTripsInProtobufWireFormat() throws Exception {
        // Count -1 is encoded as a ten-byte sign-extended varint and 300 as the two bytes 0xAC
        // 0x02. The name takes six UTF-8 bytes because é takes two. The payload therefore totals
        // 2+11+8+3+3 = 27 bytes.
        PayloadMessage payload = PayloadMessage.newBuilder().setCode(7).setCount(-1).setName("h\u00e9llo")
                .setSize(300).setDescription("d").build();
        ResponseMessage response = ResponseMessage.newBuilder().setType(ResultCode.INVALID_REQUEST)
                .setContent("abc").setPayload(payload).build();

        // The expected bytes come from the raw writers in field-number order. The payload is
        // written first so that its length is known when it is embedded as field 3.
        ByteArrayOutputStream payloadBytes = new ByteArrayOutputStream();
        CodedOutputStream real = CodedOutputStream.newInstance(payloadBytes);
        real.writeInt32(1, 7);
        real.writeInt32(2, -1);
        real.writeString(3, "h\u00e9llo");
        real.writeInt32(4, 300);
        real.writeString(5, "d");
        real.flush();
        ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
        real = CodedOutputStream.newInstance(responseBytes);
        // INVALID_REQUEST goes on the wire as enum number 1. With the content and the 27-byte
        // payload, the response totals 2+5+29 = 36 bytes.
        real.writeEnum(1, 1);
        real.writeString(2, "abc");
        real.writeBytes(3, ByteString.copyFrom(payloadBytes.toByteArray()));
        real.flush();

        byte[] wire = write(response);
        assertArrayEquals(responseBytes.toByteArray(), wire);
        // getSerializedSize must agree with the bytes actually written, because the length
        // prefixes of nested and delimited messages depend on it.
        assertEquals(wire.length, response.getSerializedSize());
        assertArrayEquals(payloadBytes.toByteArray(), write(payload));
        // Re-serializing a parsed payload reproduces the same bytes, so parsing loses nothing.
        assertArrayEquals(payloadBytes.toByteArray(), write(PayloadMessage.parseFrom(payloadBytes.toByteArray())));

        ResponseMessage parsed = ResponseMessage.parseFrom(new ByteArrayInputStream(wire));
        assertTrue(parsed.hasType() && parsed.hasContent() && parsed.hasPayload());
        assertEquals(ResultCode.INVALID_REQUEST, parsed.getType());
        assertEquals("abc", parsed.getContent());
        PayloadMessage parsedPayload = parsed.getPayload();
        assertTrue(parsedPayload.hasCode() && parsedPayload.hasCount() && parsedPayload.hasName()
                && parsedPayload.hasSize() && parsedPayload.hasDescription());
        assertEquals(Arrays.<Object>asList(7, -1, "h\u00e9llo", 300, "d"), Arrays.<Object>asList(parsedPayload.getCode(),
                parsedPayload.getCount(), parsedPayload.getName(), parsedPayload.getSize(), parsedPayload.getDescription()));
        assertArrayEquals(wire, write(parsed));

        // Two length-prefixed messages in one stream, then the end of it.
        ByteArrayOutputStream delimited = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) emits one byte. That byte is a valid varint length
        // prefix here only because the response is 36 bytes, below 128.
        delimited.write(wire.length);
        delimited.write(wire);
        delimited.write(2);
        // The second message is just field 1 set to 2, which reads back as SERVER_EXCEPTION.
        delimited.write(bytes(0x08, 0x02));
        ByteArrayInputStream stream = new ByteArrayInputStream(delimited.toByteArray());
        assertArrayEquals(wire, write(ResponseMessage.parseDelimitedFrom(stream)));
        assertEquals(ResultCode.SERVER_EXCEPTION, ResponseMessage.parseDelimitedFrom(stream).getType());
        // Once the stream is exhausted before a length prefix, parseDelimitedFrom returns null
        // rather than throwing.
        assertNull(ResponseMessage.parseDelimitedFrom(stream));
    }

    @Test
    public void unknownFieldsAndEnumNumbersAreKept() throws Exception {
        // Besides field 1 = 1, the input holds unknown fields of every wire type, in descending
        // number: 13 length-delimited (0x6a), 12 fixed64 (0x61), 11 a group (0x5b to 0x5c), 10
        // fixed32 (0x55) and 9 the varint 42 (0x48 0x2a).
        ResponseMessage response = ResponseMessage.parseFrom(bytes(0x6a, 0x01, 0x7a, 0x61, 1, 2, 3, 4, 5, 6, 7, 8,
                0x5b, 0x08, 0x01, 0x5c, 0x55, 1, 2, 3, 4, 0x48, 0x2a, 0x08, 0x01));
        assertEquals(ResultCode.INVALID_REQUEST, response.getType());
        // On output the known field comes first, and the unknown ones follow in ascending field
        // number, 9 through 13, whatever order they were read in.
        byte[] known = bytes(0x08, 0x01, 0x48, 0x2a, 0x55, 1, 2, 3, 4, 0x5b, 0x08, 0x01, 0x5c,
                0x61, 1, 2, 3, 4, 5, 6, 7, 8, 0x6a, 0x01, 0x7a);
        assertArrayEquals(known, write(response));
        assertArrayEquals(known, write(response.toBuilder().build()));
        // The same unknown field 9, nested inside the payload (field 3), also survives a round
        // trip.
        byte[] inPayload = bytes(0x1a, 0x02, 0x48, 0x2a);
        assertArrayEquals(inPayload, write(ResponseMessage.parseFrom(inPayload)));

        // Enum number 5 is not a ResultCode value, so it is kept as an unknown varint for field 1.
        // hasType is false, and getType falls back to the default, SUCCESS.
        ResponseMessage unknownType = ResponseMessage.parseFrom(bytes(0x08, 0x05));
        assertFalse(unknownType.hasType());
        assertEquals(ResultCode.SUCCESS, unknownType.getType());
        assertArrayEquals(bytes(0x08, 0x05), write(unknownType));
        // With 5 and then 2 for field 1, the 2 is taken as the type and the 5 stays unknown. The
        // known 0x08 0x02 is therefore written before the unknown 0x08 0x05.
        assertArrayEquals(bytes(0x08, 0x02, 0x08, 0x05), write(ResponseMessage.parseFrom(bytes(0x08, 0x05, 0x08, 0x02))));
    }

    @Test
    public void truncatedOrMalformedInputRaisesInvalidProtocolBufferException() throws Exception {
        // Type 1 is read first; then field 2 claims five bytes but only two follow, so parsing
        // fails midway.
        byte[] cutString = bytes(0x08, 0x01, 0x12, 0x05, 0x61, 0x62);
        try {
            ResponseMessage.parseFrom(cutString);
            fail();
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partly parsed message, which already has the type that was
            // read before the truncation.
            assertTrue(((ResponseMessage) e.getUnfinishedMessage()).hasType());
        }
        ResponseBuilder builder = ResponseMessage.newBuilder();
        try {
            // When merging into a builder fails, the fields read so far stay in the builder.
            builder.mergeFrom(CodedInputStream.newInstance(cutString), ExtensionRegistryLite.getEmptyRegistry());
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertEquals(ResultCode.INVALID_REQUEST, builder.getType());
        }
        // In order, these are: a payload claiming 5 bytes with only 2 present; a tag varint longer
        // than ten bytes; wire type 7 for field 1; tag 0; and an end-group for field 1 with no
        // group open.
        byte[][] bad = {bytes(0x1a, 0x05, 0x08, 0x01), bytes(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01),
                bytes(0x0f), bytes(0x00), bytes(0x0c)};
        for (byte[] input : bad) {
            try {
                ResponseMessage.parseFrom(input);
                fail(Arrays.toString(input));
            } catch (InvalidProtocolBufferException expected) {
                // every protocol error surfaces as InvalidProtocolBufferException
            }
        }
    }

    @Test
    public void payloadsMergeFieldByFieldAndTheNestedBuilderFollowsChanges() throws Exception {
        // The payload field appears twice, once with code 1 and once with name "x". The parser
        // merges them into one 5-byte payload rather than keeping only the last.
        assertArrayEquals(bytes(0x1a, 0x05, 0x08, 0x01, 0x1a, 0x01, 0x78),
                write(ResponseMessage.parseFrom(bytes(0x1a, 0x02, 0x08, 0x01, 0x1a, 0x03, 0x1a, 0x01, 0x78))));
        PayloadMessage codeAndCount = PayloadMessage.newBuilder().setCode(1).setCount(2).build();
        // mergeFrom overwrites only the fields set in the argument. Count becomes 3, code 1 stays,
        // and name remains unset.
        PayloadMessage merged = codeAndCount.toBuilder()
                .mergeFrom(PayloadMessage.newBuilder().setCount(3).build()).build();
        assertEquals(1, merged.getCode());
        assertEquals(3, merged.getCount());
        assertFalse(merged.hasName());

        // Runs the same builder steps with the static switch off and then on, since generated code
        // takes a different path for nested builders in each case.
        for (boolean alwaysUseFieldBuilders : new boolean[]{false, true}) {
            FieldBuilders.alwaysUse(alwaysUseFieldBuilders);
            try {
                ResponseBuilder builder = ResponseMessage.newBuilder();
                builder.getPayloadBuilder().setCode(7);
                ResponseMessage first = builder.build();
                // A message already built is a snapshot: changing the nested builder to 8
                // afterwards leaves first at 7.
                builder.getPayloadBuilder().setCode(8);
                assertEquals(8, builder.build().getPayload().getCode());
                assertEquals(7, first.getPayload().getCode());
                // mergePayload combines field by field with the payload being edited, keeping code
                // 8 and adding name "x".
                builder.mergePayload(PayloadMessage.newBuilder().setName("x").build());
                PayloadMessage payload = builder.build().getPayload();
                assertEquals(8, payload.getCode());
                assertEquals("x", payload.getName());
                // setPayload replaces the whole nested value. clearPayload then removes it, so the
                // message serializes to zero bytes.
                builder.setPayload(codeAndCount);
                assertEquals(2, builder.build().getPayload().getCount());
                builder.clearPayload();
                assertFalse(builder.build().hasPayload());
                assertArrayEquals(new byte[0], write(builder.build()));
            } finally {
                // The switch is JVM-wide static state, so it is reset even when an assertion
                // fails, which keeps other tests on the default path.
                FieldBuilders.alwaysUse(false);
            }
        }
        try {
            ResponseMessage.newBuilder().mergeFrom(codeAndCount);
            fail();
        } catch (IllegalArgumentException expected) {
            // a message of the other type is refused
        }
    }

    @Test
    public void handleResponseDeliversEachMessageAndMapsTheDeviceTokenError() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<String>();
        // Lifecycle methods are stubbed out; handleResponse is driven directly.
        AbsMessage channel = new AbsMessage(context, new MessageListener() {
            @Override
            public void onHandleMessage(String message) {
                calls.add("message " + message);
            }

            @Override
            public void onHandleError(String errorCategory) {
                calls.add("error " + errorCategory);
            }
        }) {
            @Override
            public void start() {
            }

            @Override
            public boolean isRunning() {
                return true;
            }

            @Override
            public void stop() {
            }
        };

        // A success response delivers each entry of data.message_list separately, as its own JSON
        // text, in list order.
        channel.handleResponse("{\"success\":true,\"data\":{\"message_list\":[{\"id\":1},{\"id\":2}]}}");
        // Of the two failure codes sent here, only this one reaches the listener, reported as
        // ERROR_DEVICETOKEN_NULL. FAIL and the unparsable text produce no callback at all.
        channel.handleResponse("{\"success\":false,\"code\":\"ER_PARAM_DEVICE_TOKEN\"}");
        channel.handleResponse("{\"success\":false,\"code\":\"FAIL\"}");
        channel.handleResponse("not a response");

        assertEquals(Arrays.asList("message {\"id\":1}", "message {\"id\":2}", "error ERROR_DEVICETOKEN_NULL"), calls);
        SharedPreferences store = context.getSharedPreferences("umeng_message_store", Context.MODE_PRIVATE);
        // Both failure codes are stored as a JSON array under "errors" in arrival order, including
        // the one already reported to the listener. Text that does not parse is kept under
        // "messages".
        assertEquals("[\"ER_PARAM_DEVICE_TOKEN\",\"FAIL\"]", store.getString("errors", null));
        assertEquals("[\"not a response\"]", store.getString("messages", null));
    }
}

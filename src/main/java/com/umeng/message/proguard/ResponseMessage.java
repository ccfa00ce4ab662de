package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import com.google.protobuf.Descriptors.Descriptor;
import java.io.IOException;
import java.io.InputStream;

/**
 * Message with an optional type (ResultCode), content (text) and a nested PayloadMessage, field
 * numbers 1 to 3.
 */
public final class ResponseMessage extends p
        implements ResponseOrBuilder {

    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int PAYLOAD_FIELD_NUMBER = 3;

    private static final ResponseMessage DEFAULT_INSTANCE;
    static {
        // Built with all bits 0, so each has* is false and the getters return SUCCESS, "" and the
        // payload default instance.
        DEFAULT_INSTANCE = new ResponseMessage();
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public final x$a M() {
        return toBuilder();
    }

    @Override
    public final x$a N() {
        return createBuilder();
    }

    @Override
    public final y$a O() {
        return toBuilder();
    }

    @Override
    public final y$a P() {
        return createBuilder();
    }

    @Override
    public final y Q() {
        return getDefaultInstanceForType();
    }

    @Override
    public final x R() {
        return getDefaultInstanceForType();
    }

    ResponseMessage(p$a builder) {
        super((byte) 0);
        this.unknownFields = builder.b_();
    }

    private
    ResponseMessage() {
        this.unknownFields =  P.c();
    }
    public static ResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public final ResponseMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final P b_() {
        return this.unknownFields;
    }

    private
    ResponseMessage(
            h input,
            n extensionRegistry)
            throws s {
        // Defaults are set first, so an empty input yields type SUCCESS, content "" and the
        // payload default instance, with none marked present.
        initFields();
        P$a unknownFields =
                P.b();
        try {
            boolean done = false;
            while (!done) {
                // Tags are field number × 8 + wire type: 8 = 1×8+0 is the varint enum, while 18 =
                // 2×8+2 and 26 = 3×8+2 are length-delimited.
                int tag = input.a();
                switch (tag) {
                    // Tag 0 marks the end of the input.
                    case 0:
                        done = true;
                        break;
                    // Though listed first, default does not shadow the cases below, because a
                    // switch matches by value. When a(...) returns false, parsing stops.
                    default: {
                        if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // For an unknown number, the presence bit and type are left unchanged. A
                        // response with type 5 reads as hasType false and getType SUCCESS, while
                        // the 5 survives among the unknown fields.
                        int rawValue = input.n();
                        ResultCode value = ResultCode.forNumber(rawValue);
                        if (value == null) {
                            // Unknown enum numbers are kept as unknown fields.
                            unknownFields.a(1, rawValue);
                        } else {
                            bits |= 0x00000001;
                            type = value;
                        }
                        break;
                    }
                    case 18: {
                        bits |= 0x00000002;
                        ByteString bs = input.l();
                        content = bs;
                        break;
                    }
                    case 26: {
                        PayloadBuilder subBuilder = null;
                        // A repeated field 3 is merged onto the payload read earlier instead of
                        // replacing it. Example: {code 1} followed by {name "x"} yields {code 1,
                        // name "x"}.
                        if (((bits & 0x00000004) == 0x00000004)) {
                            subBuilder = payload.toBuilder();
                        }
                        payload =
                                (PayloadMessage)input.a(PayloadMessage.PARSER,
                                                                    extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage(payload);
                            payload = subBuilder.buildPartial();
                        }
                        bits |= 0x00000004;
                        break;
                    }
                }
            }
        } catch (s e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new s(
                    e.getMessage()).a(this);
        } finally {
            // Runs on failure too, so unknownFields is always set.
            this.unknownFields = unknownFields.b();
            l();
        }
    }
    public static final Descriptor getDescriptor() {
        return ResponseProtos.descriptor;
    }

    @Override
    protected final p$g h_() {
        return ResponseProtos.responseFieldAccessorTable
                .a(ResponseMessage.class, ResponseBuilder.class);
    }

    public static B PARSER =
            new c() {
                @Override
                public final Object d(h input, n extensionRegistry) throws s {
                    return parsePartial(input, extensionRegistry);
                }

                public final ResponseMessage parsePartial(
                        h input,
                        n extensionRegistry)
                        throws s {
                    return new ResponseMessage(input, extensionRegistry);
                }
            };

    @Override
    public final B m() {
        return PARSER;
    }

    // Presence bits: 1 = type, 2 = content, 4 = payload.
    int bits;
    ResultCode type;

    @Override
    public final boolean hasType() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public final ResultCode getType() {
        return type;
    }

    Object content;

    @Override
    public final boolean hasContent() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getContent() {
        Object ref = content;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when bs.isValidUtf8() holds. Otherwise each call decodes
            // again.
            if (bs.isValidUtf8()) {
                content = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getContentBytes() {
        Object ref = content;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            content = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    PayloadMessage payload;

    @Override
    public final boolean hasPayload() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final PayloadMessage getPayload() {
        return payload;
    }

    @Override
    public final PayloadOrBuilder getPayloadOrBuilder() {
        return payload;
    }

    private void initFields() {
        type = ResultCode.SUCCESS;
        content = "";
        payload = PayloadMessage.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(i output)
            throws IOException {
        // d() is called first so sizes are computed and cached before writing.
        d();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.d(1, type.getNumber());
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.a(2, getContentBytes());
        }
        // With the bit set, the payload is written even when it is the empty default instance.
        if (((bits & 0x00000004) == 0x00000004)) {
            output.c(3, payload);
        }
        b_().a(output);
    }

    /**
     * -1 means not yet computed. The size is computed once and then cached.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int d() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            size += i
                    .j(1, type.getNumber());
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += i
                    .c(2, getContentBytes());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += i
                    .g(3, payload);
        }
        size += b_().d();
        memoizedSerializedSize = size;
        return size;
    }

    public static ResponseMessage parseFrom(
            ByteString data)
            throws s {
        return (ResponseMessage) PARSER.d(data);
    }
    public static ResponseMessage parseFrom(
            ByteString data,
            n extensionRegistry)
            throws s {
        return (ResponseMessage) PARSER.d(data, extensionRegistry);
    }
    public static ResponseMessage parseFrom(byte[] data)
            throws s {
        return (ResponseMessage) PARSER.d(data);
    }
    public static ResponseMessage parseFrom(
            byte[] data,
            n extensionRegistry)
            throws s {
        return (ResponseMessage) PARSER.d(data, extensionRegistry);
    }
    public static ResponseMessage parseFrom(InputStream input)
            throws s {
        return (ResponseMessage) PARSER.h(input);
    }
    public static ResponseMessage parseFrom(InputStream input,
                                            n extensionRegistry)
            throws s {
        return (ResponseMessage) PARSER.h(input, extensionRegistry);
    }
    public static ResponseMessage parseDelimitedFrom(InputStream input)
            throws s {
        return (ResponseMessage) PARSER.f(input);
    }
    public static ResponseMessage parseDelimitedFrom(
            InputStream input,
            n extensionRegistry)
            throws s {
        return (ResponseMessage) PARSER.f(input, extensionRegistry);
    }
    public static ResponseMessage parseFrom(
            h input)
            throws s {
        return (ResponseMessage) PARSER.d(input);
    }
    public static ResponseMessage parseFrom(
            h input,
            n extensionRegistry)
            throws s {
        return (ResponseMessage) PARSER.b(input, extensionRegistry);
    }

    public static ResponseBuilder newBuilder() { return new ResponseBuilder(); }
    public static ResponseBuilder newBuilder(ResponseMessage prototype) {
        // The new builder takes only the prototype's present fields; unset ones keep their
        // defaults.
        return newBuilder().mergeMessage(prototype);
    }
    public final ResponseBuilder createBuilder() {
        return newBuilder();
    }
    public final ResponseBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected final x$a a(
            p$b parent) {
        ResponseBuilder builder = new ResponseBuilder(parent);
        return builder;
    }

    private final P unknownFields;

}

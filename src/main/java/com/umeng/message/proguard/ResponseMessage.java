/*
 * Holds a decoded or built response: a ResultCode type, a content string kept as String or
 * ByteString, and a nested PayloadMessage, each with a presence bit. The private stream
 * constructor reads tags until the end of input, maps enum numbers through ResultCode.forNumber
 * and merges repeated payload records. getSerializedSize caches the encoded length, and writeTo
 * emits set fields in number order with the payload length-prefixed, then unknown fields. Builders
 * come from newBuilder and toBuilder, and the static parse methods all go through PARSER.
 */
package com.umeng.message.proguard;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class ResponseMessage extends GeneratedMessage
        implements ResponseOrBuilder {

    /**
     * Tags are the field number shifted left by 3, ORed with the wire type: type (1, varint) gives
     * 8, content (2, length-delimited) gives 18 and payload (3, length-delimited) gives 26.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int PAYLOAD_FIELD_NUMBER = 3;

    private static final ResponseMessage DEFAULT_INSTANCE;
    static {
        // initFields sets payload to PayloadMessage's default instance, so that class is
        // initialized as part of creating this one.
        DEFAULT_INSTANCE = new ResponseMessage();
        DEFAULT_INSTANCE.initFields();
    }

    ResponseMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The field values and bits are filled in afterwards by ResponseBuilder.buildPartial.
        this.unknownFields = builder.getUnknownFields();
    }

    private
    ResponseMessage() {
        this.unknownFields =  UnknownFieldSet.getDefaultInstance();
    }
    public static ResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override
    public final ResponseMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private
    ResponseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Presets the defaults, so a missing type reads as SUCCESS, content as "" and payload as
        // the empty default instance.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the input.
                    case 0:
                        done = true;
                        break;
                    // Though listed first, default does not shadow the cases below, because a
                    // switch matches by value. When parseUnknownField(...) returns false, parsing stops.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // An unrecognized number such as 7 makes forNumber return null. The raw
                        // number then goes into the unknown fields, hasType stays false and
                        // getType returns SUCCESS.
                        int rawValue = input.readEnum();
                        ResultCode value = ResultCode.forNumber(rawValue);
                        if (value == null) {
                            // Unknown enum numbers are kept as unknown fields.
                            unknownFields.mergeVarintField(TYPE_FIELD_NUMBER, rawValue);
                        } else {
                            bits |= 0x00000001;
                            type = value;
                        }
                        break;
                    }
                    case 18: {
                        bits |= 0x00000002;
                        // The raw bytes are kept; getContent decodes them on demand.
                        content = input.readBytes();
                        break;
                    }
                    case 26: {
                        PayloadBuilder subBuilder = null;
                        // If a payload record was already read, the new record is merged into it
                        // rather than replacing it. For example, a first record with code 1 and a
                        // second with count 3 leave a payload with code 1 and count 3.
                        if (((bits & 0x00000004) == 0x00000004)) {
                            subBuilder = payload.toBuilder();
                        }
                        // readMessage reads the length prefix and parses the nested payload within
                        // that many bytes using PayloadMessage.PARSER.
                        payload =
                                (PayloadMessage)input.readMessage(PayloadMessage.PARSER,
                                                                    extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(payload);
                            payload = subBuilder.buildPartial();
                        }
                        bits |= 0x00000004;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message so that ResponseBuilder.mergeFrom can keep the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is reported as InvalidProtocolBufferException that carries this
            // partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether or not parsing succeeded, so the unknown fields seen so far are
            // attached either way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor getDescriptor() {
        return ResponseProtos.descriptor;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ResponseProtos.responseFieldAccessorTable
                .ensureFieldAccessorsInitialized(ResponseMessage.class, ResponseBuilder.class);
    }

    public static Parser PARSER =
            new AbstractParser() {
                @Override
                public final ResponseMessage parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Every parse builds a fresh message; the library's parseFrom and
                    // parseDelimitedFrom variants are built on this method.
                    return new ResponseMessage(input, extensionRegistry);
                }
            };

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    // Presence bits: 1 = type, 2 = content, 4 = payload.
    int bits;
    /**
     * The fields are package-private so ResponseBuilder.buildPartial and mergeFrom can assign and
     * read them directly.
     */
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

    /**
     * When the payload is absent this holds PayloadMessage's default instance rather than null.
     */
    PayloadMessage payload;

    @Override
    public final boolean hasPayload() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final PayloadMessage getPayload() {
        // Returns the default instance when the payload is absent, so callers tell absence apart
        // with hasPayload.
        return payload;
    }

    @Override
    public final PayloadOrBuilder getPayloadOrBuilder() {
        // Messages have no nested builder, so the same object as getPayload is returned.
        return payload;
    }

    private void initFields() {
        type = ResultCode.SUCCESS;
        content = "";
        payload = PayloadMessage.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is required, so the first call records 1 and every later call returns true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // getSerializedSize() is called first so sizes are computed and cached before writing.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            // Writes the enum's wire number as a varint, not its ordinal.
            output.writeEnum(TYPE_FIELD_NUMBER, type.getNumber());
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeBytes(CONTENT_FIELD_NUMBER, getContentBytes());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            // Writes the tag, the payload's serialized size as a length, and then the payload
            // bytes.
            output.writeMessage(PAYLOAD_FIELD_NUMBER, payload);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; later calls, including the one inside writeTo, reuse the
        // cached value.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // One tag byte plus a varint. For example, SERVER_EXCEPTION, number 2, takes 2 bytes.
            size += CodedOutputStream
                    .computeEnumSize(TYPE_FIELD_NUMBER, type.getNumber());
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(CONTENT_FIELD_NUMBER, getContentBytes());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            // Counts the tag, the length varint and the nested size. For example, a payload
            // holding only code 1 is 2 bytes, giving 1 + 1 + 2 = 4.
            size += CodedOutputStream
                    .computeMessageSize(PAYLOAD_FIELD_NUMBER, payload);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ResponseMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER and reports malformed input as
        // InvalidProtocolBufferException.
        return (ResponseMessage) PARSER.parseFrom(data);
    }
    public static ResponseMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(data);
    }
    public static ResponseMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(input);
    }
    public static ResponseMessage parseFrom(InputStream input,
                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so messages can be
        // stacked on one stream.
        return (ResponseMessage) PARSER.parseDelimitedFrom(input);
    }
    public static ResponseMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(input);
    }
    public static ResponseMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ResponseMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    public static ResponseBuilder newBuilder() { return new ResponseBuilder(); }
    public static ResponseBuilder newBuilder(ResponseMessage prototype) {
        // Only the prototype's set fields are copied, and its payload is merged into the new
        // builder.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final ResponseBuilder newBuilderForType() {
        return newBuilder();
    }
    @Override
    public final ResponseBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected final ResponseBuilder newBuilderForType(
            BuilderParent parent) {
        // Used when a response builder must be tied to an enclosing builder.
        return new ResponseBuilder(parent);
    }

    /**
     * ResponseBuilder extends GeneratedMessage.Builder, not GeneratedMessage, so it cannot name
     * GeneratedMessage's protected BuilderParent type or alwaysUseFieldBuilders switch itself.
     */
    static BuilderParent builderParent(Object parent) {
        return (BuilderParent) parent;
    }

    /**
     * Exposes the superclass's protected static flag, which ResponseBuilder's constructors read to
     * decide whether to create the nested payload builder up front.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    private final UnknownFieldSet unknownFields;

}

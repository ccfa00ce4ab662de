/*
 * Carries the five optional payload fields and their presence bits, with values fixed once
 * construction ends. Instances come from PayloadBuilder.buildPartial, from the private stream
 * constructor that PARSER invokes, or from the shared default instance. getSerializedSize computes
 * the encoded length once and caches it, and writeTo writes set fields in field-number order
 * followed by unknown fields. String fields may be held as String or ByteString, and the getters
 * convert between them on demand. Every static parseFrom overload delegates to PARSER, and
 * newBuilder and toBuilder copy set fields into a PayloadBuilder.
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

public final class PayloadMessage extends GeneratedMessage
        implements PayloadOrBuilder {

    /**
     * Each wire tag is the field number shifted left by 3, ORed with the wire type. code (1,
     * varint) gives tag 8, name (3, length-delimited type 2) gives 26 and description (5) gives
     * 42, matching the parse switch.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int SIZE_FIELD_NUMBER = 4;
    public static final int DESCRIPTION_FIELD_NUMBER = 5;

    /**
     * The field values and bits are assigned afterwards by PayloadBuilder.buildPartial. Only the
     * unknown fields are taken from the builder here.
     */
    PayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves name and description null, so DEFAULT_INSTANCE is run through initFields right after
     * construction to give them "".
     */
    private PayloadMessage() {
        this.unknownFields =  UnknownFieldSet.getDefaultInstance();
    }
    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override
    public final PayloadMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PayloadMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs before reading, so a field absent from the input reads as its default (0 or "")
        // rather than null.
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
                    // The order of cases in a switch does not matter, so tags 8 to 42 still reach
                    // their own cases even though default is listed first. Any other tag goes to
                    // parseUnknownField(...), and parsing stops when it returns false.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bits |= 0x00000001;
                        // If a field appears more than once in the input, the later value
                        // overwrites the earlier one. For example, code 3 followed by code 5
                        // leaves code at 5.
                        code = input.readInt32();
                        break;
                    }
                    case 16: {
                        bits |= 0x00000002;
                        count = input.readInt32();
                        break;
                    }
                    case 26: {
                        bits |= 0x00000004;
                        // Kept in its ByteString form; getName decodes it on demand.
                        name = input.readBytes();
                        break;
                    }
                    case 32: {
                        bits |= 0x00000008;
                        size = input.readInt32();
                        break;
                    }
                    case 42: {
                        bits |= 0x00000010;
                        description = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so builders can merge the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // IOExceptions are rethrown as InvalidProtocolBufferException, so callers handle one
            // exception type for both parse and read failures.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. The partial message handed out through an
            // exception therefore also holds the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor getDescriptor() {
        return ResponseProtos.payloadDescriptor;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ResponseProtos.payloadFieldAccessorTable
                .ensureFieldAccessorsInitialized(PayloadMessage.class, PayloadBuilder.class);
    }

    /**
     * Each parse creates a new message through the stream constructor. The library's parseFrom and
     * parseDelimitedFrom variants build on parsePartialFrom.
     */
    public static Parser PARSER =
            new AbstractParser() {
                @Override
                public final PayloadMessage parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PayloadMessage(input, extensionRegistry);
                }
            };

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    // Presence bits: 1 = code, 2 = count, 4 = name, 8 = size, 0x10 = description.
    int bits;
    /**
     * Package-private so PayloadBuilder can assign all fields in buildPartial and read name and
     * description in their raw form in mergeFrom.
     */
    int code;
    int count;
    /**
     * The stream constructor stores a ByteString here, while a builder may pass either a String or
     * a ByteString.
     */
    Object name;
    int size;
    Object description;

    @Override
    public final boolean hasCode() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final boolean hasCount() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final boolean hasName() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the ByteString form only when bs.isValidUtf8() holds.
            // Otherwise the ByteString form stays and each call decodes again.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getNameBytes() {
        Object ref = name;
        // A String value is replaced by its encoded ByteString. writeTo and getSerializedSize both
        // call this, so after sizing, a set name is held as bytes.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean hasSize() {
        return ((bits & 0x00000008) == 0x00000008);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final boolean hasDescription() {
        return ((bits & 0x00000010) == 0x00000010);
    }

    @Override
    public final String getDescription() {
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Resets only the values; the presence bits are untouched and stay 0 for a new instance.
     */
    private void initFields() {
        code = 0;
        count = 0;
        name = "";
        size = 0;
        description = "";
    }
    /**
     * -1 means not yet checked and 1 means initialized. No field here is required, so the first
     * call records 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // getSerializedSize() runs first so the serialized size is computed and cached before any
        // bytes are written.
        getSerializedSize();
        // Fields are written in ascending field-number order, and only those whose bits are set.
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeInt32(CODE_FIELD_NUMBER, code);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeInt32(COUNT_FIELD_NUMBER, count);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeBytes(NAME_FIELD_NUMBER, getNameBytes());
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            output.writeInt32(SIZE_FIELD_NUMBER, size);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            output.writeBytes(DESCRIPTION_FIELD_NUMBER, getDescriptionBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Because the field values do not change after construction, the
     * first result is reused by later calls and by writeTo.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // Counts one tag byte plus the varint for the value. For example, code 1 takes 2
            // bytes, while a negative int32 is sign-extended to 10 varint bytes, so code -1 takes
            // 11.
            size += CodedOutputStream
                    .computeInt32Size(CODE_FIELD_NUMBER, code);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(COUNT_FIELD_NUMBER, count);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            // Counts the tag, a varint length and the UTF-8 bytes. For example, name "abc" takes 1
            // + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeBytesSize(NAME_FIELD_NUMBER, getNameBytes());
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(SIZE_FIELD_NUMBER, this.size);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(DESCRIPTION_FIELD_NUMBER, getDescriptionBytes());
        }
        // Unknown fields kept from parsing count toward the total, because writeTo writes them
        // too.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static PayloadMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // All parseFrom overloads hand the input to PARSER. Malformed input surfaces as
        // InvalidProtocolBufferException.
        return (PayloadMessage) PARSER.parseFrom(data);
    }
    public static PayloadMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(data, extensionRegistry);
    }
    public static PayloadMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(data);
    }
    public static PayloadMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(data, extensionRegistry);
    }
    public static PayloadMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(input);
    }
    public static PayloadMessage parseFrom(InputStream input,
                                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(input, extensionRegistry);
    }
    public static PayloadMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then parses exactly that many bytes, so several messages
        // can follow one another on one stream.
        return (PayloadMessage) PARSER.parseDelimitedFrom(input);
    }
    public static PayloadMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PayloadMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(input);
    }
    public static PayloadMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (PayloadMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    public static PayloadBuilder newBuilder() { return new PayloadBuilder(); }
    @Override
    public final PayloadBuilder newBuilderForType() {
        return newBuilder();
    }
    public static PayloadBuilder newBuilder(PayloadMessage prototype) {
        // mergeFrom copies only the prototype's set fields, so the new builder reports the same
        // has-state as the prototype.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final PayloadBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected final PayloadBuilder newBuilderForType(
            BuilderParent parent) {
        // Used when a builder has to be tied to an enclosing builder, as ResponseBuilder's nested
        // payload builder is.
        return new PayloadBuilder(parent);
    }

    /**
     * PayloadBuilder extends GeneratedMessage.Builder, not GeneratedMessage, so it cannot name
     * GeneratedMessage's protected BuilderParent type itself.
     */
    static BuilderParent builderParent(Object parent) {
        return (BuilderParent) parent;
    }

    /**
     * All bits are zero and the values are the initFields defaults. Builders compare against this
     * one shared object by identity to skip no-op merges.
     */
    private static final PayloadMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PayloadMessage();
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Comes from the builder, from the parse loop, or is the empty set for the default instance.
     */
    private final UnknownFieldSet unknownFields;


}

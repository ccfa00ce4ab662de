/*
 * Accumulates the five payload fields (int code, count and size; String or ByteString name and
 * description) and produces PayloadMessage instances from them. Each field has a presence bit in
 * bits that setters and merges set and clear methods drop. buildPartial hands the current values
 * and bits to a new PayloadMessage, and build adds an isInitialized check on top. Merging from a
 * message copies only the fields whose bits are set there. Stream input goes through
 * PayloadMessage.PARSER and the parsed result is merged back the same way.
 */
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class PayloadBuilder extends GeneratedMessage.Builder<PayloadBuilder> implements PayloadOrBuilder 
{
	// Presence bits: 1 = code, 2 = count, 4 = name, 8 = size, 0x10 = description.
	private int bits;
	/**
	 * code, count and size read as 0 until set, but hasCode, hasCount and hasSize depend only on
	 * the bits. A field explicitly set to 0 therefore reports as present and is written on
	 * serialization, unlike an unset one.
	 */
	private int code;
	private int count;
	/**
	 * Holds either a String or a ByteString, and the getters keep whichever form they last produced. The
	 * same applies to description.
	 */
	private Object name = "";
	private int size;
	private Object description = "";

	
    @Override
    public final Descriptor getDescriptorForType() {
        return ResponseProtos.payloadDescriptor;
    }

    public static final Descriptor getDescriptor() {
        return ResponseProtos.payloadDescriptor;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to PayloadMessage and this class before it is used. The
        // library's descriptor-based field access goes through this table.
        return ResponseProtos.payloadFieldAccessorTable
            .ensureFieldAccessorsInitialized(PayloadMessage.class, PayloadBuilder.class);
    }

    /**
     * Package-private, so outside code obtains builders through PayloadMessage.newBuilder or
     * toBuilder.
     */
    PayloadBuilder() {
    }

    /**
     * Used by PayloadMessage.newBuilderForType(BuilderParent). The parent arrives as Object and is
     * cast by PayloadMessage.builderParent.
     */
    PayloadBuilder(
            Object parent) {
        super(PayloadMessage.builderParent(parent));
    }
    @Override
    public final PayloadBuilder clear() {
        // The superclass resets its own state first. Then each field goes back to the default that
        // PayloadMessage.initFields also uses, and its presence bit is dropped.
        super.clear();
        code = 0;
        bits = (bits & ~0x00000001);
        count = 0;
        bits = (bits & ~0x00000002);
        name = "";
        bits = (bits & ~0x00000004);
        size = 0;
        bits = (bits & ~0x00000008);
        description = "";
        bits = (bits & ~0x00000010);
        return this;
    }

    @Override
    public final PayloadBuilder clone() {
        // Takes a snapshot with buildPartial and merges it into a fresh builder. Only fields whose
        // bits are set are copied, so the clone ends up with the same values and bits.
        return new PayloadBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final PayloadMessage getDefaultInstanceForType() {
        return PayloadMessage.getDefaultInstance();
    }


    @Override
    public final PayloadMessage build() {
        PayloadMessage result = buildPartial();
        // isInitialized() on PayloadMessage always returns true, so this never throws for messages
        // built here.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    @Override
    public final PayloadMessage buildPartial() {
        // Every value is copied whether or not its bit is set, and the bits are translated one for
        // one. Clear methods reset values to defaults, so an unset field carries its default. For
        // example, after only setCode(7), result.bits is 1, code is 7 and count is 0.
        PayloadMessage result = new PayloadMessage(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
            to_bits |= 0x00000001;
        }
        result.code = code;
        if (((from_bits & 0x00000002) == 0x00000002)) {
            to_bits |= 0x00000002;
        }
        result.count = count;
        if (((from_bits & 0x00000004) == 0x00000004)) {
            to_bits |= 0x00000004;
        }
        result.name = name;
        if (((from_bits & 0x00000008) == 0x00000008)) {
            to_bits |= 0x00000008;
        }
        result.size = size;
        if (((from_bits & 0x00000010) == 0x00000010)) {
            to_bits |= 0x00000010;
        }
        result.description = description;
        result.bits = to_bits;
        onBuilt();
        return result;
    }
    @Override
    public final PayloadBuilder mergeFrom(Message other) {
        // A PayloadMessage takes the typed path below. Any other Message falls back to the
        // superclass merge, which matches fields through descriptors.
        if (other instanceof PayloadMessage) {
            return mergeFrom((PayloadMessage)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final PayloadBuilder mergeFrom(PayloadMessage other) {
        // The shared default instance has no bits set, so merging it would change nothing. The
        // identity check skips that work.
        if (other == PayloadMessage.getDefaultInstance()) return this;
        if (other.hasCode()) {
            // A set field in other overwrites the value here even when it is 0. For example, other
            // with code 0 and its bit set leaves this builder with code 0 and hasCode true.
            setCode(other.getCode());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasName()) {
            // Copied directly, not through setName, so the String or ByteString form is kept without
            // conversion. The same holds for description below.
            bits |= 0x00000004;
            name = other.name;
            onChanged();
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        if (other.hasDescription()) {
            bits |= 0x00000010;
            description = other.description;
            onChanged();
        }
        // Unknown fields carried by other are added to this builder's unknown fields as well.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final PayloadBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Whatever was parsed before a failure still lands here: the catch takes the unfinished
        // message from the exception and the finally merges it before the exception leaves the
        // method.
        PayloadMessage parsedMessage = null;
        try {
            parsedMessage = (PayloadMessage) PayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final boolean hasCode() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public final int getCode() {
        return code;
    }

    /**
     * Any int is accepted, negatives included. Setting the bit is what makes the value count as
     * present and get written.
     */
    public final PayloadBuilder setCode(int value) {
        bits |= 0x00000001;
        code = value;
        onChanged();
        return this;
    }

    /**
     * Drops the bit and restores 0, so buildPartial produces a message with hasCode false.
     */
    public final PayloadBuilder clearCode() {
        bits = (bits & ~0x00000001);
        code = 0;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasCount() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public final int getCount() {
        return count;
    }

    public final PayloadBuilder setCount(int value) {
        bits |= 0x00000002;
        count = value;
        onChanged();
        return this;
    }

    public final PayloadBuilder clearCount() {
        bits = (bits & ~0x00000002);
        count = 0;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasName() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getName() {
        Object ref = name;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            // Decodes the ByteString form once and stores the String, so later calls skip the decoding.
            String s = bs.toStringUtf8();
            name = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public final ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes the String once and stores it, so later calls return the stored ByteString.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * A null value throws before the bit or value changes, so a failed call leaves the builder as
     * it was.
     */
    public final PayloadBuilder setName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000004;
        name = value;
        onChanged();
        return this;
    }

    public final PayloadBuilder clearName() {
        bits = (bits & ~0x00000004);
        // PayloadMessage's default instance holds "" for name, so this restores the empty string.
        name = getDefaultInstanceForType().getName();
        onChanged();
        return this;
    }

    /**
     * The bytes are stored as given, with no UTF-8 check. getName decodes them with toStringUtf8
     * the next time it is called.
     */
    public final PayloadBuilder setNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000004;
        name = value;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasSize() {
        return ((bits & 0x00000008) == 0x00000008);
    }

    @Override
    public final int getSize() {
        return size;
    }

    /**
     * Same pattern as setCode: the bit marks the value as present, even when it is 0.
     */
    public final PayloadBuilder setSize(int value) {
        bits |= 0x00000008;
        size = value;
        onChanged();
        return this;
    }

    public final PayloadBuilder clearSize() {
        bits = (bits & ~0x00000008);
        size = 0;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasDescription() {
        return ((bits & 0x00000010) == 0x00000010);
    }

    @Override
    public final String getDescription() {
        Object ref = description;
        // Same lazy conversion as getName: the ByteString is decoded once and the resulting String
        // replaces it.
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            description = s;
            return s;
        } else {
            return (String) ref;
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

    public final PayloadBuilder setDescription(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000010;
        description = value;
        onChanged();
        return this;
    }

    public final PayloadBuilder clearDescription() {
        bits = (bits & ~0x00000010);
        // Restores "" from the default instance, the same way clearName does.
        description = getDefaultInstanceForType().getDescription();
        onChanged();
        return this;
    }

    public final PayloadBuilder setDescriptionBytes(
            ByteString value) {
        // Null is rejected before any change. Non-null bytes are kept unvalidated until
        // getDescription decodes them.
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000010;
        description = value;
        onChanged();
        return this;
    }

}

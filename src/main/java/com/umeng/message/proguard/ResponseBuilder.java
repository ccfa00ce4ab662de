/*
 * Assembles response messages made of a ResultCode type, a String or ByteString content and a
 * nested PayloadMessage, with presence bits 1, 2 and 4. The payload lives in one of two places:
 * the plain payload field until getPayloadFieldBuilder runs, then a SingleFieldBuilder, after
 * which payload is null and every payload read or write goes through payloadBuilder. buildPartial
 * copies values and bits into a ResponseMessage and builds the payload from the nested builder
 * when there is one. Merges copy only the fields set in the source, and the payload is merged
 * field by field instead of being replaced.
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
import com.google.protobuf.SingleFieldBuilder;

public final class ResponseBuilder extends GeneratedMessage.Builder<ResponseBuilder> implements ResponseOrBuilder 
{
	// Presence bits: 1 = type, 2 = content, 4 = payload.
	private int bits;
	/**
	 * Starts at SUCCESS, the same default that ResponseMessage.initFields uses.
	 */
	private ResultCode type = ResultCode.SUCCESS;
	/**
	 * Holds either a String or a ByteString. getContent and getContentBytes convert between the two and
	 * keep whichever form they produced last.
	 */
	private Object content = "";
	/**
	 * Non-null while payloadBuilder is null. Once payloadBuilder exists this is set to null and
	 * stays unused.
	 */
	private PayloadMessage payload = PayloadMessage.getDefaultInstance();
	private SingleFieldBuilder payloadBuilder;

    public static final Descriptor getDescriptor() {
        return ResponseProtos.descriptor;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ResponseProtos.responseFieldAccessorTable
            .ensureFieldAccessorsInitialized(ResponseMessage.class, ResponseBuilder.class);
    }

    ResponseBuilder() {
        maybeForceBuilderInitialization();
    }

    ResponseBuilder(
            Object parent) {
        super(ResponseMessage.builderParent(parent));
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        // When alwaysUseFieldBuilders is set, the nested payload builder is created here rather than
        // on first use, so payload is null from the start.
        if (ResponseMessage.alwaysUseFieldBuilders()) {
            getPayloadFieldBuilder();
        }
    }
    @Override
    public final ResponseBuilder clear() {
        // An existing nested builder is cleared rather than discarded, so the builder stays in
        // nested-builder mode after clear.
        super.clear();
        type = ResultCode.SUCCESS;
        bits = (bits & ~0x00000001);
        content = "";
        bits = (bits & ~0x00000002);
        if (payloadBuilder == null) {
            payload = PayloadMessage.getDefaultInstance();
        } else {
            payloadBuilder.clear();
        }
        bits = (bits & ~0x00000004);
        return this;
    }

    @Override
    public final ResponseBuilder clone() {
        // Snapshots with buildPartial and merges the result into a fresh builder, so the clone
        // owns its own nested payload state.
        return new ResponseBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return ResponseProtos.descriptor;
    }

    @Override
    public final ResponseMessage getDefaultInstanceForType() {
        return ResponseMessage.getDefaultInstance();
    }


    @Override
    public final ResponseMessage build() {
        ResponseMessage result = buildPartial();
        // isInitialized() on ResponseMessage always returns true, so this never throws for messages
        // built here.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    @Override
    public final ResponseMessage buildPartial() {
        // type and content are copied whether or not their bits are set. The payload comes from
        // the plain field, or from payloadBuilder.build() once a nested builder exists.
        ResponseMessage result = new ResponseMessage(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
            to_bits |= 0x00000001;
        }
        result.type = type;
        if (((from_bits & 0x00000002) == 0x00000002)) {
            to_bits |= 0x00000002;
        }
        result.content = content;
        if (((from_bits & 0x00000004) == 0x00000004)) {
            to_bits |= 0x00000004;
        }
        if (payloadBuilder == null) {
            result.payload = payload;
        } else {
            result.payload = (PayloadMessage) payloadBuilder.build();
        }
        result.bits = to_bits;
        onBuilt();
        return result;
    }
    @Override
    public final ResponseBuilder mergeFrom(Message other) {
        // A ResponseMessage goes through the typed merge. Any other Message uses the superclass's
        // descriptor-based merge.
        if (other instanceof ResponseMessage) {
            return mergeFrom((ResponseMessage)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final ResponseBuilder mergeFrom(ResponseMessage other) {
        // The shared default instance has no bits set, so merging it is skipped outright.
        if (other == ResponseMessage.getDefaultInstance()) return this;
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasContent()) {
            // Assigned directly rather than through setContent, so the source's String or ByteString form
            // is kept without conversion.
            bits |= 0x00000002;
            content = other.content;
            onChanged();
        }
        if (other.hasPayload()) {
            // Merges into any payload already present instead of replacing it; see mergePayload.
            mergePayload(other.getPayload());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final ResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // If parsing fails, parsedMessage takes what the exception's getUnfinishedMessage() returns,
        // and the finally block merges it before the exception propagates. Fields read before the
        // error therefore stay in this builder.
        ResponseMessage parsedMessage = null;
        try {
            parsedMessage = (ResponseMessage) ResponseMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ResponseMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final boolean hasType() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public final ResultCode getType() {
        return type;
    }

    /**
     * Null is rejected before the bit or value changes.
     */
    public final ResponseBuilder setType(ResultCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000001;
        type = value;
        onChanged();
        return this;
    }

    /**
     * Goes back to SUCCESS, enum number 0, and drops the bit so the field is not written.
     */
    public final ResponseBuilder clearType() {
        bits = (bits & ~0x00000001);
        type = ResultCode.SUCCESS;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasContent() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getContent() {
        Object ref = content;
        if (!(ref instanceof String)) {
            // Decodes the ByteString form once and stores the String, so later calls return it directly.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            content = s;
            return s;
        } else {
            return (String) ref;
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
     * Null throws before anything changes; otherwise the String is stored as is.
     */
    public final ResponseBuilder setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000002;
        content = value;
        onChanged();
        return this;
    }

    public final ResponseBuilder clearContent() {
        bits = (bits & ~0x00000002);
        // The default instance's content is "", so this restores the empty string.
        content = getDefaultInstanceForType().getContent();
        onChanged();
        return this;
    }

    /**
     * The bytes are kept unvalidated until getContent decodes them.
     */
    public final ResponseBuilder setContentBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000002;
        content = value;
        onChanged();
        return this;
    }

    @Override
    public final boolean hasPayload() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final PayloadMessage getPayload() {
        // In nested mode this returns the nested builder's current message rather than a stored
        // value.
        if (payloadBuilder == null) {
            return payload;
        } else {
            return (PayloadMessage) payloadBuilder.getMessage();
        }
    }

    public final ResponseBuilder setPayload(PayloadMessage value) {
        // Without a nested builder, null is rejected here. With one, the value is handed to
        // payloadBuilder.setMessage instead.
        if (payloadBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            onChanged();
        } else {
            payloadBuilder.setMessage(value);
        }
        // The bit is set after either branch, so hasPayload reports true from here on.
        bits |= 0x00000004;
        return this;
    }

    public final ResponseBuilder setPayload(
            PayloadBuilder builderForValue) {
        // build on the given builder runs before anything here changes. If it throws, this
        // builder is left untouched.
        if (payloadBuilder == null) {
            payload = builderForValue.build();
            onChanged();
        } else {
            payloadBuilder.setMessage(builderForValue.build());
        }
        bits |= 0x00000004;
        return this;
    }

    /**
     * With a present, non-default payload, value's set fields overwrite those of the current
     * payload and the rest remain. For example, a current payload with code 1 merged with a value
     * holding only count 2 gives code 1 and count 2, while a value holding code 5 would make code
     * 5.
     */
    public final ResponseBuilder mergePayload(PayloadMessage value) {
        if (payloadBuilder == null) {
            if (((bits & 0x00000004) == 0x00000004) &&
                    payload != PayloadMessage.getDefaultInstance()) {
                payload =
                        PayloadMessage.newBuilder(payload).mergeFrom(value).buildPartial();
            } else {
                // With no payload set, or only the default instance held, value is taken as it is
                // and no copy is made.
                payload = value;
            }
            onChanged();
        } else {
            payloadBuilder.mergeFrom(value);
        }
        bits |= 0x00000004;
        return this;
    }

    public final ResponseBuilder clearPayload() {
        if (payloadBuilder == null) {
            // Goes back to the default instance, which has no bits set.
            payload = PayloadMessage.getDefaultInstance();
            onChanged();
        } else {
            payloadBuilder.clear();
        }
        bits = (bits & ~0x00000004);
        return this;
    }

    /**
     * Marks the payload present at once, even if the caller then changes nothing, and switches
     * this builder to nested mode for good.
     */
    public final PayloadBuilder getPayloadBuilder() {
        bits |= 0x00000004;
        onChanged();
        return (PayloadBuilder) getPayloadFieldBuilder().getBuilder();
    }

    @Override
    public final PayloadOrBuilder getPayloadOrBuilder() {
        // Gives a read view of the nested state without building a message; in nested mode the
        // object returned is not necessarily a PayloadMessage.
        if (payloadBuilder != null) {
            return (PayloadOrBuilder) payloadBuilder.getMessageOrBuilder();
        } else {
            return payload;
        }
    }

    // Creates the nested field builder on first use; it then owns the payload.
    private SingleFieldBuilder getPayloadFieldBuilder() {
        if (payloadBuilder == null) {
            // Order matters: payload is passed to SingleFieldBuilder before being nulled. Swapping the
            // two steps would hand SingleFieldBuilder a null.
            payloadBuilder = new SingleFieldBuilder(
                    payload, getParentForChildren(), isClean());
            payload = null;
        }
        return payloadBuilder;
    }

}

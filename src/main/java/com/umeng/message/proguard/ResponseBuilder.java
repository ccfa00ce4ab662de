package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import com.google.protobuf.Descriptors.Descriptor;

/**
 * Mutable builder for ResponseMessage. Each field has a presence bit. A setter sets the bit, a
 * clear method unsets it and restores the default, and buildPartial copies the bits so has* on the
 * result matches this builder.
 */
public final class ResponseBuilder extends p$a implements ResponseOrBuilder 
{
	// Presence bits: 1 = type, 2 = content, 4 = payload.
	private int bits;
	private ResultCode type = ResultCode.SUCCESS;
	/**
	 * Holds either a String or a ByteString. getContent and getContentBytes convert between the two and
	 * keep whichever form they produced last.
	 */
	private Object content = "";
	/**
	 * Used only while payloadBuilder is null. Once the nested builder exists this field is null,
	 * and every payload access must go through payloadBuilder.
	 */
	private PayloadMessage payload = PayloadMessage.getDefaultInstance();
	private L payloadBuilder;

    @Override
    public final y Q() {
        return getDefaultInstance();
    }

    @Override
    public final x R() {
        return getDefaultInstance();
    }

    @Override
    public final a$a a(h input, n extensionRegistry) throws s {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final a$a a(x other) {
        return mergeUntyped(other);
    }

    @Override
    public final p$a ah() {
        return resetAll();
    }

    @Override
    public final p$a ai() {
        return copy();
    }

    @Override
    public final x aj() {
        return buildPartial();
    }

    @Override
    public final x ak() {
        return buildChecked();
    }

    @Override
    public final y al() {
        return buildPartial();
    }

    @Override
    public final y am() {
        return buildChecked();
    }

    @Override
    public final b$a b(h input, n extensionRegistry) throws s {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final x$a c(x other) {
        return mergeUntyped(other);
    }

    @Override
    public final y$a c(h input, n extensionRegistry) throws s {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final a$a d() {
        return copy();
    }

    @Override
    public final x$a d(h input, n extensionRegistry) throws s {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final a$a e() {
        return resetAll();
    }

    @Override
    public final b$a f() {
        return copy();
    }

    @Override
    public final y$a g() {
        return copy();
    }

    @Override
    public final y$a h() {
        return resetAll();
    }

    @Override
    public final x$a i() {
        return copy();
    }

    @Override
    public final x$a j() {
        return resetAll();
    }

    public static final Descriptor getDescriptor() {
        return ResponseProtos.descriptor;
    }

    @Override
    protected final p$g l() {
        return ResponseProtos.responseFieldAccessorTable
            .a(ResponseMessage.class, ResponseBuilder.class);
    }

    ResponseBuilder() {
        maybeForceBuilderInitialization();
    }

    ResponseBuilder(
            p$b parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        // When ResponseMessage.m_2 is set, the nested payload builder is created here rather than
        // on first use, so payload is null from the start.
        if (ResponseMessage.m_2) {
            getPayloadFieldBuilder();
        }
    }
    /**
     * Resets all three fields to their defaults and clears every presence bit. An existing
     * payloadBuilder is reset in place, not dropped, so it still owns the payload.
     */
    public final ResponseBuilder resetAll() {
        super.ah();
        type = ResultCode.SUCCESS;
        bits = (bits & ~0x00000001);
        content = "";
        bits = (bits & ~0x00000002);
        if (payloadBuilder == null) {
            payload = PayloadMessage.getDefaultInstance();
        } else {
            payloadBuilder.g();
        }
        bits = (bits & ~0x00000004);
        return this;
    }

    /**
     * Builds a partial message and merges it into a fresh builder. Only fields whose bit is set
     * carry over; the others start at their defaults, which unset fields already hold here.
     */
    public final ResponseBuilder copy() {
        return new ResponseBuilder().mergeMessage(buildPartial());
    }

    @Override
    public final Descriptor J() {
        return ResponseProtos.descriptor;
    }

    public final ResponseMessage getDefaultInstance() {
        return ResponseMessage.getDefaultInstance();
    }


    public final ResponseMessage buildChecked() {
        ResponseMessage result = buildPartial();
        // a() on ResponseMessage always returns true, so this never throws for messages built
        // here.
        if (!result.a()) {
            throw b(result);
        }
        return result;
    }
    /**
     * Values are copied whether or not their bit is set. The bits alone decide which fields count
     * as present, are serialized and are merged.
     */
    public final ResponseMessage buildPartial() {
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
        // With a nested builder the payload must come from it, since the payload field is null in
        // that state.
        if (payloadBuilder == null) {
            result.payload = payload;
        } else {
            result.payload = (PayloadMessage) payloadBuilder.d();
        }
        result.bits = to_bits;
        aB();
        return result;
    }
    public final ResponseBuilder mergeUntyped(x other) {
        if (other instanceof ResponseMessage) {
            return mergeMessage((ResponseMessage)other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final ResponseBuilder mergeMessage(ResponseMessage other) {
        // Merging the shared default instance, compared by identity, does nothing. Otherwise each
        // field present in other overwrites this one, and a present payload is merged field by
        // field.
        if (other == ResponseMessage.getDefaultInstance()) return this;
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasContent()) {
            // Assigned directly rather than through setContent, so the source's String or ByteString form
            // is kept without conversion.
            bits |= 0x00000002;
            content = other.content;
            aF();
        }
        if (other.hasPayload()) {
            mergePayload(other.getPayload());
        }
        d(other.b_());
        return this;
    }

    @Override
    public final boolean a() {
        return true;
    }

    public final ResponseBuilder mergeFromStream(
            h input,
            n extensionRegistry)
            throws s {
        // If parsing fails, parsedMessage takes what the exception's a() returns, and the finally
        // block merges it before the exception propagates. Fields read before the error therefore
        // stay in this builder.
        ResponseMessage parsedMessage = null;
        try {
            parsedMessage = (ResponseMessage) ResponseMessage.PARSER.d(input, extensionRegistry);
        } catch (s e) {
            parsedMessage = (ResponseMessage) e.a();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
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

    public final ResponseBuilder setType(ResultCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000001;
        type = value;
        aF();
        return this;
    }

    public final ResponseBuilder clearType() {
        bits = (bits & ~0x00000001);
        type = ResultCode.SUCCESS;
        aF();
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
            // Encodes the String once and stores the result, so later calls return it directly.
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            content = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public final ResponseBuilder setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000002;
        content = value;
        aF();
        return this;
    }

    public final ResponseBuilder clearContent() {
        bits = (bits & ~0x00000002);
        // Restores the default instance's content, which is "".
        content = getDefaultInstance().getContent();
        aF();
        return this;
    }

    public final ResponseBuilder setContentBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000002;
        content = value;
        aF();
        return this;
    }

    @Override
    public final boolean hasPayload() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public final PayloadMessage getPayload() {
        if (payloadBuilder == null) {
            return payload;
        } else {
            return (PayloadMessage) payloadBuilder.c();
        }
    }

    public final ResponseBuilder setPayload(PayloadMessage value) {
        // Without a nested builder, null is rejected here. With one, the value is handed to
        // payloadBuilder.a instead.
        if (payloadBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            aF();
        } else {
            payloadBuilder.a(value);
        }
        bits |= 0x00000004;
        return this;
    }

    public final ResponseBuilder setPayload(
            PayloadBuilder builderForValue) {
        // buildChecked on the given builder runs before anything here changes. If it throws, this
        // builder is left untouched.
        if (payloadBuilder == null) {
            payload = builderForValue.buildChecked();
            aF();
        } else {
            payloadBuilder.a(builderForValue.buildChecked());
        }
        bits |= 0x00000004;
        return this;
    }

    public final ResponseBuilder mergePayload(PayloadMessage value) {
        if (payloadBuilder == null) {
            // A present, non-default payload is combined with value field by field through a
            // temporary PayloadBuilder. If the payload is unset or is the shared default instance,
            // value simply replaces it. Example: a payload with code 1 merged with a value holding
            // only name "x" keeps code 1 and gains name "x".
            if (((bits & 0x00000004) == 0x00000004) &&
                    payload != PayloadMessage.getDefaultInstance()) {
                payload =
                        PayloadMessage.newBuilder(payload).mergeMessage(value).buildPartial();
            } else {
                payload = value;
            }
            aF();
        } else {
            payloadBuilder.b(value);
        }
        // The payload counts as present after any merge, even of an empty value.
        bits |= 0x00000004;
        return this;
    }

    public final ResponseBuilder clearPayload() {
        if (payloadBuilder == null) {
            payload = PayloadMessage.getDefaultInstance();
            aF();
        } else {
            payloadBuilder.g();
        }
        bits = (bits & ~0x00000004);
        return this;
    }

    public final PayloadBuilder getPayloadBuilder() {
        // Merely asking for the nested builder marks the payload present, so it is serialized even
        // if nothing is set on it.
        bits |= 0x00000004;
        aF();
        return (PayloadBuilder) getPayloadFieldBuilder().e();
    }

    @Override
    public final PayloadOrBuilder getPayloadOrBuilder() {
        if (payloadBuilder != null) {
            return (PayloadOrBuilder) payloadBuilder.f();
        } else {
            return payload;
        }
    }

    // Creates the nested field builder on first use; it then owns the payload.
    private L getPayloadFieldBuilder() {
        if (payloadBuilder == null) {
            // Order matters: payload is passed to L before being nulled. Swapping the two steps
            // would hand L a null.
            payloadBuilder = new L(
                    payload, aE(), aD());
            payload = null;
        }
        return payloadBuilder;
    }

}

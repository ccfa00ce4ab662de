// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): wraps protobuf-java's
// CodedInputStream; nested messages are read here because B is not protobuf-java's Parser. Every
// protocol error of the wrapped stream surfaces as s.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class h {
    private static final int RECURSION_LIMIT = 64;

    final CodedInputStream in;
    private int recursionDepth;

    private h(CodedInputStream in) {
        this.in = in;
    }

    static h newInstance(byte[] data) {
        return new h(CodedInputStream.newInstance(data));
    }

    static h newInstance(InputStream input) {
        return new h(CodedInputStream.newInstance(input));
    }

    /** readTag: 0 at the end of the input or of the current message. */
    public int a() throws IOException {
        try {
            return in.readTag();
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    /** readInt32 */
    public int g() throws IOException {
        try {
            return in.readInt32();
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    /** readEnum */
    public int n() throws IOException {
        try {
            return in.readEnum();
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    /** readBytes */
    public ByteString l() throws IOException {
        try {
            return in.readBytes();
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    /** readMessage: a length, then that many bytes parsed as one message. */
    public Object a(B parser, n extensionRegistry) throws IOException {
        try {
            int length = in.readRawVarint32();
            if (recursionDepth >= RECURSION_LIMIT) {
                throw new s("Protocol message had too many levels of nesting.");
            }
            int oldLimit = in.pushLimit(length);
            recursionDepth++;
            Object result = parser.d(this, extensionRegistry);
            checkLastTagWas(0);
            recursionDepth--;
            in.popLimit(oldLimit);
            return result;
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    void checkLastTagWas(int value) throws s {
        try {
            in.checkLastTagWas(value);
        } catch (InvalidProtocolBufferException e) {
            throw asS(e);
        }
    }

    static s asS(InvalidProtocolBufferException e) {
        return e instanceof s ? (s) e : new s(e.getMessage());
    }
}

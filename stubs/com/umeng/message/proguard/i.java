// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): wraps protobuf-java's
// CodedOutputStream; nested messages are written here because y is not protobuf-java's MessageLite.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.OutputStream;

public final class i {
    final CodedOutputStream out;

    private i(CodedOutputStream out) {
        this.out = out;
    }

    static i newInstance(OutputStream output) {
        return new i(CodedOutputStream.newInstance(output));
    }

    void flush() throws IOException {
        out.flush();
    }

    /** writeInt32 */
    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** writeEnum */
    public void d(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    /** writeBytes */
    public void a(int field, ByteString value) throws IOException {
        out.writeBytes(field, value);
    }

    /** writeMessage */
    public void c(int field, y value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeRawVarint32(value.d());
        value.a(this);
    }

    /** computeInt32Size */
    public static int g(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** computeEnumSize */
    public static int j(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    /** computeBytesSize */
    public static int c(int field, ByteString value) {
        return CodedOutputStream.computeBytesSize(field, value);
    }

    /** computeMessageSize */
    public static int g(int field, y value) {
        int size = value.d();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeRawVarint32Size(size) + size;
    }
}

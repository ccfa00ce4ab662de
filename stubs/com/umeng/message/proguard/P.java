// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): wraps protobuf-java's
// UnknownFieldSet (fields outside the schema, kept as read and written back).
package com.umeng.message.proguard;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class P {
    private static final P EMPTY = new P(UnknownFieldSet.getDefaultInstance());

    final UnknownFieldSet fields;

    P(UnknownFieldSet fields) {
        this.fields = fields;
    }

    /** getDefaultInstance */
    public static P c() {
        return EMPTY;
    }

    /** newBuilder */
    public static P$a b() {
        return new P$a(UnknownFieldSet.newBuilder());
    }

    P$a toBuilder() {
        return new P$a(UnknownFieldSet.newBuilder(fields));
    }

    /** writeTo */
    public void a(i output) throws IOException {
        fields.writeTo(output.out);
    }

    /** getSerializedSize */
    public int d() {
        return fields.getSerializedSize();
    }
}

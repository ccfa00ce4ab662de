// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): wraps protobuf-java's
// UnknownFieldSet.Builder.
package com.umeng.message.proguard;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class P$a {
    private final UnknownFieldSet.Builder builder;

    P$a(UnknownFieldSet.Builder builder) {
        this.builder = builder;
    }

    /** mergeVarintField */
    public P$a a(int number, int value) {
        builder.mergeVarintField(number, value);
        return this;
    }

    /** build */
    public P b() {
        return new P(builder.build());
    }

    /** false for an end-group tag; a wire type that does not exist raises s. */
    boolean mergeFieldFrom(int tag, h input) throws IOException {
        try {
            return builder.mergeFieldFrom(tag, input.in);
        } catch (InvalidProtocolBufferException e) {
            throw h.asS(e);
        }
    }

    P$a mergeFrom(P other) {
        builder.mergeFrom(other.fields);
        return this;
    }
}

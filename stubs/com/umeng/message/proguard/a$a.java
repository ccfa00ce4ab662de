// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): AbstractMessage.Builder of
// protobuf-java.
package com.umeng.message.proguard;

import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;

public abstract class a$a extends b$a implements x$a {
    public abstract a$a d();

    public abstract a$a e();

    public abstract a$a a(h input, n extensionRegistry) throws IOException;

    /** Reached only with a message of another type than the builder's own. */
    public a$a a(x other) {
        throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type.");
    }

    /** No field of these schemas is required, so no field is listed as missing. */
    protected static RuntimeException b(x message) {
        return new UninitializedMessageException(new ArrayList<String>());
    }
}

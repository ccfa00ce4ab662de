// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Message.Builder of protobuf-java.
package com.umeng.message.proguard;

import com.google.protobuf.Descriptors.Descriptor;

import java.io.IOException;

public interface x$a extends y$a {
    x R();

    Descriptor J();

    x$a j();

    x$a c(x other);

    x ak();

    x aj();

    x$a i();

    x$a d(h input, n extensionRegistry) throws IOException;
}

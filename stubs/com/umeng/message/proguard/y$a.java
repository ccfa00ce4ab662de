// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): MessageLite.Builder of protobuf-java.
package com.umeng.message.proguard;

import java.io.IOException;

public interface y$a {
    y Q();

    boolean a();

    y$a h();

    y am();

    y al();

    y$a g();

    y$a c(h input, n extensionRegistry) throws IOException;
}

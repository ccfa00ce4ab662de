// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): AbstractMessageLite.Builder of
// protobuf-java.
package com.umeng.message.proguard;

import java.io.IOException;

public abstract class b$a implements y$a {
    public abstract b$a f();

    public abstract b$a b(h input, n extensionRegistry) throws IOException;
}

// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): MessageLite of protobuf-java.
package com.umeng.message.proguard;

import java.io.IOException;

public interface y {
    y Q();

    boolean a();

    void a(i output) throws IOException;

    int d();

    B m();

    y$a O();

    y$a P();
}

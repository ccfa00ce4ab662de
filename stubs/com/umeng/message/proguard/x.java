// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Message of protobuf-java.
package com.umeng.message.proguard;

public interface x extends y {
    x R();

    P b_();

    x$a M();

    x$a N();
}

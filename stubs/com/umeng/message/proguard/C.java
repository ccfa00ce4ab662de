// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): ProtocolMessageEnum of protobuf-java.
package com.umeng.message.proguard;

public interface C {
    /** getNumber */
    int a();

    /** getValueDescriptor */
    k$e c();

    /** getDescriptorForType */
    k$d d();
}

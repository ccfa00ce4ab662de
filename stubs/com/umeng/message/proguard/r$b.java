// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Internal.EnumLiteMap of protobuf-java.
package com.umeng.message.proguard;

public interface r$b {
    /** findValueByNumber: null for a number the enum does not have. */
    Object a(int number);
}

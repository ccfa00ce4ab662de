// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): GeneratedMessage.BuilderParent of
// protobuf-java.
package com.umeng.message.proguard;

public interface p$b {
    /** markDirty: a nested builder changed. */
    void a();
}

// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): GeneratedMessage.FieldAccessorTable
// of protobuf-java, without reflective accessors (nothing reads fields through it).
package com.umeng.message.proguard;

import com.google.protobuf.Descriptors.Descriptor;

public final class p$g {
    private final Descriptor descriptor;
    private final String[] camelCaseNames;

    public p$g(Descriptor descriptor, String[] camelCaseNames) {
        this.descriptor = descriptor;
        this.camelCaseNames = camelCaseNames;
    }

    /** ensureFieldAccessorsInitialized */
    public p$g a(Class<?> messageClass, Class<?> builderClass) {
        return this;
    }

    Descriptor descriptor() {
        return descriptor;
    }
}

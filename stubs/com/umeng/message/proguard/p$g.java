// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): GeneratedMessage.FieldAccessorTable
// of protobuf-java, without reflective accessors (nothing reads fields through it).
package com.umeng.message.proguard;

public final class p$g {
    private final k$a descriptor;
    private final String[] camelCaseNames;

    public p$g(k$a descriptor, String[] camelCaseNames) {
        this.descriptor = descriptor;
        this.camelCaseNames = camelCaseNames;
    }

    /** ensureFieldAccessorsInitialized */
    public p$g a(Class<?> messageClass, Class<?> builderClass) {
        return this;
    }

    k$a descriptor() {
        return descriptor;
    }
}

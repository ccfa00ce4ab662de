// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): ExtensionRegistryLite of
// protobuf-java. These schemas have no extensions, so a registry is only passed through.
package com.umeng.message.proguard;

public final class n {
    static final n EMPTY = new n();

    n() {
    }
}

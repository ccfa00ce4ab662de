// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Descriptors.EnumValueDescriptor of
// protobuf-java.
package com.umeng.message.proguard;

public final class k$e {
    private final k$d type;
    private final int index;
    private final String name;

    k$e(k$d type, int index, String name) {
        this.type = type;
        this.index = index;
        this.name = name;
    }

    /** getIndex */
    public int b() {
        return index;
    }

    /** getType */
    public k$d g() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}

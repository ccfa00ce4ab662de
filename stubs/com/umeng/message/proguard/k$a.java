// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Descriptors.Descriptor of
// protobuf-java, reduced to the message's name and its enum types.
package com.umeng.message.proguard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class k$a {
    private final String name;
    private final List<k$d> enumTypes;

    k$a(String name, k$d... enumTypes) {
        this.name = name;
        this.enumTypes = Collections.unmodifiableList(Arrays.asList(enumTypes));
    }

    /** getEnumTypes */
    public List<k$d> k() {
        return enumTypes;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Descriptors.EnumDescriptor of
// protobuf-java: the enum's name and its values in index order.
package com.umeng.message.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class k$d {
    private final String name;
    private final List<k$e> values;

    k$d(String name, String... valueNames) {
        this.name = name;
        List<k$e> list = new ArrayList<k$e>();
        for (int index = 0; index < valueNames.length; index++) {
            list.add(new k$e(this, index, valueNames[index]));
        }
        values = Collections.unmodifiableList(list);
    }

    /** getValues */
    public List<k$e> h() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}

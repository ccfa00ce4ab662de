// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): what PayloadMessage and
// PayloadBuilder both answer.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

public interface PayloadOrBuilder {
    boolean hasCode();

    int getCode();

    boolean hasCount();

    int getCount();

    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasSize();

    int getSize();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();
}

// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): the schema's outer class, holding
// the descriptors and field tables of Response and Payload:
//   message Response { enum ResultCode { SUCCESS = 0; INVALID_REQUEST = 1; SERVER_EXCEPTION = 2; }
//                      optional ResultCode type = 1; optional string content = 2; optional Payload payload = 3; }
//   message Payload  { optional int32 code = 1; optional int32 count = 2; optional string name = 3;
//                      optional int32 size = 4; optional string description = 5; }
package com.umeng.message.proguard;

public final class ResponseProtos {
    static final k$a descriptor =
            new k$a("Response", new k$d("ResultCode", "SUCCESS", "INVALID_REQUEST", "SERVER_EXCEPTION"));
    static final k$a payloadDescriptor = new k$a("Payload");
    static final p$g responseFieldAccessorTable =
            new p$g(descriptor, new String[]{"Type", "Content", "Payload"});
    static final p$g payloadFieldAccessorTable =
            new p$g(payloadDescriptor, new String[]{"Code", "Count", "Name", "Size", "Description"});

    private ResponseProtos() {
    }
}

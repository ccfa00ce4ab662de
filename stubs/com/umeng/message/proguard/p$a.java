// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): GeneratedMessage.Builder of
// protobuf-java.
package com.umeng.message.proguard;

import com.google.protobuf.Descriptors.Descriptor;

public abstract class p$a extends a$a {
    private p$b builderParent;
    private p$b meAsParent;
    private boolean isClean;
    private P unknownFields = P.c();

    protected p$a() {
        this(null);
    }

    protected p$a(p$b parent) {
        builderParent = parent;
    }

    /** clear: drops the unknown fields; subclasses reset their own fields. */
    public p$a ah() {
        unknownFields = P.c();
        aF();
        return this;
    }

    public abstract p$a ai();

    protected abstract p$g l();

    public boolean a() {
        return true;
    }

    public Descriptor J() {
        return l().descriptor();
    }

    public final P b_() {
        return unknownFields;
    }

    public final p$a d(P other) {
        unknownFields = unknownFields.toBuilder().mergeFrom(other).b();
        aF();
        return this;
    }

    /** onBuilt */
    protected void aB() {
        if (builderParent != null) {
            markClean();
        }
    }

    /** isClean */
    protected boolean aD() {
        return isClean;
    }

    /** getParentForChildren: one object, which reports a nested change as a change of this builder. */
    protected p$b aE() {
        if (meAsParent == null) {
            meAsParent = new p$b() {
                @Override
                public void a() {
                    aF();
                }
            };
        }
        return meAsParent;
    }

    /** onChanged */
    protected final void aF() {
        if (isClean && builderParent != null) {
            builderParent.a();
            isClean = false;
        }
    }

    final void markClean() {
        isClean = true;
    }

    /** The owning field builder let go of this builder: it reports to nobody any more. */
    final void dispose() {
        builderParent = null;
    }
}

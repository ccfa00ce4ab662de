// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): SingleFieldBuilder of protobuf-java.
// Holds one message field of a builder, either as a built message or as a nested builder.
package com.umeng.message.proguard;

public class L implements p$b {
    private p$b parent;
    private p$a builder;
    private p message;
    private boolean isClean;

    public L(p message, p$b parent, boolean isClean) {
        if (message == null) {
            throw new NullPointerException();
        }
        this.message = message;
        this.parent = parent;
        this.isClean = isClean;
    }

    /** getMessage */
    public p c() {
        if (message == null) {
            message = (p) builder.aj();
        }
        return message;
    }

    /** build */
    public p d() {
        isClean = true;
        return c();
    }

    /** getBuilder: made on first use from the message held so far. */
    public p$a e() {
        if (builder == null) {
            builder = (p$a) message.a(this);
            builder.c(message);
            builder.markClean();
        }
        return builder;
    }

    /** getMessageOrBuilder */
    public Object f() {
        return builder != null ? builder : message;
    }

    /** setMessage */
    public L a(p value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message = value;
        dropBuilder();
        onChanged();
        return this;
    }

    /** mergeFrom */
    public L b(p value) {
        if (builder == null && message == message.R()) {
            message = value;
        } else {
            e().c(value);
        }
        onChanged();
        return this;
    }

    /** clear */
    public L g() {
        message = (p) (message != null ? message.R() : builder.R());
        dropBuilder();
        onChanged();
        return this;
    }

    /** markDirty */
    @Override
    public void a() {
        onChanged();
    }

    private void dropBuilder() {
        if (builder != null) {
            builder.dispose();
            builder = null;
        }
    }

    private void onChanged() {
        if (builder != null) {
            message = null;
        }
        if (isClean && parent != null) {
            parent.a();
            isClean = false;
        }
    }
}

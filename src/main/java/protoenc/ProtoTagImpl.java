package protoenc;

import java.lang.annotation.Annotation;

/**
 * A ProtoTag made in code, for a FieldSpec's properties.
 */
public final class ProtoTagImpl implements ProtoTag {
    private final int tag;

    public ProtoTagImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}

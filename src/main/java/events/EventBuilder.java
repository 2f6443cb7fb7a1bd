/*
 * Plain public fields with no checks. The two times start at 0 and every other field at null.
 */
package events;

import app.metrics.EncodedPayload;

import java.util.Map;

/**
 * The editable fields of an EventInternal.
 */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;
}

package androidx.credentials.provider;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Outlined API-31 helpers for building a ContentInfo.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * A new builder for the clip from the source.
     */
    public static ContentInfo.Builder h(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void o(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void p(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void q(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}

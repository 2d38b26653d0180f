package galnofen.android.virtualitem.util;

import android.net.Uri;

import java.io.Serializable;

/**
 * An image reference as given in the catalogue (envars "img"), readable as a Uri.
 */
public class ImageValue implements Serializable {
    private final String rawValue;

    public ImageValue(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The image's Uri, or null when the catalogue gives none. */
    public Uri toUri() {
        // Both null and empty text give null; other text is not validated, since Uri.parse accepts
        // malformed input.
        return rawValue == null || rawValue.length() == 0 ? null : Uri.parse(rawValue);
    }
}

package galnofen.android.virtualgood;

import java.io.Serializable;

/**
 * A flag of a virtual good: its name and text.
 */
public class VirtualGoodAnnotation implements Serializable {
    private final String name;
    private final String text;

    /**
     * Package-private: annotations are made in this package, apps only read them.
     */
    VirtualGoodAnnotation(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}

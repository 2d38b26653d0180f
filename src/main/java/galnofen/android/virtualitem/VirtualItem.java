/*
 * Represents a catalogue item whose fields are fixed at construction, with custom serialization
 * for the cargo. org.json's JSONObject is not Serializable, so cargo is transient: writeObject
 * appends its JSON text after the default fields, and readObject parses that text back into a new
 * JSONObject.
 */
package galnofen.android.virtualitem;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import galnofen.android.virtualitem.util.ImageValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the catalogue (envars "virtualstore" products); the SDK builds them, apps only read them.
 */
public abstract class VirtualItem implements Serializable {
    private final String virtualItemId;
    private final VirtualItemType type;
    private final String name;
    private final String description;
    private final ImageValue image;
    /**
     * Transient and non-final because readObject has to assign it after the default fields are
     * read.
     */
    private transient JSONObject cargo;

    protected VirtualItem(String virtualItemId, VirtualItemType type, String name, String description, ImageValue image, JSONObject cargo) {
        this.virtualItemId = virtualItemId;
        this.type = type;
        this.name = name;
        this.description = description;
        this.image = image;
        this.cargo = cargo;
    }

    public String getVirtualItemId() {
        return virtualItemId;
    }

    public VirtualItemType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ImageValue getImage() {
        return image;
    }

    public JSONObject getCargo() {
        return cargo;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes null when there is no cargo, so a missing cargo survives the round trip; for
        // example, {"a":1} is written as the string {"a":1}. This write order must match the read
        // order in readObject.
        out.writeObject(cargo == null ? null : cargo.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            // A null string restores a null cargo; otherwise the text is parsed into a fresh
            // object.
            cargo = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text is reported as an InvalidObjectException, an IOException that
            // readObject's signature permits.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}

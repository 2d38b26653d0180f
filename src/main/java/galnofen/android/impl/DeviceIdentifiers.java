/*
 * Supplies device identifiers wrapped as DeviceIdentifier values. The install id is resolved once
 * per instance and cached. It is looked for first in the store, then through migration from the
 * old "DeviceId" namespace, then in a legacy INSTALLATION JSON file, and failing all of these a
 * random id is generated; values from the later steps are saved to the store. The other
 * identifiers are read fresh on each call, mostly from modvars entries, and the serial number
 * comes from the context.
 */
package galnofen.android.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import galnofen.android.DeviceIdentifier;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.vars.ModvarsManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DeviceIdentifiers {
  private final static Logger LOGGER = new Logger (Envars.class);

  private static final String OLD_STORE_NAMESPACE = "DeviceId";
  private static final String INSTALLID_PREFKEY = "installId";

  private static final String ID_NAME_PHONE_ID = "phoneId";
  private static final String ID_NAME_ODIN1 = "odin1";
  private static final String ID_NAME_OPENUDID = "openUDID";
  private static final String ID_NAME_MAC_ADDRESS = "macAddress";
  private static final String ID_NAME_ANDROID_ID = "androidId";
  private static final String ID_NAME_ADVERTISING_ID = "advId";
  private static final String ID_NAME_INSTALL_ID = "installId";

  /**
   * Stays null until getInstallId resolves a value, so a lookup that fails completely is retried
   * on the next call.
   */
  private String installId;
  private Store store;
  private GalnofenContext context;
  private ModvarsManager modvarsManager;

  public DeviceIdentifiers(final Store store, final GalnofenContext context,
      final ModvarsManager modvarsManager) {
    this.store = store;
    this.context = context;
    this.modvarsManager = modvarsManager;
  }

  public DeviceIdentifier getInstallId() {
    if (installId == null) {
      String newInstallId = null;
      try {
        newInstallId = store.get (INSTALLID_PREFKEY, this);
        if (newInstallId == null) {
          // Second source: the key in the old DeviceId namespace, fetched through migrateAndGet.
          newInstallId = store.migrateAndGet (INSTALLID_PREFKEY, OLD_STORE_NAMESPACE, this);
          if (newInstallId == null) {

            try {
              newInstallId = readInstallIdFromFile();
              // An exception from reading the file or saving is logged here, so the random-id
              // fallback below still runs.
              store.save (INSTALLID_PREFKEY, newInstallId, this);
            }
            catch (final Exception e) {
              LOGGER.e (e);
            }
          }
          if (newInstallId == null) {
            // Last resort: a random UUID with its four dashes removed, giving 32 lowercase hex
            // characters out of the 36-character form.
            newInstallId = UUID.randomUUID ().toString ().replace ("-", "").toLowerCase ();
            store.save (INSTALLID_PREFKEY, newInstallId, this);
          }
        }
      }
      catch (final Exception e) {
        // A store failure is only logged, and installId keeps whatever was found (possibly null).
        LOGGER.d (e);
      }
      installId = newInstallId;
    }
    return new DeviceIdentifier (DeviceIdentifier.Type.InstallId, installId);
  }

  /**
   * Reads the whole INSTALLATION file in the app's files directory and returns its "installId"
   * string. Returns null when the file is missing, cannot be opened, is empty, or lacks that key.
   */
  private String readInstallIdFromFile() {
    String installId = null;
    final File installationFile = new File (this.context.getContext ().getFilesDir (), "INSTALLATION");
    try {
      LOGGER.d ("searching for old installation file %s", installationFile.getCanonicalPath ());
    }
    catch (final IOException e1) {
      LOGGER.d (e1);
    }
    if (installationFile.exists ()) {
      byte[] bytes = null;
      RandomAccessFile raf = null;
      try {
        raf = new RandomAccessFile (installationFile, "r");
        // The file length is cast to int, and the whole file is read into one buffer.
        bytes = new byte[ (int) raf.length ()];
        raf.readFully (bytes);
      }
      catch (final FileNotFoundException e) {
        LOGGER.d (e);
      }
      catch (final IOException e) {
        LOGGER.d (e);
      }
      finally {
        if (raf != null) {
          try {
            raf.close ();
          }
          catch (final IOException e) {
            LOGGER.d (e);
          }
        }
      }
      // bytes is null only when opening the file or reading its length failed, and in that case
      // parsing is skipped.
      if (bytes != null) {
        final String data = new String (bytes);
        final JSONTokener jsonTokener = new JSONTokener (data);
        try {
          // An empty file skips parsing and yields null.
          if (jsonTokener.more ()) {
            // The top-level value is cast to a JSONObject. A missing key throws JSONException,
            // which is logged and leaves installId null.
            final JSONObject json = (JSONObject) jsonTokener.nextValue ();
            installId = json.getString ("installId");
          }
        }
        catch (final JSONException e) {
          LOGGER.e ("Error parsing INSTALLATION file", e);
        }
      }
    }
    return installId;
  }

  public DeviceIdentifier getTelephonyDeviceId() {
    // Each modvars-backed getter reads the entry named after the id and the field of the same
    // name; optString avoids an exception when that field is absent.
    return new DeviceIdentifier (DeviceIdentifier.Type.TelephonyDeviceId, modvarsManager.get (
        ID_NAME_PHONE_ID).getValues ().optString (ID_NAME_PHONE_ID));
  }

  public DeviceIdentifier getOdin1() {
    return new DeviceIdentifier (DeviceIdentifier.Type.Odin1, modvarsManager.get (ID_NAME_ODIN1)
        .getValues ().optString (ID_NAME_ODIN1));
  }

  public DeviceIdentifier getOpenUdid() {
    return new DeviceIdentifier (DeviceIdentifier.Type.OpenUdid, modvarsManager.get (
        ID_NAME_OPENUDID).getValues ().optString (ID_NAME_OPENUDID));
  }

  public DeviceIdentifier getSerialNo() {
    // Unlike the other identifiers, the serial number comes from the context and not from modvars.
    return new DeviceIdentifier (DeviceIdentifier.Type.SerialNo, context.getSerialNo ());
  }

  public DeviceIdentifier getAndroidId() {
    return new DeviceIdentifier (DeviceIdentifier.Type.AndroidId, modvarsManager.get (
        ID_NAME_ANDROID_ID).getValues ().optString (ID_NAME_ANDROID_ID));
  }

  public DeviceIdentifier getMacAddress() {
    return new DeviceIdentifier (DeviceIdentifier.Type.MacAddress, modvarsManager.get (
        ID_NAME_MAC_ADDRESS).getValues ().optString (ID_NAME_MAC_ADDRESS));
  }

  public DeviceIdentifier getAdvertisingId() {
    // The advertising id is read from the advId field of the "advertisingId" modvars entry,
    // through JsonHelper.traverse.
    return new DeviceIdentifier (DeviceIdentifier.Type.AdvertisingId, JsonHelper.traverse (
        modvarsManager.get ("advertisingId").getValues (), ID_NAME_ADVERTISING_ID).asString ());
  }
}

/*
 * Gives foreign code the two TinyIds factory calls, create and find. Each returns the new command
 * serialized to a string through SerializationHelper.
 */
package galnofen.bridge.tinyid;

public class TinyIdsBridge {

    public static java.lang.String create___CreateTinyIdCommand() {
        java.lang.String _return = null;

        try {
            galnofen.android.tinyid.CreateTinyIdCommand result = galnofen.android.tinyid.TinyIds.create();
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    /**
     * The tiny id goes to TinyIds.find unchanged. If find or the serialization throws, the error
     * is logged and null is returned.
     */
    public static java.lang.String find___FindTinyIdCommand_String(java.lang.String tinyId) {
        java.lang.String _return = null;

        java.lang.String _tinyId = tinyId;

        try {
            galnofen.android.tinyid.FindTinyIdCommand result = galnofen.android.tinyid.TinyIds.find(_tinyId);
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }


}

/*
 * Creates Identity objects for native callers and reads them back. The three constructor bridges
 * build an Identity from a JSON object, from two strings, or from a string plus a Provider sent as
 * an int. Each retains the new object in ObjectManager and returns its long handle wrapped by
 * serializeAsBridgeResult. The instance bridges take that handle to read the provider, the id or
 * the JSON form. parse is static and needs no handle; it returns its list as a bridge result.
 * Constructors and parse report failure through serializeThrownException, while the getters return
 * null.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.membership.Identity;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Bridge to Identity native class.
 */
public class  IdentityBridge {

    /**
    * Bridge implementation to Identity#Identity(JSONObject identity).
    * 
    */
    public static String Identity____JSONObject(String jsonObject) {
        try {
            //Deserialize all arguments
            JSONObject _jsonObject = SerializationHelper.deserialize(jsonObject, new TypeToken<JSONObject>() { } );

            Identity result = new Identity(_jsonObject);
            // This handle is the objectID that later calls to getProvider, getIdentityId and
            // toJson pass in.
            long _result = ObjectManager.retainObject(result);
            return SerializationHelper.serializeAsBridgeResult(_result);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            // Constructor bridges return text on both paths: a wrapped handle on success or a
            // serialized exception on failure. The caller tells the two apart from that text.
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
    /**
    * Bridge implementation to Identity#Identity(String identityId, String provider).
    * 
    */
    public static String Identity____String_String(String identityId, String provider) {
        try {
            //Deserialize all arguments
            String _identityId = identityId;
            String _provider = provider;

            Identity result = new Identity(_identityId, _provider);
            long _result = ObjectManager.retainObject(result);
            return SerializationHelper.serializeAsBridgeResult(_result);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
    /**
    * Bridge implementation to Identity#Identity(String identityId, Provider provider).
    * 
    */
    public static String Identity____String_Identity_Provider(String identityId, int provider) {
        try {
            //Deserialize all arguments
            String _identityId = identityId;
            // The int is mapped to Identity.Provider, which selects the enum-taking constructor
            // instead of the String one above.
            Identity.Provider _provider = SerializationHelper.deserialize(provider, new TypeToken<Identity.Provider>() { } );

            Identity result = new Identity(_identityId, _provider);
            long _result = ObjectManager.retainObject(result);
            return SerializationHelper.serializeAsBridgeResult(_result);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
    /**
    * Bridge implementation to Identity#getProvider().
    * 
    */
    public static String getProvider___String(long objectID) {
        try {
            //Deserialize source object
            Identity calleeObj = (Identity) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String result = calleeObj.getProvider();
            // The provider string is returned raw, not serialized. Null is also the failure value,
            // so a null provider and a failed lookup look the same to the caller.
            return result;

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to Identity#getIdentityId().
    * 
    */
    public static String getIdentityId___String(long objectID) {
        try {
            //Deserialize source object
            Identity calleeObj = (Identity) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String result = calleeObj.getIdentityId();
            return result;

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to Identity#toJson().
    * 
    */
    public static String toJson___JSONObject(long objectID) {
        try {
            //Deserialize source object
            Identity calleeObj = (Identity) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            JSONObject result = calleeObj.toJson();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to Identity#parse(final JSONObject json).
    * 
    */
    public static String parse___ArrayList_JSONObject(String json) {
        try {
            //Deserialize all arguments
            final JSONObject _json = SerializationHelper.deserialize(json, new TypeToken<JSONObject>() { } );

            // The list is serialized whole. Its Identity elements are not retained in
            // ObjectManager, so they get no handles.
            ArrayList<Identity> result = Identity.parse(_json);
            return SerializationHelper.serializeAsBridgeResult(result);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
}

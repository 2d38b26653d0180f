/*
 * Creates CommunityTarget objects from serialized arguments and gives bridge callers access to
 * their getters and setApp. Both constructor wrappers deserialize their arguments, build the
 * target, retain it in ObjectManager and return the raw id as a long, with 0 meaning failure. The
 * other methods take that id, cast the retained object back to CommunityTarget and return a
 * serialized or plain result. They log and return null or 0 when an Exception is thrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.membership.Community;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.CommunityTarget;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class CommunityTargetBridge {
	
    
    /**
    *
    * @return Returns retained Object Id, or 0 on failure.
    */
    public static long CommunityTarget____Community(String community) {
        Community communityValue;
        CommunityTarget result;
        Long objectId;
        try {
            // Unlike the acknowledgment constructor wrappers, failure here is signalled only by
            // the 0 return. The exception is written to the log and not sent back to the caller.
            communityValue = SerializationHelper.deserialize(community, new TypeToken<Community>(){});
            
            result = new CommunityTarget(communityValue);
            
            objectId = ObjectManager.retainObject(result);
            
            // objectId is a boxed Long that is unboxed on return. A null there would throw inside
            // the try and produce 0.
            return objectId;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return 0L;
        }
    }
    
    
    /**
    *
    * @return Returns retained Object Id, or 0 on failure.
    */
    public static long CommunityTarget____Community_String_App(String community, String installId, String app) {
        Community communityValue;
        String installIdValue;
        App appValue;
        CommunityTarget result;
        Long objectId;
        try {
            communityValue = SerializationHelper.deserialize(community, new TypeToken<Community>(){});
            // installId is passed through unchanged, and only community and app are deserialized.
            // A failure in either of those stops construction before anything is retained.
            installIdValue = installId;
            appValue = SerializationHelper.deserialize(app, new TypeToken<App>(){});
            
            result = new CommunityTarget(communityValue, installIdValue, appValue);
            
            objectId = ObjectManager.retainObject(result);
            
            return objectId;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return 0L;
        }
    }
    
    

    

    
    /**
     * Returns the target's community serialized as a string, or null when the lookup, cast, call
     * or serialization throws an Exception.
     */
    public static String getCommunity___Community(long objectID) {
        CommunityTarget calleeObj;
        Community result;
        try {
            calleeObj = (CommunityTarget)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getCommunity();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    public static int getType___AddressType(long objectID) {
        CommunityTarget calleeObj;
        AddressType result;
        try {
            calleeObj = (CommunityTarget)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            // SerializationHelper converts the AddressType into an int for the caller. Because
            // failure also returns 0, a caller cannot tell a failed call from a type that
            // serializes to 0.
            result = calleeObj.getType();
        
            
            return SerializationHelper.serialize(result, int.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }
    

    
    public static String setApp___CommunityTarget_App(long objectID, String app) {
        App appValue;
        CommunityTarget calleeObj;
        CommunityTarget result;
        try {
            // The app is deserialized before the target is looked up, so a malformed app string
            // fails without calling setApp. The string returned is the serialized CommunityTarget
            // that setApp gives back, not a new id.
            appValue = SerializationHelper.deserialize(app, new TypeToken<App>(){});
            calleeObj = (CommunityTarget)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.setApp(appValue);
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Returns the install id as a plain, unserialized string; any caught exception makes the
     * result null.
     */
    public static String getInstallId___String(long objectID) {
        CommunityTarget calleeObj;
        String result;
        try {
            calleeObj = (CommunityTarget)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getInstallId();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Returns the app serialized as a string, or null after logging any caught exception.
     */
    public static String getApp___App(long objectID) {
        CommunityTarget calleeObj;
        App result;
        try {
            calleeObj = (CommunityTarget)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getApp();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}

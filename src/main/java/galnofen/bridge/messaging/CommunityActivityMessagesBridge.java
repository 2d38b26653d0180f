/*
 * Calls the static CommunityActivityMessages.find and returns the resulting command serialized as
 * a string; no object id is needed because no instance is involved.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CommunityActivityMessages;
import galnofen.android.messaging.FindCommunityActivityMessagesCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class CommunityActivityMessagesBridge {
	
    

    

    
    /**
     * On any Exception the error is logged and null is returned in place of a serialized command.
     */
    public static String find___FindCommunityActivityMessagesCommand() {
        FindCommunityActivityMessagesCommand result;
        try {
            result = CommunityActivityMessages.find();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}

/*
 * Lets the other side create a GroupDescriptor from a Field passed as an int, and read that Field
 * back as an int. The constructor keeps the new object in ObjectManager and returns its ID, which
 * getField later takes to find the object again.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.GroupDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class GroupDescriptorBridge 
{
    //
    //  Constructors
    //
    public static long GroupDescriptor____GroupDescriptor_Field(int field)
    {
        // Stays 0 if deserializing, constructing or retaining throws.
        long result = 0;

        try
        {
            // SerializationHelper maps the int back to a GroupDescriptor.Field. getField uses the
            // same helper in the other direction, so both directions rely on one mapping.
            final GroupDescriptor.Field _field = SerializationHelper.deserialize(field, new TypeToken<GroupDescriptor.Field>(){});

            GroupDescriptor _result = new GroupDescriptor(_field);
            long _resultID = ObjectManager.retainObject(_result);
            result = _resultID;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    //
    //  Methods
    //
    public static int getField___GroupDescriptor_Field(long objectID)
    {
        int result = 0;

        try
        {
            final GroupDescriptor calleeObj = (GroupDescriptor) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            GroupDescriptor.Field _result = calleeObj.getField();
            result = SerializationHelper.serialize(_result,int.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}

/*
 * Maps objects to long IDs derived from System.identityHashCode and keeps a retain count per ID,
 * so objects can be handed out by number and stay referenced until released. Each map entry is an
 * immutable ObjectRef holding the object and its count. Retain and release swap entries with
 * compare-and-set style ConcurrentMap calls, and retry when another thread changed the entry
 * first.
 */
package galnofen.bridgehelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ObjectManager
{
	private ObjectManager()
	{
	}

	public static long retainObject(Object object)
	{
		if(object == null)
		{
			LogUtil.e("Object cannot be null");
			return 0;
		}

		// The ID depends on identity rather than equals, so retaining the same instance twice
		// reuses its entry.
		long objectID = getObjectID(object);

		while (true)
		{
			ObjectRef objectRef = m_ObjectCounts.get(objectID);

			if (objectRef == null)
			{
				if (m_ObjectCounts.putIfAbsent(objectID, new ObjectRef(object)) == null)
					break;
			}
			else
			{
				ObjectRef newObjectRef = objectRef.incremented();
				// replace succeeds only if the entry still equals the one read, with the same
				// object and count; otherwise the loop rereads. For example, two retains leave the
				// count at 2.
				if (m_ObjectCounts.replace(objectID, objectRef, newObjectRef))
					break;
			}
		}

		return objectID;
	}

	public static boolean releaseObject(long objectID)
	{
		while (true)
		{
			ObjectRef objectRef = m_ObjectCounts.get(objectID);
			if(objectRef == null)
			{
				// An unknown ID returns false. Any release of a present entry returns true,
				// whether it only decremented the count or removed the entry.
				return false;
			}
			else if(objectRef.count() == 1)
			{
				// Releasing at count 1 removes the entry, after which getObject returns null for
				// this ID.
				if (m_ObjectCounts.remove(objectID, objectRef))
					break;
			}
			else
			{
				ObjectRef newObjectRef = objectRef.decremented();
				if (m_ObjectCounts.replace(objectID, objectRef, newObjectRef))
					break;
			}
		}

		return true;
	}

	public static boolean releaseObject(Object object)
	{
		return releaseObject(getObjectID(object));
	}

	@SuppressWarnings("unchecked")
	public static <T> T getObject(long objectID)
	{
		ObjectRef objectRef = m_ObjectCounts.get(objectID);

		return (T) (objectRef != null ? objectRef.object() : null);
	}
	
	public static boolean containsObject(long objectID)
	{
		return m_ObjectCounts.containsKey(objectID);
	}
	
	public static boolean containsObject(Object object)
	{
		return containsObject(getObjectID(object));
	}

	public static int getRetainCount(long objectID)
	{
		ObjectRef objectRef = m_ObjectCounts.get(objectID);

		return (objectRef != null ? objectRef.count() : 0);
	}

	public static int getRetainCount(Object object)
	{
		return getRetainCount(getObjectID(object));
	}

	public static long getObjectID(Object object)
	{
		return System.identityHashCode(object);
	}

	static class ObjectRef
	{
		ObjectRef(Object object)
		{
			this(object, 1);
		}

		private ObjectRef(Object object, int count)
		{
			m_Object = object;
			m_Count = count;
		}

		Object object()
		{
			return m_Object;
		}

		int count()
		{
			return m_Count;
		}

		@Override
		public boolean equals(Object object)
		{
			ObjectRef objectRef = (ObjectRef)object;

			return (m_Count == objectRef.m_Count && m_Object == objectRef.m_Object);
		}

		@Override
		public int hashCode()
		{
			int result = m_Object.hashCode();
			result = 31 * result + m_Count;
			return result;
		}

		ObjectRef decremented()
		{
			return new ObjectRef(m_Object, m_Count - 1);
		}

		ObjectRef incremented()
		{
			return new ObjectRef(m_Object, m_Count + 1);
		}

		private final Object m_Object;
		private final int m_Count;
	}

	private final static ConcurrentMap<Long, ObjectRef> m_ObjectCounts = new ConcurrentHashMap<Long, ObjectRef>();
}

/*
 * Names the two callback kinds, each with a display string for toString and a fixed number from
 * toOrdinal: 0 for Global and 1 for Inline.
 */
package galnofen.bridgehelper;

public enum CallbackType
{
	Global      ("Global", 0),
	Inline      ("Inline", 1);

	CallbackType(String name, int ordinal)
	{
		mName = name;
		mOrdinal = ordinal;
	}

	@Override
	public String toString()
	{
		return mName;
	}

	public int toOrdinal()
	{
		return mOrdinal;
	}

	private final String mName;
	private final int mOrdinal;
}

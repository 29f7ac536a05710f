/*
 * Wraps a native message handle passed in as a long: the constructor stores it, Begin reports
 * whether it is non-zero, and GetProtocol and the Read methods each hand it to a native call. End
 * releases it through native code once and then zeroes it.
 */
package mmw.twone.meeting3dsdk.Notify;

public class Client2App 
{
	private long nativeHandle = 0;

	/**
	 * Protocol codes of the same short type that GetProtocol returns.
	 */
	public final static short eAppMeeting3DReady = 0x0000;
	public final static short eAppProcessExit = 0x0001;
	public final static short eAppStartLivePush = 0x0002;
	public final static short eAppStopLivePush = 0x0003;
	public final static short eAppSwitchCamera = 0x0004;

	public Client2App(long handle)
	{
		nativeHandle = handle;
	}

	public boolean Begin()
	{
		return nativeHandle != 0;
	}

	public void End()
	{
		// Zeroing after the destroy call makes a second End do nothing, and Begin returns false
		// from then on.
		if (nativeHandle != 0)
		{
			nativeDestroyNotify(nativeHandle);
			nativeHandle = 0;
		}
	}

	public short GetProtocol()
	{
		return nativeGetProtocol(nativeHandle);
	}

	/**
	 * Each Read call passes the same handle; this object keeps no read position of its own.
	 */
	public boolean ReadBoolean()
	{
		return nativeReadBoolean(nativeHandle);
	}

	public long ReadLong()
	{
		return nativeReadLong(nativeHandle);
	}

	public float ReadFloat()
	{
		return nativeReadFloat(nativeHandle);
	}

	public int ReadInt()
	{
		return nativeReadInt(nativeHandle);
	}

	public short ReadShort()
	{
		return nativeReadShort(nativeHandle);
	}

	public char ReadChar()
	{
		return nativeReadChar(nativeHandle);
	}

	public String ReadString()
	{
		return nativeReadString(nativeHandle);
	}

	private native boolean nativeReadBoolean(long messagePtr);
	private native long nativeReadLong(long messagePtr);
	private native float nativeReadFloat(long messagePtr);
	private native int nativeReadInt(long messagePtr);
	private native short nativeReadShort(long messagePtr);
	private native char nativeReadChar(long messagePtr);
	private native String nativeReadString(long messagePtr);
	private native short nativeGetProtocol(long messagePtr);
	private native void nativeDestroyNotify(long initPtr);
}

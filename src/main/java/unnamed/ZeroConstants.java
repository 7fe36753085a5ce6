package unnamed;

public abstract class ZeroConstants
{
	public static final int ZERO;

	static {
		ZERO = 0;
		// Reading the field forces its holder class to initialize
		RouteResultCallback callback = RouteCallbacks.DEFAULT;
	}
}

package unnamed;

/** Stores an info string with its objects and the flags decoded from the string's leading characters. */
public final class ProtoInfo {

	public final ProtoMessage messageInfo;

	public final int flags;

	public final String info;

	public final Object[] objects;

	public ProtoInfo(ProtoMessage messageInfo, String info, Object[] objects) {
		this.messageInfo = messageInfo;
		this.info = info;
		this.objects = objects;
		char first = info.charAt(0);
		// A first char below 0xD800 is the whole value; for example, 'A' gives flags 65.
		if (first < 0xd800) {
			flags = first;
			return;
		}
		// Characters at or above 0xD800 carry 13 bits each; the first smaller character ends the value.
		int result = first & 0x1fff;
		int shift = 13;
		for (int i = 1; ; i++) {
			char next = info.charAt(i);
			if (next < 0xd800) {
				// Example: chars 0xE001 then 0x0002 give 1 | 2<<13 = 16385. info must end with a
				// char below 0xD800, or charAt runs past the end.
				result |= next << shift;
				this.flags = result;
				return;
			}
			result |= (next & 0x1fff) << shift;
			shift += 13;
		}
	}
}

package unnamed;

/**
 * Byte sink contract; write takes len bytes starting at offset.
 */
public interface ByteWriter {
	public abstract void writeByte(byte b);

	public abstract void write(byte[] b, int offset, int len);

	public abstract int position();

	public abstract void release();

	public abstract int remaining();
}

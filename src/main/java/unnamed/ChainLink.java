package unnamed;

/**
 * Links form a chain through their parents. Subclasses write their part into the given BitRow and
 * bytes.
 */
abstract class ChainLink {
	static final ChainLink ROOT = new SimpleLink(null, 0, 0);

	private final ChainLink parent;

	ChainLink(ChainLink parent) {
		this.parent = parent;
	}

	final ChainLink getParent() {
		return this.parent;
	}

	abstract void writeTo(BitRow bitRow, byte[] bytes);
}

package unnamed;

/**
 * Equality and hash code use only the type code; two specs with different values or stops are
 * equal when their type codes match.
 */
public final class GradientSpec
{
	/** Gradient type code. */
	private final int typeCode;
	/** Gradient value. */
	private final int[] values;
	/** Gradient stops. */
	private final GradientStop[] stops;

	/**
	 * Constructs a <code>GradientSpec</code>; both stops share the same
	 * <code>aMiddle</code> value.
	 */
	public GradientSpec(final int aType, final int[] aValues, final int aFrom,
						final int aTo, final int aMiddle)
	{
		typeCode = aType;
		values = aValues;
		stops = new GradientStop[]{
				new GradientStop(aFrom, aMiddle), new GradientStop(aTo, aMiddle)};
	}

	/**
	 * Gets the gradient stops.
	 *
	 * @return the gradient stops
	 */
	public GradientStop[] getStops()
	{
		// Returns the stored array itself, so changes to it are visible to this spec.
		return stops;
	}

	/**
	 * Gets the gradient values.
	 *
	 * @return the gradient values
	 */
	public int[] getValues()
	{
		return values;
	}

	/**
	 * Gets the gradient type code.
	 *
	 * @return the gradient type code
	 */
	public int getTypeCode()
	{
		return typeCode;
	}

	@Override
	public boolean equals(final Object aObj)
	{
		if (!(aObj instanceof GradientSpec))
		{
			return false;
		}

		final GradientSpec gs = (GradientSpec) aObj;
		return typeCode == gs.typeCode;
	}

	@Override
	public int hashCode()
	{
		return typeCode;
	}
}

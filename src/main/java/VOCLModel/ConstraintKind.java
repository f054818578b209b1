package VOCLModel;

/**
 * The kind of a constraint: an invariant, a precondition or a postcondition.
 */
public enum ConstraintKind
{
	/**
	 * An invariant.
	 */
	INV(0),
	/**
	 * A precondition.
	 */
	PRE(1),
	/**
	 * A postcondition.
	 */
	POST(2);
	
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private final int	value;
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	private ConstraintKind(int value)
	{
		this.value = value;
	}
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the value of this kind: 0 inv, 1 pre, 2 post.
	 */
	public int getValue()
	{
		return this.value;
	}
}

package VOCLModel;

/**
 * The operator of a boolean expression.
 */
public enum BoolExpKind
{
	/**
	 * Both operands hold.
	 */
	AND(0),
	/**
	 * At least one operand holds.
	 */
	OR(1),
	/**
	 * Exactly one operand holds.
	 */
	XOR(2),
	/**
	 * The first operand implies the second.
	 */
	IMPLIES(3);
	
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private final int	value;
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	private BoolExpKind(int value)
	{
		this.value = value;
	}
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the value of this operator: 0 and, 1 or, 2 xor, 3 implies.
	 */
	public int getValue()
	{
		return this.value;
	}
}

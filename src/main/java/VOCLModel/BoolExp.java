package VOCLModel;

/**
 * A boolean expression joining two VOCL expressions with and, or, xor or implies.
 */
public class BoolExp extends VOCLExpression
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private BoolExpKind		kind		= BoolExpKind.AND;
	private VOCLExpression	firstOp		= null;
	private VOCLExpression	secondOp	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the operator of this expression.
	 */
	public BoolExpKind getKind()
	{
		return this.kind;
	}
	
	/**
	 * Sets the operator of this expression.
	 */
	public void setKind(BoolExpKind kind)
	{
		this.kind = kind;
	}
	
	/**
	 * Returns the first operand.
	 */
	public VOCLExpression getFirstOp()
	{
		return this.firstOp;
	}
	
	/**
	 * Sets the first operand.
	 */
	public void setFirstOp(VOCLExpression firstOp)
	{
		this.firstOp = firstOp;
	}
	
	/**
	 * Returns the second operand.
	 */
	public VOCLExpression getSecondOp()
	{
		return this.secondOp;
	}
	
	/**
	 * Sets the second operand.
	 */
	public void setSecondOp(VOCLExpression secondOp)
	{
		this.secondOp = secondOp;
	}
}

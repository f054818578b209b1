package VOCLModel;

/**
 * An if expression: a condition, a then and an else expression.
 */
public class IfExp extends VOCLExpression
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private VOCLExpression	ifCondition	= null;
	private VOCLExpression	thenExp		= null;
	private VOCLExpression	elseExp		= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the condition.
	 */
	public VOCLExpression getIfCondition()
	{
		return this.ifCondition;
	}
	
	/**
	 * Sets the condition.
	 */
	public void setIfCondition(VOCLExpression ifCondition)
	{
		this.ifCondition = ifCondition;
	}
	
	/**
	 * Returns the expression if the condition holds.
	 */
	public VOCLExpression getThenExp()
	{
		return this.thenExp;
	}
	
	/**
	 * Sets the expression if the condition holds.
	 */
	public void setThenExp(VOCLExpression thenExp)
	{
		this.thenExp = thenExp;
	}
	
	/**
	 * Returns the expression if the condition does not hold.
	 */
	public VOCLExpression getElseExp()
	{
		return this.elseExp;
	}
	
	/**
	 * Sets the expression if the condition does not hold.
	 */
	public void setElseExp(VOCLExpression elseExp)
	{
		this.elseExp = elseExp;
	}
}

package VOCLModel;

/**
 * A let expression: a variable defined by one expression and used in another.
 */
public class LetExp extends VOCLExpression
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private VariableDeclaration	variableDeclaration	= null;
	private VOCLExpression		def					= null;
	private VOCLExpression		inExp				= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the let variable.
	 */
	public VariableDeclaration getVariableDeclaration()
	{
		return this.variableDeclaration;
	}
	
	/**
	 * Sets the let variable.
	 */
	public void setVariableDeclaration(VariableDeclaration variableDeclaration)
	{
		this.variableDeclaration = variableDeclaration;
	}
	
	/**
	 * Returns the expression defining the variable.
	 */
	public VOCLExpression getDef()
	{
		return this.def;
	}
	
	/**
	 * Sets the expression defining the variable.
	 */
	public void setDef(VOCLExpression def)
	{
		this.def = def;
	}
	
	/**
	 * Returns the expression using the variable.
	 */
	public VOCLExpression getInExp()
	{
		return this.inExp;
	}
	
	/**
	 * Sets the expression using the variable.
	 */
	public void setInExp(VOCLExpression inExp)
	{
		this.inExp = inExp;
	}
}

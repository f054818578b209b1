/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * A let expression: a variable with its initial expression, used in another expression.
 */
public class MLetExpImpl extends MOclExpressionImpl implements MLetExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MVariableDeclaration	variable	= null;
	private MOclExpression			in			= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the let variable.
	 */
	public MVariableDeclaration getVariable()
	{
		return this.variable;
	}
	
	/**
	 * Sets the let variable.
	 */
	public void setVariable(MVariableDeclaration variable)
	{
		this.variable = variable;
	}
	
	/**
	 * Returns the expression using the variable.
	 */
	public MOclExpression getIn()
	{
		return this.in;
	}
	
	/**
	 * Sets the expression using the variable.
	 */
	public void setIn(MOclExpression in)
	{
		this.in = in;
	}
}

/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * A let expression: a variable with its initial expression, used in another expression.
 */
public interface MLetExp extends MOclExpression
{
	/**
	 * Returns the let variable.
	 */
	public MVariableDeclaration getVariable();
	
	/**
	 * Sets the let variable.
	 */
	public void setVariable(MVariableDeclaration variable);
	
	/**
	 * Returns the expression using the variable.
	 */
	public MOclExpression getIn();
	
	/**
	 * Sets the expression using the variable.
	 */
	public void setIn(MOclExpression in);
}

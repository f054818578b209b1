/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * An if expression.
 */
public interface MIfExp extends MOclExpression
{
	/**
	 * Returns the condition.
	 */
	public MOclExpression getCondition();
	
	/**
	 * Sets the condition.
	 */
	public void setCondition(MOclExpression condition);
	
	/**
	 * Returns the expression if the condition holds.
	 */
	public MOclExpression getTheExpression();
	
	/**
	 * Sets the expression if the condition holds.
	 */
	public void setTheExpression(MOclExpression theExpression);
	
	/**
	 * Returns the expression if the condition does not hold.
	 */
	public MOclExpression getElseExpression();
	
	/**
	 * Sets the expression if the condition does not hold.
	 */
	public void setElseExpression(MOclExpression elseExpression);
}

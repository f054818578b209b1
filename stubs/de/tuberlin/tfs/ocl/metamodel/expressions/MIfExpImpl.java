/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * An if expression.
 */
public class MIfExpImpl extends MOclExpressionImpl implements MIfExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MOclExpression	condition		= null;
	private MOclExpression	theExpression	= null;
	private MOclExpression	elseExpression	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the condition.
	 */
	public MOclExpression getCondition()
	{
		return this.condition;
	}
	
	/**
	 * Sets the condition.
	 */
	public void setCondition(MOclExpression condition)
	{
		this.condition = condition;
	}
	
	/**
	 * Returns the expression if the condition holds.
	 */
	public MOclExpression getTheExpression()
	{
		return this.theExpression;
	}
	
	/**
	 * Sets the expression if the condition holds.
	 */
	public void setTheExpression(MOclExpression theExpression)
	{
		this.theExpression = theExpression;
	}
	
	/**
	 * Returns the expression if the condition does not hold.
	 */
	public MOclExpression getElseExpression()
	{
		return this.elseExpression;
	}
	
	/**
	 * Sets the expression if the condition does not hold.
	 */
	public void setElseExpression(MOclExpression elseExpression)
	{
		this.elseExpression = elseExpression;
	}
}

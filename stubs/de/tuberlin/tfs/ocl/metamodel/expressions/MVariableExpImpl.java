/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * A reference to a variable.
 */
public class MVariableExpImpl extends MOclExpressionImpl implements MVariableExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MVariableDeclaration	referredVariable	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the variable referred to.
	 */
	public MVariableDeclaration getReferredVariable()
	{
		return this.referredVariable;
	}
	
	/**
	 * Sets the variable referred to.
	 */
	public void setReferredVariable(MVariableDeclaration referredVariable)
	{
		this.referredVariable = referredVariable;
	}
}

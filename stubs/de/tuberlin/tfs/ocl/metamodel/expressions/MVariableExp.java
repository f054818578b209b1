/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

/**
 * A reference to a variable.
 */
public interface MVariableExp extends MOclExpression
{
	/**
	 * Returns the variable referred to.
	 */
	public MVariableDeclaration getReferredVariable();
	
	/**
	 * Sets the variable referred to.
	 */
	public void setReferredVariable(MVariableDeclaration referredVariable);
}

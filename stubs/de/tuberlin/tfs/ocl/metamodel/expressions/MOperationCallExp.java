/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import java.util.List;

import ru.novosoft.uml.foundation.core.MOperation;

/**
 * A call of an operation, on a source expression or without one, with its arguments.
 */
public interface MOperationCallExp extends MOclExpression
{
	/**
	 * Returns the expression the operation is called on, null for a call without a source.
	 */
	public MOclExpression getSource();
	
	/**
	 * Sets the expression the operation is called on.
	 */
	public void setSource(MOclExpression source);
	
	/**
	 * Returns the operation called.
	 */
	public MOperation getReferredOperation();
	
	/**
	 * Sets the operation called.
	 */
	public void setReferredOperation(MOperation referredOperation);
	
	/**
	 * Returns the arguments of this call, a list of MOclExpression.
	 */
	public List getArguments();
	
	/**
	 * Appends an argument to this call.
	 */
	public void addArguments(MOclExpression argument);
}

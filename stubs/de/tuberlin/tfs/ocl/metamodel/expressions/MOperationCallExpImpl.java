/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import java.util.List;
import java.util.Vector;

import ru.novosoft.uml.foundation.core.MOperation;

/**
 * A call of an operation, on a source expression or without one, with its arguments.
 */
public class MOperationCallExpImpl extends MOclExpressionImpl implements MOperationCallExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MOclExpression	source				= null;
	private MOperation		referredOperation	= null;
	private Vector			arguments			= new Vector();
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the expression the operation is called on, null for a call without a source.
	 */
	public MOclExpression getSource()
	{
		return this.source;
	}
	
	/**
	 * Sets the expression the operation is called on.
	 */
	public void setSource(MOclExpression source)
	{
		this.source = source;
	}
	
	/**
	 * Returns the operation called.
	 */
	public MOperation getReferredOperation()
	{
		return this.referredOperation;
	}
	
	/**
	 * Sets the operation called.
	 */
	public void setReferredOperation(MOperation referredOperation)
	{
		this.referredOperation = referredOperation;
	}
	
	/**
	 * Returns the arguments of this call, a list of MOclExpression.
	 */
	public List getArguments()
	{
		return this.arguments;
	}
	
	/**
	 * Appends an argument to this call.
	 */
	public void addArguments(MOclExpression argument)
	{
		this.arguments.add(argument);
	}
}

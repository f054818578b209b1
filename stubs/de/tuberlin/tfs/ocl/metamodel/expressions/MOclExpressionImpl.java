/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MModelElementImpl;

/**
 * An OCL expression, typed by a classifier.
 */
public abstract class MOclExpressionImpl extends MModelElementImpl implements MOclExpression
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MClassifier			type			= null;
	private MOperationCallExp	parentOperation	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the type of this expression.
	 */
	public MClassifier getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the type of this expression.
	 */
	public void setType(MClassifier type)
	{
		this.type = type;
	}
	
	/**
	 * Sets the operation call this expression is an argument of.
	 */
	public void setParentOperation(MOperationCallExp parentOperation)
	{
		this.parentOperation = parentOperation;
	}
}

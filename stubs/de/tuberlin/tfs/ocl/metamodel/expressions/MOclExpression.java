/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MModelElement;

/**
 * An OCL expression, typed by a classifier.
 */
public interface MOclExpression extends MModelElement
{
	/**
	 * Returns the type of this expression.
	 */
	public MClassifier getType();
	
	/**
	 * Sets the type of this expression.
	 */
	public void setType(MClassifier type);
	
	/**
	 * Sets the operation call this expression is an argument of.
	 */
	public void setParentOperation(MOperationCallExp parentOperation);
}

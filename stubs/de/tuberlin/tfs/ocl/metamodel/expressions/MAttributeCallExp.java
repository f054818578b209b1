/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MAttribute;

/**
 * A call of an attribute, on a source expression or alone.
 */
public interface MAttributeCallExp extends MOclExpression
{
	/**
	 * Returns the expression the attribute is called on.
	 */
	public MOclExpression getSource();
	
	/**
	 * Sets the expression the attribute is called on.
	 */
	public void setSource(MOclExpression source);
	
	/**
	 * Returns the attribute called.
	 */
	public MAttribute getReferredAttribute();
	
	/**
	 * Sets the attribute called.
	 */
	public void setReferredAttribute(MAttribute referredAttribute);
}

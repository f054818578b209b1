/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MAttribute;

/**
 * A call of an attribute, on a source expression or alone.
 */
public class MAttributeCallExpImpl extends MOclExpressionImpl implements MAttributeCallExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MOclExpression	source				= null;
	private MAttribute		referredAttribute	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the expression the attribute is called on.
	 */
	public MOclExpression getSource()
	{
		return this.source;
	}
	
	/**
	 * Sets the expression the attribute is called on.
	 */
	public void setSource(MOclExpression source)
	{
		this.source = source;
	}
	
	/**
	 * Returns the attribute called.
	 */
	public MAttribute getReferredAttribute()
	{
		return this.referredAttribute;
	}
	
	/**
	 * Sets the attribute called.
	 */
	public void setReferredAttribute(MAttribute referredAttribute)
	{
		this.referredAttribute = referredAttribute;
	}
}

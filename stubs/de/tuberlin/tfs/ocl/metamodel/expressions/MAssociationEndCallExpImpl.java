/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MAssociationEnd;

/**
 * A navigation from a source expression to an association end.
 */
public class MAssociationEndCallExpImpl extends MOclExpressionImpl implements MAssociationEndCallExp
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MOclExpression	source					= null;
	private MAssociationEnd	navigationSource		= null;
	private MAssociationEnd	referredAssociationEnd	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the expression navigated from.
	 */
	public MOclExpression getSource()
	{
		return this.source;
	}
	
	/**
	 * Sets the expression navigated from.
	 */
	public void setSource(MOclExpression source)
	{
		this.source = source;
	}
	
	/**
	 * Sets the association end navigated from.
	 */
	public void setNavigationSource(MAssociationEnd navigationSource)
	{
		this.navigationSource = navigationSource;
	}
	
	/**
	 * Returns the association end navigated to.
	 */
	public MAssociationEnd getReferredAssociationEnd()
	{
		return this.referredAssociationEnd;
	}
	
	/**
	 * Sets the association end navigated to.
	 */
	public void setReferredAssociationEnd(MAssociationEnd referredAssociationEnd)
	{
		this.referredAssociationEnd = referredAssociationEnd;
	}
}

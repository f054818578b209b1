/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MAssociationEnd;

/**
 * A navigation from a source expression to an association end.
 */
public interface MAssociationEndCallExp extends MOclExpression
{
	/**
	 * Returns the expression navigated from.
	 */
	public MOclExpression getSource();
	
	/**
	 * Sets the expression navigated from.
	 */
	public void setSource(MOclExpression source);
	
	/**
	 * Sets the association end navigated from.
	 */
	public void setNavigationSource(MAssociationEnd navigationSource);
	
	/**
	 * Returns the association end navigated to.
	 */
	public MAssociationEnd getReferredAssociationEnd();
	
	/**
	 * Sets the association end navigated to.
	 */
	public void setReferredAssociationEnd(MAssociationEnd referredAssociationEnd);
}

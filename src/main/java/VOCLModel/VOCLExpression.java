package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A VOCL expression: a navigation, boolean, if or let expression, possibly negated.
 */
public abstract class VOCLExpression extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private boolean		isNegated	= false;
	private Constraint	constraint	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns true if this expression is negated.
	 */
	public boolean isIsNegated()
	{
		return this.isNegated;
	}
	
	/**
	 * Sets true if this expression is negated.
	 */
	public void setIsNegated(boolean isNegated)
	{
		this.isNegated = isNegated;
	}
	
	/**
	 * Returns the constraint this expression belongs to, null for a nested expression.
	 */
	public Constraint getConstraint()
	{
		return this.constraint;
	}
	
	/**
	 * Sets the constraint this expression belongs to, null for a nested expression.
	 */
	public void setConstraint(Constraint constraint)
	{
		this.constraint = constraint;
	}
}

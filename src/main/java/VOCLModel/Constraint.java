package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A constraint of a VOCL diagram: its kind, context, optional condition and VOCL expression.
 */
public class Constraint extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String			name				= null;
	private ConstraintKind	kind				= ConstraintKind.INV;
	private Context			constraintContext	= null;
	private Condition		condition			= null;
	private VOCLExpression	voclExpression		= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this constraint.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this constraint.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the kind of this constraint (inv, pre or post).
	 */
	public ConstraintKind getKind()
	{
		return this.kind;
	}
	
	/**
	 * Sets the kind of this constraint (inv, pre or post).
	 */
	public void setKind(ConstraintKind kind)
	{
		this.kind = kind;
	}
	
	/**
	 * Returns the context of this constraint.
	 */
	public Context getConstraintContext()
	{
		return this.constraintContext;
	}
	
	/**
	 * Sets the context of this constraint; also sets the context's constraint.
	 */
	public void setConstraintContext(Context constraintContext)
	{
		this.constraintContext = constraintContext;
		if (constraintContext != null)
			constraintContext.setConstraint(this);
	}
	
	/**
	 * Returns the condition of this constraint.
	 */
	public Condition getCondition()
	{
		return this.condition;
	}
	
	/**
	 * Sets the condition of this constraint; also sets the condition's constraint.
	 */
	public void setCondition(Condition condition)
	{
		this.condition = condition;
		if (condition != null)
			condition.setConstraint(this);
	}
	
	/**
	 * Returns the VOCL expression of this constraint.
	 */
	public VOCLExpression getVOCLExpression()
	{
		return this.voclExpression;
	}
	
	/**
	 * Sets the VOCL expression of this constraint; also sets the expression's constraint.
	 */
	public void setVOCLExpression(VOCLExpression voclExpression)
	{
		this.voclExpression = voclExpression;
		if (voclExpression != null)
			voclExpression.setConstraint(this);
	}
}

package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A condition of a constraint: "left op value", or "left op right" when it has a right variable.
 */
public class Condition extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String				op			= null;
	private String				value		= null;
	private VariableDeclaration	left		= null;
	private VariableDeclaration	right		= null;
	private Constraint			constraint	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the operation of this condition, such as "=" or "<".
	 */
	public String getOp()
	{
		return this.op;
	}
	
	/**
	 * Sets the operation of this condition, such as "=" or "<".
	 */
	public void setOp(String op)
	{
		this.op = op;
	}
	
	/**
	 * Returns the value a unary condition compares with.
	 */
	public String getValue()
	{
		return this.value;
	}
	
	/**
	 * Sets the value a unary condition compares with.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
	
	/**
	 * Returns the left variable of this condition.
	 */
	public VariableDeclaration getLeft()
	{
		return this.left;
	}
	
	/**
	 * Sets the left variable of this condition.
	 */
	public void setLeft(VariableDeclaration left)
	{
		this.left = left;
	}
	
	/**
	 * Returns the right variable of this condition, null for a unary condition.
	 */
	public VariableDeclaration getRight()
	{
		return this.right;
	}
	
	/**
	 * Sets the right variable of this condition, null for a unary condition.
	 */
	public void setRight(VariableDeclaration right)
	{
		this.right = right;
	}
	
	/**
	 * Returns the constraint this condition belongs to.
	 */
	public Constraint getConstraint()
	{
		return this.constraint;
	}
	
	/**
	 * Sets the constraint this condition belongs to.
	 */
	public void setConstraint(Constraint constraint)
	{
		this.constraint = constraint;
	}
}

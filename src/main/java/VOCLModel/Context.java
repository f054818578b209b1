package VOCLModel;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The context of a constraint: a classifier, or an operation such as "Camera::zoom(f:Integer)".
 */
public class Context extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String		name				= null;
	private String		type				= null;
	private boolean		isClassifier		= false;
	private List		variableDeclaration	= new Vector();
	private Constraint	constraint			= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this context.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this context.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the type of this context: the classifier, or the operation's return type.
	 */
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the type of this context: the classifier, or the operation's return type.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * Returns true if this context is a classifier, false if it is an operation.
	 */
	public boolean isIsClassifier()
	{
		return this.isClassifier;
	}
	
	/**
	 * Sets true if this context is a classifier, false if it is an operation.
	 */
	public void setIsClassifier(boolean isClassifier)
	{
		this.isClassifier = isClassifier;
	}
	
	/**
	 * Returns the variable declarations of this context (a live list of VariableDeclaration).
	 */
	public List getVariableDeclaration()
	{
		return this.variableDeclaration;
	}
	
	/**
	 * Returns the constraint this context belongs to.
	 */
	public Constraint getConstraint()
	{
		return this.constraint;
	}
	
	/**
	 * Sets the constraint this context belongs to.
	 */
	public void setConstraint(Constraint constraint)
	{
		this.constraint = constraint;
	}
}

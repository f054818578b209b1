package VOCLModel;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A node of a navigation expression: a classifier role or a classifier role set.
 */
public abstract class ClassifierNode extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String				name				= null;
	private String				type				= null;
	private VariableDeclaration	classifierVar		= null;
	private List				attribute			= new Vector();
	private List				associationEndRole	= new Vector();
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this node.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this node.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the classifier type of this node.
	 */
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the classifier type of this node.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * Returns the variable bound to this node, such as "self".
	 */
	public VariableDeclaration getClassifierVar()
	{
		return this.classifierVar;
	}
	
	/**
	 * Sets the variable bound to this node, such as "self".
	 */
	public void setClassifierVar(VariableDeclaration classifierVar)
	{
		this.classifierVar = classifierVar;
	}
	
	/**
	 * Returns the attributes of this node (a live list of Attribute).
	 */
	public List getAttribute()
	{
		return this.attribute;
	}
	
	/**
	 * Returns the association ends at this node (a live list of AssociationEndRole).
	 */
	public List getAssociationEndRole()
	{
		return this.associationEndRole;
	}
}

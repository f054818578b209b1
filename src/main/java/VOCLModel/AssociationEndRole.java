package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An end of an association role at a classifier node.
 */
public abstract class AssociationEndRole extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String			name			= null;
	private ClassifierNode	classifierNode	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this end.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this end.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the classifier node at this end.
	 */
	public ClassifierNode getClassifierNode()
	{
		return this.classifierNode;
	}
	
	/**
	 * Sets the classifier node at this end and adds this end to the node's association ends.
	 */
	public void setClassifierNode(ClassifierNode classifierNode)
	{
		this.classifierNode = classifierNode;
		if (classifierNode != null)
			classifierNode.getAssociationEndRole().add(this);
	}
}

package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An attribute of a classifier node, with a value or a variable.
 */
public class Attribute extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String				name				= null;
	private String				type				= null;
	private String				value				= null;
	private VariableDeclaration	variableDeclaration	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this attribute.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this attribute.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the type of this attribute.
	 */
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the type of this attribute.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * Returns the value of this attribute.
	 */
	public String getValue()
	{
		return this.value;
	}
	
	/**
	 * Sets the value of this attribute.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
	
	/**
	 * Returns the variable bound to this attribute.
	 */
	public VariableDeclaration getVariableDeclaration()
	{
		return this.variableDeclaration;
	}
	
	/**
	 * Sets the variable bound to this attribute.
	 */
	public void setVariableDeclaration(VariableDeclaration variableDeclaration)
	{
		this.variableDeclaration = variableDeclaration;
	}
}

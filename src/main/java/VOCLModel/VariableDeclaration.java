package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A variable declaration: a name and a type.
 */
public class VariableDeclaration extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String	varName	= null;
	private String	type	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this variable.
	 */
	public String getVarName()
	{
		return this.varName;
	}
	
	/**
	 * Sets the name of this variable.
	 */
	public void setVarName(String varName)
	{
		this.varName = varName;
	}
	
	/**
	 * Returns the type of this variable.
	 */
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the type of this variable.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
}

package VOCLModel;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A method called on a classifier role.
 */
public class Method extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String				name			= null;
	private List				call			= new Vector();
	private VariableDeclaration	returns			= null;
	private ClassifierRole		classifierRole	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this method.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Sets the name of this method.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the arguments of this method (a live list of VariableDeclaration).
	 */
	public List getCall()
	{
		return this.call;
	}
	
	/**
	 * Returns the variable bound to the returned value, null for a query.
	 */
	public VariableDeclaration getReturns()
	{
		return this.returns;
	}
	
	/**
	 * Sets the variable bound to the returned value, null for a query.
	 */
	public void setReturns(VariableDeclaration returns)
	{
		this.returns = returns;
	}
	
	/**
	 * Returns the classifier role this method is called on.
	 */
	public ClassifierRole getClassifierRole()
	{
		return this.classifierRole;
	}
	
	/**
	 * Sets the classifier role this method is called on.
	 */
	public void setClassifierRole(ClassifierRole classifierRole)
	{
		this.classifierRole = classifierRole;
	}
}

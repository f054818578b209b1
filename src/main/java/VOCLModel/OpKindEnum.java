package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The variables of an operation on a classifier role set.
 */
public class OpKindEnum extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private VariableDeclaration	callVar		= null;
	private VariableDeclaration	iteratorVar	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the variable holding the operation's result.
	 */
	public VariableDeclaration getCallVar()
	{
		return this.callVar;
	}
	
	/**
	 * Sets the variable holding the operation's result.
	 */
	public void setCallVar(VariableDeclaration callVar)
	{
		this.callVar = callVar;
	}
	
	/**
	 * Returns the variable naming the summed attribute.
	 */
	public VariableDeclaration getIteratorVar()
	{
		return this.iteratorVar;
	}
	
	/**
	 * Sets the variable naming the summed attribute.
	 */
	public void setIteratorVar(VariableDeclaration iteratorVar)
	{
		this.iteratorVar = iteratorVar;
	}
}

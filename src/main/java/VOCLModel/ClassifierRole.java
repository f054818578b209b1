package VOCLModel;

/**
 * A classifier node standing for a single object, possibly with a method call.
 */
public class ClassifierRole extends ClassifierNode
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private Method	method	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the method called on this node.
	 */
	public Method getMethod()
	{
		return this.method;
	}
	
	/**
	 * Sets the method called on this node; also sets the method's classifier role.
	 */
	public void setMethod(Method method)
	{
		this.method = method;
		if (method != null)
			method.setClassifierRole(this);
	}
}

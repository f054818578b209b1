package LorsaVan;

/**
 * Indicates an attempt to append an association role and a navigation path with incompatible end nodes.
 */
public class IncompatibleAssociationRoleException extends Exception 
{
	/**
	 * Constructs a new incompatible association role exception.  
	 * @param message the detail message.
	 */
	public IncompatibleAssociationRoleException(String message)
	{
		// Thrown by NavigationPath.add, whose message names the role's source node and the path's
		// last node.
		super(message);
	}
}

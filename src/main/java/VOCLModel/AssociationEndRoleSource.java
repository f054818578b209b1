package VOCLModel;

/**
 * The source end of an association role.
 */
public class AssociationEndRoleSource extends AssociationEndRole
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private AssociationRole	associationRole	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the association role this end is the source of.
	 */
	public AssociationRole getAssociationRole()
	{
		return this.associationRole;
	}
	
	/**
	 * Sets the association role this end is the source of.
	 */
	public void setAssociationRole(AssociationRole associationRole)
	{
		this.associationRole = associationRole;
	}
}

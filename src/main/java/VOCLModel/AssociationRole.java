package VOCLModel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An association role joining a source and a target association end.
 */
public class AssociationRole extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private AssociationEndRoleSource	associationEndRoleSource	= null;
	private AssociationEndRoleTarget	associationEndRoleTarget	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the source end.
	 */
	public AssociationEndRoleSource getAssociationEndRoleSource()
	{
		return this.associationEndRoleSource;
	}
	
	/**
	 * Sets the source end; also sets the end's association role.
	 */
	public void setAssociationEndRoleSource(AssociationEndRoleSource associationEndRoleSource)
	{
		this.associationEndRoleSource = associationEndRoleSource;
		if (associationEndRoleSource != null)
			associationEndRoleSource.setAssociationRole(this);
	}
	
	/**
	 * Returns the target end.
	 */
	public AssociationEndRoleTarget getAssociationEndRoleTarget()
	{
		return this.associationEndRoleTarget;
	}
	
	/**
	 * Sets the target end.
	 */
	public void setAssociationEndRoleTarget(AssociationEndRoleTarget associationEndRoleTarget)
	{
		this.associationEndRoleTarget = associationEndRoleTarget;
	}
}

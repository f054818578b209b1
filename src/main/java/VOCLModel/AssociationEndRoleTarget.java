package VOCLModel;

/**
 * The target end of an association role.
 */
public class AssociationEndRoleTarget extends AssociationEndRole
{
}

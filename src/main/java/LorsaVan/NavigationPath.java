package LorsaVan;

import VOCLModel.AssociationEndRole;
import VOCLModel.AssociationEndRoleSource;
import VOCLModel.AssociationRole;
import VOCLModel.ClassifierNode;
import VOCLModel.ClassifierRole;
import VOCLModel.ClassifierRoleSet;
import VOCLModel.VariableDeclaration;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A class for handling paths in a VOCL diagram. A NavigationPath is a collection
 * of classifiers and association roles that seems to be like a single path segment
 * but in fact is a collection of classifiers and association roles.
 */
public class NavigationPath 
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private Vector	path	= new Vector();
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	/**
	 * Constructs a new navigation path that starts at the given classifier node.
	 * @param firstNode the initial node of this path which must be a ClassifierRole 
	 *	or a ClassifierRoleSet.
	 * @see VOCLModel.ClassifierRole
	 * @see VOCLModel.ClassifierRoleSet
	 */
	public NavigationPath(ClassifierNode firstNode)
	{
		//	Put a first element to the path collection:
		this.path.add(firstNode);
	}
	
	/**
	 * Constructs a new navigation path with elements and association roles
	 * copied from the path to copy.
	 * @param pathToCopy the path to copy; the parameter must not be null,
	 */
	public NavigationPath(NavigationPath pathToCopy)
	{
		//	Copy all elements in the path to copy:
		for (Iterator it = pathToCopy.iterator(); it.hasNext(); )
			this.path.add(it.next());
	}

	//--------------------------------------------------------------------------
	//  Property Getter/Setter Methods:
	//--------------------------------------------------------------------------
	/**
	 * Returns an iterator that traverses the components parts of this path in elements
	 * start at () and end at []:  ()-R1-R2-[].
	 * @return an iterator for the path: ()-R1-R2-[].
	 */
	public Iterator iterator()
	{
		// Iterates the internal Vector directly; removing through this iterator would break the
		// node/role alternation the other methods rely on.
		return this.path.iterator();
	}
	
	/**
	 * Returns the length of this path.
	 * @return the number of association ends of this path.
	 */
	public int getLength()
	{
		// The path always alternates node, role, node, so its size is odd and (size-1)/2 counts
		// the roles; e.g. ()-R1-C-R2-[] has 5 entries and length 2.
		return (this.path.size()-1)/2;
	}
	
	/**
	 * Returns the first node in this path.
	 * @return the first element must be a classifier node; ClassifierRole or
	 *	ClassifierRoleSet.
	 */
	public ClassifierNode getFirstNode()
	{
		// The first entry is always a classifier node, since both constructors put a node first.
		return (ClassifierNode)this.path.firstElement();
	}
	
	/**
	 * Returns the last node of this path.
	 * @return the last element must be a classifier node; ClassifierRole or
	 *	ClassifierRoleSet.
	 */
	public ClassifierNode getLastNode()
	{
		// The last entry is always a node because add appends each role together with its target.
		return (ClassifierNode)this.path.lastElement();
	}
	
	//--------------------------------------------------------------------------
	//  Public interface
	//--------------------------------------------------------------------------
	/**
	 * Appends a new association role to this path. The last classifier node defines
	 * the source end of the association role to be added. An IncompatibleAssociationRoleException
	 * is thrown if the association role's source node does not match the path's last
	 * node, that is if !path.lastNode.equals(associationRoleForAdding.getSourceNode().
	 * @param associationRole an association role to be appended to this path.
	 * @throws IncompatibleAssociationRoleException
	 * 
	 * @see NavigationPath#getLastNode()
	 * @see VOCLModel.AssociationRole#getAssociationEndRoleSource()
	 * @see VOCLModel.AssociationEndRole#getClassifierNode()
	 * @see ClassifierNode#equals(Object)
	 */
	public void add(AssociationRole associationRole)
	throws IncompatibleAssociationRoleException
	{
		//	Retrieve the source and the target node:
		ClassifierNode sourceNode = associationRole.getAssociationEndRoleSource().getClassifierNode();
		// Both association ends and their classifier nodes must be present; compatibility is
		// decided by ClassifierNode.equals against the last node.
		ClassifierNode targetNode = associationRole.getAssociationEndRoleTarget().getClassifierNode();
		
		//	The path's last node must be equivalent to the association role's source node:
		if (!sourceNode.equals(this.getLastNode()))
			throw new IncompatibleAssociationRoleException(sourceNode + " is incompatible with " + this.getLastNode());  //$NON-NLS-1$
		
		//	Append the role an its target node to the internal list:
		this.path.add(associationRole);
		// Role and target are appended as a pair in this order to keep the node/role alternation.
		this.path.add(targetNode);
	}
	
	/**
	 * Compares this path with another path. Returns false if this path is not acyclic
	 * or if the paths differ in their first or last node. Otherwise returns true if the
	 * paths differ in length or if the other path contains an association role that is
	 * not part of this path.
	 * @return the result of the comparison described above.
	 */
	public boolean isEquivalent(NavigationPath path)
	{
		//	Only acyclic paths are compared:
		if (!this.isAcyclic())
			return false;
		
		//	Both paths must have the same first and last node:
		if (!this.getFirstNode().equals(path.getFirstNode()) ||
			!this.getLastNode().equals(path.getLastNode()))
			return false;
		
		//	Paths of different length:
		if (this.getLength() != path.getLength())
			return true;
		
		// Reached only with equal endpoints and equal length; returns true at the first role of
		// the other path that this path does not contain, false if all are contained.
		for (Iterator it = path.iterator(); it.hasNext(); )
		{
			// Nodes of the other path are skipped; only its association roles are compared.
			Object o = it.next();
			if (o instanceof AssociationRole)
			{
				//	An association role of the other path that is missing in this path:
				if (!this.path.contains(o))
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Determines whether this path contains a classifier. It is NOT determined
	 * whether the path contains an equivalent classifier but only the same
	 * instance of a classifier.
	 * @param	classifier a classifier which must NOT be null.
	 * @return	true if the path contains the classifier, false otherwise. 
	 */
	public boolean contains(ClassifierNode classifier)
	{
		// Vector.contains compares with equals(), so matching is by instance only while the
		// element type keeps Object's equals.
		return this.path.contains(classifier);
	}
	
	/**
	 * Determines whether this path contains the specified association role. It is NOT determined
	 * whether the path contains an equivalent association but only the same
	 * instance of an association role.
	 * @param	associationRole an association role which must NOT be null.
	 * @return	true if the path contains the association role, false otherwise. 
	 */
	public boolean contains(AssociationRole associationRole)
	{
		// Same equals()-based lookup as for classifier nodes.
		return this.path.contains(associationRole);
	}
	
	/**
	 * Determines whether this path is a round trip, a path that starts and ends at the
	 * same classifier role: ()-RC1-..-RC1-[]
	 * @return true if this path is a round trip, false otherwise.
	 */
	public boolean isRoundTrip()
	{
		//	The path must have a length of at least one and the first and the
		//	end node to be equal:
		if ((this.getLength() > 0) &&
			this.getFirstNode().equals(this.getLastNode()))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true if this path is acyclic: the last classifier in the path must not
	 * be source of association ends.
	 * @return true if this path is acyclic, false otherwise.
	 * @see VOCLModel.AssociationEndRole#getClassifierNode()
	 */
	public boolean isAcyclic()
	{
		// This flag becomes true when the last node has an AssociationEndRoleSource whose
		// classifier node is that node itself; the method returns its negation.
		boolean cyclic = false;
		ClassifierNode node = this.getLastNode();
		
		//	Traverse the last node's association ends:
		for (Iterator it = node.getAssociationEndRole().iterator(); !cyclic && it.hasNext(); )
		{
			// The loop stops at the first such end; the last node's end role list must not be
			// null.
			AssociationEndRole endRole = (AssociationEndRole)it.next();
			if ((endRole instanceof AssociationEndRoleSource) &&
				endRole.getClassifierNode().equals(node))
			{
				//	An association end is sourcing from the last node:
				cyclic = true;
			}
		}
		
		//	Return whether this path is acyclic or not (not acylic is cylic):
		return !cyclic;
	}
	
	/**
	 * Returns true if the last node of this path is representing an attribute. An
	 * attribute in the path is always represented by a ClassifierRole containing an
	 * attribute feature.
	 * @return true if the last node in this path represents an attribute feature.
	 * @see isMethodCall
	 */
	public boolean isAttributeCall()
	{
		boolean attributeCall = false;
		
		//	Attributes are always assigned to a class role:
		if (this.getLastNode() instanceof ClassifierRole)
		{
			//	Retrieve the attribute:
			List attributes = this.getLastNode().getAttribute();
			// A null or empty attribute list gives false; ClassifierRoleSet nodes never count as
			// attribute calls.
			attributeCall = ((attributes != null) && (attributes.size() > 0));
		}
		return attributeCall;
	}
	
	/**
	 * Returns true if the last node of this path is representing a method. A
	 * method in the path is always represented by a ClassifierRole containing an
	 * method feature.
	 * @return true if the last node in this path represents a method.
	 */
	public boolean isMethodCall()
	{
		//	The last node of a path with a method call is always a class role
		//	containing the method call.
		ClassifierNode lastNode = this.getLastNode();
		if (lastNode instanceof ClassifierRole)
		{
			//	Retrieve the single method call (only single methods are supported):
			if (((ClassifierRole)lastNode).getMethod() != null)
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * Returns true if the last node is a ClassifierRoleSet containing an "EMPTY" operation. 
	 * @return true if the path ends on an empty operation, false otherwise.
	 * @see ClassifierRoleSet#getOperationKind
	 */
	public boolean isEmptyOperation()
	{
		boolean emptyOperation = false;
		
		if (this.getLastNode() instanceof ClassifierRoleSet)
		{
			ClassifierRoleSet set = (ClassifierRoleSet)this.getLastNode();
			// Trimmed and upper-cased, so " empty " matches; the operation kind of a set node must
			// not be null.
			String kind = set.getOperationKind().trim().toUpperCase();
			emptyOperation = kind.equals("EMPTY");
		}
		
		return emptyOperation;
	}
	
	/**
	 * Returns true if the last node is a ClassifierRoleSet containing a "NOT_EMPTY" operation. 
	 * @return true if the path ends on a not empty operation, false otherwise.
	 * @see ClassifierRoleSet#getOperationKind
	 */
	public boolean isNotEmptyOperation()
	{
		boolean notEmptyOperation = false;
		
		if (this.getLastNode() instanceof ClassifierRoleSet)
		{
			ClassifierRoleSet set = (ClassifierRoleSet)this.getLastNode();
			// Same normalisation as isEmptyOperation; the match is exact, so "NOT_EMPTY" never
			// counts as "EMPTY" and vice versa.
			String kind = set.getOperationKind().trim().toUpperCase();
			notEmptyOperation = kind.equals("NOT_EMPTY");
		}
		
		return notEmptyOperation;
	}
	
	/**
	 * Returns true if the last node is a ClassifierRoleSet containing a "SIZE" operation. 
	 * @return true if the path ends on a size operation, false otherwise.
	 * @see ClassifierRoleSet#getOperationKind
	 */
	public boolean isSizeOperation()
	{
		boolean sizeOperation = false;
		
		if (this.getLastNode() instanceof ClassifierRoleSet)
		{
			ClassifierRoleSet set = (ClassifierRoleSet)this.getLastNode();
			// Same normalisation and exact match as the other operation checks.
			String kind = set.getOperationKind().trim().toUpperCase();
			sizeOperation = kind.equals("SIZE");
		}
		
		return sizeOperation;
	}
	
	/**
	 * Returns true if the last node is a ClassifierRoleSet containing a "SUM" operation. 
	 * @return true if the path ends on a sum operation, false otherwise.
	 * @see ClassifierRoleSet#getOperationKind
	 */
	public boolean isSumOperation()
	{
		boolean sumOperation = false;
		
		if (this.getLastNode() instanceof ClassifierRoleSet)
		{
			ClassifierRoleSet set = (ClassifierRoleSet)this.getLastNode();
			// Same normalisation and exact match as the other operation checks.
			String kind = set.getOperationKind().trim().toUpperCase();
			sumOperation = kind.equals("SUM");
		}
		
		return sumOperation;
	}
	
	/**
	 * Returns a human readable string for the navigation path. The returned
	 * string looks like "[self.Roles.Classifier]". If the first node has no variable
	 * declaration, the string of the navigation path looks like "[.Roles.Classifier]".
	 * @return a human readable string for the path.
	 */
	public String toString()
	{
		//	Get the first node of the path. The first node must be a classifier:
		String s = "";
		// Only the first node's variable name is printed; without a declaration the string starts
		// with "." and a null name prints as "null".
		VariableDeclaration varDecl = this.getFirstNode().getClassifierVar();
		if (varDecl != null)
			s += varDecl.getVarName();
		
		//	Process all elements between ()-R-C-R-C-R-C-[]:
		Iterator it = this.path.iterator();
		
		//	Skip the first node:
		it.next();
		// Each pass consumes one role and its target node, relying on the alternation; e.g.
		// self-R1-C-R2-C gives "[self.e1.e2]" from the target end names.
		while (it.hasNext())
		{
			//	The association role:
			AssociationRole role = (AssociationRole)it.next();
			// Uses the target association end's name, not the target node's name.
			s += "." + role.getAssociationEndRoleTarget().getName();
			
			//	The association role's target:
			it.next();
		}
		
		return "[" + s + "]";
	}
}

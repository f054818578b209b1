package VOCLModel;

import java.util.List;
import java.util.Vector;

/**
 * A navigation expression: classifier nodes joined by association roles, with an optional condition.
 */
public class NavExp extends VOCLExpression
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private List		classifierNode	= new Vector();
	private List		associationRole	= new Vector();
	private Condition	condition		= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the classifier nodes of this expression (a live list of ClassifierNode).
	 */
	public List getClassifierNode()
	{
		return this.classifierNode;
	}
	
	/**
	 * Returns the association roles of this expression (a live list of AssociationRole).
	 */
	public List getAssociationRole()
	{
		return this.associationRole;
	}
	
	/**
	 * Returns the condition of this expression.
	 */
	public Condition getCondition()
	{
		return this.condition;
	}
	
	/**
	 * Sets the condition of this expression.
	 */
	public void setCondition(Condition condition)
	{
		this.condition = condition;
	}
}

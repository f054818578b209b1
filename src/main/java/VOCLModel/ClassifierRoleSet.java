package VOCLModel;

/**
 * A classifier node standing for a set of objects, with an operation on the set.
 */
public class ClassifierRoleSet extends ClassifierNode
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String		operationKind	= null;
	private OpKindEnum	opKindEnum		= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the operation on the set: "EMPTY", "NOT_EMPTY", "SIZE" or "SUM".
	 */
	public String getOperationKind()
	{
		return this.operationKind;
	}
	
	/**
	 * Sets the operation on the set: "EMPTY", "NOT_EMPTY", "SIZE" or "SUM".
	 */
	public void setOperationKind(String operationKind)
	{
		this.operationKind = operationKind;
	}
	
	/**
	 * Returns the variables of the operation on the set.
	 */
	public OpKindEnum getOpKindEnum()
	{
		return this.opKindEnum;
	}
	
	/**
	 * Sets the variables of the operation on the set.
	 */
	public void setOpKindEnum(OpKindEnum opKindEnum)
	{
		this.opKindEnum = opKindEnum;
	}
}

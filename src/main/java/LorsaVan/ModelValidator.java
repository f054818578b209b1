package LorsaVan;

import VOCLModel.AssociationRole;
import VOCLModel.ClassifierRole;
import VOCLModel.Condition;
import VOCLModel.Constraint;
import VOCLModel.Context;
import VOCLModel.NavExp;
import VOCLModel.VOCLDiagram;
import VOCLModel.VariableDeclaration;

import java.util.Iterator;
import java.util.List;

/**
 * A validator for a complete VOCL model and its single elements.
 */
public class ModelValidator 
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private VOCLDiagram			modelRoot		= null;
	private BadElementCollector	invalidElements	= null;
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	/**
	 * Initialises a new model validator for the VOCL model specified with the modelRoot
	 * parameter. 
	 */
	public ModelValidator(VOCLDiagram modelRoot)
	{
		this.modelRoot = modelRoot;
		// At most 100 statuses are recorded; further problems still make isValid return false but
		// leave no status.
		this.invalidElements = new BadElementCollector(this.modelRoot, 100);
	}
	
	//--------------------------------------------------------------------------
	//  Property getter/setter methods:
	//--------------------------------------------------------------------------
	/**
	 * Returns detailed information about invalid elements of the model being validated.
	 */
	public List getInvalidElementStates()
	{
		// This is the collector's live list; the next isValid call clears it, so copy it to keep
		// results.
		return this.invalidElements.getElements();
	}
	
	//--------------------------------------------------------------------------
	//  Public Interface
	//--------------------------------------------------------------------------
	/**
	 * Checks the model this validator was initialised for and returns true if the model
	 * is a valid, false otherwise. If a model element is detected to be invalid,
	 * for example an invalid OCL constraint, detailed information is appended to
	 * status level feature in checkXXX() methods. After validation these status elements
	 * can be retrieved with <code>getInvalidElementStates</code>. 
	 * @return true if the model is valid , false otherwise.
	 * @see ModelValidator#getInvalidElementStates
	 */
	public boolean isValid()
	{
		boolean valid = true;
		
		//	Clear the list of bad elements:
		this.invalidElements.reset();
		
		//	Retrieve the constraints to be validated and make a preliminary check:
		List constraints = this.modelRoot.getConstraint();
		// A null or empty constraint list counts as a valid model.
		if ((constraints != null) && (constraints.size() > 0))
		{
			//	Traverse the list of constraints:
			for (Iterator it = constraints.iterator(); it.hasNext(); )
			{
				//	Check a single constraint:
				Constraint constraint = (Constraint)it.next();
				// No early exit, so every constraint records its problems until the collector is
				// full.
				if (!this.checkConstraint(constraint))
					valid = false;
			}
		}
		
		return valid;
	}

	/**
	 * Returns false if any part failed; a missing context is recorded and the condition is still
	 * checked afterwards.
	 */
	protected boolean checkConstraint(Constraint constraint)
	{
		boolean validConstraint = true;
		
		//	Constraint is invalid if context is not available:
		Context context = constraint.getConstraintContext();
		if (context != null)
		{
			if (!this.checkContext(context))
				validConstraint = false;
		}
		else
		{
			//	Context is not available:
			this.invalidElements.addElement
			(
				IElementStatusConstants.CONSTRAINT__NO_CONTEXT,
				"Constraint \"" + constraint.getName() + "\" has no context assigned.",	//$NON-NLS-1$
				constraint
			);
			validConstraint = false;
		}
		
		//	Check the condition associated to this constraint:
		Condition condition = constraint.getCondition();
		// A constraint without a condition is not an error.
		if (condition != null)
		{
			if (!this.checkCondition(condition))
				validConstraint = false;
		}
		
		//	The VOCL expression assigned to this constraint is retrieved but not yet checked:
		constraint.getVOCLExpression();
		
		return validConstraint;
	}
	
	protected boolean checkContext(Context context)
	{
		boolean validContext = true;
		
		//	Retrieve the context type: 
		String type = context.getType();
		// A type that is only whitespace counts as missing.
		if ((type == null) || (type.trim().length() == 0))
		{
			//	The constraint context has no type:
			this.invalidElements.addElement
			(
				IElementStatusConstants.CONTEXT__NO_TYPE,
				"Context has no type.",
				context
			);
			validContext = false;
		}
		
		return validContext;
	}
	
	protected boolean checkCondition(Condition condition)
	{
		boolean validCondition = true;
		
		//	A valid condition must have an operation assigned:
		String op = condition.getOp();
		// Building the message requires condition.getConstraint() to be non-null.
		if ((op == null) || (op.trim().equals("")))
		{
			this.invalidElements.addElement
			(
				IElementStatusConstants.CONDITION__NO_OPERATION,
				"Condition of constraint \"" + condition.getConstraint().getName() + "\" has no operation assigned.",
				condition
			);
			validCondition = false;
		}
		
		return validCondition;
	}
	
	protected boolean checkVariableDeclaration(VariableDeclaration variableDeclaration)
	{
		boolean valid = true;
		
		//	Every variable declaration must exhibit a type. It is YET not allowed to
		//	have untyped variables:
		String type = variableDeclaration.getType();
		if ((type == null) || (type.trim().length() == 0))
		{
			this.invalidElements.addElement
			(
				IElementStatusConstants.VARIABLE_DECLARATION__NO_TYPE,
				"Found variable declaration with no type.",
				variableDeclaration
			);
			valid = false;
		}
		
		//	Check for name:
		String name = variableDeclaration.getVarName();
		// Type and name are checked independently, so one declaration can add two statuses; with a
		// missing type the name message shows "null" or an empty type.
		if ((name == null) || (name.trim().length() == 0))
		{
			this.invalidElements.addElement
			(
				IElementStatusConstants.VARIABLE_DECLARATION__NO_NAME,
				"Found variable declaration of type \"" + type + "\" with no name.",
				variableDeclaration
			);
			valid = false;
		}
		
		return valid;
	}
	
	protected boolean checkNavExp(NavExp navExp)
	{
		boolean valid = true;
		
		//	Retrieve the association roles of the navigation expression:
		List associationRoles = navExp.getAssociationRole();
		// A null role list counts as valid; checking continues after a failed role.
		if (associationRoles != null)
		{
			for (Iterator it = associationRoles.iterator(); it.hasNext(); )
			{
				//	Check each of the association roles separately:
				AssociationRole associationRole = (AssociationRole)it.next();
				if (!this.checkAssociationRole(associationRole))
					valid = false;
			}
		}
		
		return valid;
	}
	
	protected boolean checkClassifierRole(ClassifierRole classifierRole)
	{
		boolean valid = true;
		
		return valid;
	}
	
	protected boolean checkAssociationRole(AssociationRole associationRole)
	{
		boolean valid = true;
		
		return valid;
	}
}

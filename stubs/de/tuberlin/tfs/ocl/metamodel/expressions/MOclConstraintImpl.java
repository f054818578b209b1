/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import de.tuberlin.tfs.ocl.metamodel.converter.NoSuchAttributeException;
import de.tuberlin.tfs.ocl.metamodel.types.MOclConstraintKind;
import de.tuberlin.tfs.ocl.metamodel.types.MSetType;

import java.util.Iterator;
import java.util.List;

import ru.novosoft.uml.foundation.core.MModelElement;
import ru.novosoft.uml.foundation.core.MModelElementImpl;

/**
 * An OCL constraint, rendered as OCL text from its tree on each call of convert2OclString.
 */
public class MOclConstraintImpl extends MModelElementImpl implements MOclConstraint
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MOclConstraintKind	kind				= null;
	private MModelElement		constrainedElement	= null;
	private MOclExpression		body				= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Sets the kind of this constraint.
	 */
	public void setKind(MOclConstraintKind kind)
	{
		this.kind = kind;
	}
	
	/**
	 * Sets the constrained element: a classifier, or an operation call for an operation context.
	 */
	public void setConstrainedElement(MModelElement constrainedElement)
	{
		this.constrainedElement = constrainedElement;
	}
	
	/**
	 * Sets the body of this constraint.
	 */
	public void setBody(MOclExpression body)
	{
		this.body = body;
	}
	
	//--------------------------------------------------------------------------
	//  Public interface
	//--------------------------------------------------------------------------
	/**
	 * Returns this constraint as "context <element> <inv|pre|post>[ <name>]: <body>".
	 * @throws NoSuchAttributeException naming the first part that the text needs and the tree lacks.
	 */
	public String convert2OclString() throws NoSuchAttributeException
	{
		if (this.kind == null)
			throw new NoSuchAttributeException("MOclConstraint has no kind");
		if (this.body == null)
			throw new NoSuchAttributeException("MOclConstraint has no body");
		
		String s = "context " + this.contextToString(this.constrainedElement) + " " + this.kind.name().toLowerCase();
		if (this.getName() != null)
			s += " " + this.getName();
		
		return s + ": " + this.expressionToString(this.body);
	}
	
	//--------------------------------------------------------------------------
	//  Rendering
	//--------------------------------------------------------------------------
	/**
	 * A classifier gives its name; an operation call gives "name(p : Type, ...) : Type".
	 */
	private String contextToString(MModelElement element) throws NoSuchAttributeException
	{
		if (!(element instanceof MOperationCallExp))
			return MOclConstraintImpl.nameOf(element, "constrained element");
		
		MOperationCallExp call = (MOperationCallExp)element;
		String params = "";
		for (Iterator it = call.getArguments().iterator(); it.hasNext(); )
		{
			MAttributeCallExp param = (MAttributeCallExp)it.next();
			if (params.length() > 0)
				params += ", ";
			params += MOclConstraintImpl.nameOf(param.getReferredAttribute(), "parameter") + " : " + MOclConstraintImpl.nameOf(param.getType(), "parameter type");
		}
		
		return MOclConstraintImpl.nameOf(call.getReferredOperation(), "context operation") + "(" + params + ") : " + MOclConstraintImpl.nameOf(call.getType(), "context type");
	}
	
	private String expressionToString(Object exp) throws NoSuchAttributeException
	{
		if (exp == null)
			throw new NoSuchAttributeException("missing expression");
		
		if (exp instanceof MVariableExp)
		{
			MVariableDeclaration var = ((MVariableExp)exp).getReferredVariable();
			if ((var == null) || (var.getVarname() == null))
				throw new NoSuchAttributeException("MVariableExp has no variable");
			return var.getVarname();
		}
		
		if (exp instanceof MLiteralExp)
		{
			String value = MOclConstraintImpl.nameOf((MLiteralExp)exp, "literal value");
			return (exp instanceof MStringLiteralExpImpl) ? "'" + value + "'" : value;
		}
		
		if (exp instanceof MAttributeCallExp)
		{
			MAttributeCallExp call = (MAttributeCallExp)exp;
			String name = MOclConstraintImpl.nameOf(call.getReferredAttribute(), "referred attribute");
			return (call.getSource() == null) ? name : this.expressionToString(call.getSource()) + "." + name;
		}
		
		if (exp instanceof MAssociationEndCallExp)
		{
			MAssociationEndCallExp call = (MAssociationEndCallExp)exp;
			return this.expressionToString(call.getSource()) + "." + MOclConstraintImpl.nameOf(call.getReferredAssociationEnd(), "referred association end");
		}
		
		if (exp instanceof MOperationCallExp)
			return this.operationCallToString((MOperationCallExp)exp);
		
		if (exp instanceof MIfExp)
		{
			MIfExp ifExp = (MIfExp)exp;
			return "if " + this.expressionToString(ifExp.getCondition()) + " then " + this.expressionToString(ifExp.getTheExpression())
				+ " else " + this.expressionToString(ifExp.getElseExpression()) + " endif";
		}
		
		if (exp instanceof MLetExp)
		{
			MLetExp letExp = (MLetExp)exp;
			MVariableDeclaration var = letExp.getVariable();
			if ((var == null) || (var.getVarname() == null))
				throw new NoSuchAttributeException("MLetExp has no variable");
			return "let " + var.getVarname() + " : " + MOclConstraintImpl.nameOf(var.getType(), "let variable type") + " = "
				+ this.expressionToString(var.getInitExpression()) + " in " + this.expressionToString(letExp.getIn());
		}
		
		throw new NoSuchAttributeException("no OCL text for " + exp.getClass().getName());
	}
	
	/**
	 * "source.op(args)", "source->op(args)" on a set, "not arg", "arg op arg" or "op(args)".
	 */
	private String operationCallToString(MOperationCallExp call) throws NoSuchAttributeException
	{
		String op = MOclConstraintImpl.nameOf(call.getReferredOperation(), "referred operation");
		List args = call.getArguments();
		
		if (call.getSource() != null)
		{
			String arrow = (call.getSource().getType() instanceof MSetType) ? "->" : ".";
			return this.expressionToString(call.getSource()) + arrow + op + "(" + this.argumentsToString(args) + ")";
		}
		
		if (op.equals("not"))
			return "not " + this.operandToString(args.isEmpty() ? null : args.get(0));
		
		if (MOclConstraintImpl.isInfix(op) && (args.size() == 2))
			return this.operandToString(args.get(0)) + " " + op + " " + this.operandToString(args.get(1));
		
		return op + "(" + this.argumentsToString(args) + ")";
	}
	
	private String argumentsToString(List args) throws NoSuchAttributeException
	{
		String s = "";
		for (Iterator it = args.iterator(); it.hasNext(); )
		{
			if (s.length() > 0)
				s += ", ";
			s += this.expressionToString(it.next());
		}
		return s;
	}
	
	/**
	 * An operand of "not" or of an infix operation; an infix call or a "not" is put in brackets.
	 */
	private String operandToString(Object exp) throws NoSuchAttributeException
	{
		String s = this.expressionToString(exp);
		if ((exp instanceof MOperationCallExp) && (((MOperationCallExp)exp).getSource() == null))
		{
			String op = ((MOperationCallExp)exp).getReferredOperation().getName();
			if (op.equals("not") || (MOclConstraintImpl.isInfix(op) && (((MOperationCallExp)exp).getArguments().size() == 2)))
				return "(" + s + ")";
		}
		return s;
	}
	
	/**
	 * True for an operation written between its operands: a name that is not an identifier, such
	 * as "=" or "<=", and the boolean operators.
	 */
	private static boolean isInfix(String op)
	{
		if (op.equals("and") || op.equals("or") || op.equals("xor") || op.equals("implies"))
			return true;
		
		boolean identifier = (op.length() > 0) && Character.isJavaIdentifierStart(op.charAt(0));
		for (int i = 1; identifier && (i < op.length()); i++)
			identifier = Character.isJavaIdentifierPart(op.charAt(i));
		return !identifier;
	}
	
	private static String nameOf(MModelElement element, String part) throws NoSuchAttributeException
	{
		if ((element == null) || (element.getName() == null))
			throw new NoSuchAttributeException("missing " + part);
		return element.getName();
	}
}

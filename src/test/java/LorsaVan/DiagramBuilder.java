/*
 * Assembles VOCLModel objects through their setters so the tests stay short. Roles, associations,
 * variables and conditions are made unattached and linked by setters. Only constraint and
 * attribute add the new object to a containing list. ocl runs the conversion whose output the
 * tests compare.
 */
package LorsaVan;

import VOCLModel.AssociationEndRoleSource;
import VOCLModel.AssociationEndRoleTarget;
import VOCLModel.AssociationRole;
import VOCLModel.Attribute;
import VOCLModel.ClassifierNode;
import VOCLModel.ClassifierRole;
import VOCLModel.ClassifierRoleSet;
import VOCLModel.Condition;
import VOCLModel.Constraint;
import VOCLModel.ConstraintKind;
import VOCLModel.Context;
import VOCLModel.NavExp;
import VOCLModel.OpKindEnum;
import VOCLModel.VOCLDiagram;
import VOCLModel.VOCLExpression;
import VOCLModel.VariableDeclaration;

/**
 * Builds VOCL diagrams for the tests through the VOCLModel classes, as a caller does.
 */
public class DiagramBuilder
{
	/**
	 * condition may be null; adding to the diagram's list decides the order in which the
	 * converter's results come back.
	 */
	public static Constraint constraint(VOCLDiagram diagram, ConstraintKind kind, Context context, VOCLExpression exp, Condition condition)
	{
		Constraint constraint = new Constraint();
		constraint.setKind(kind);
		constraint.setConstraintContext(context);
		constraint.setVOCLExpression(exp);
		constraint.setCondition(condition);
		diagram.getConstraint().add(constraint);
		return constraint;
	}
	
	/**
	 * An invariant without a condition.
	 */
	public static Constraint invariant(VOCLDiagram diagram, Context context, VOCLExpression exp)
	{
		return DiagramBuilder.constraint(diagram, ConstraintKind.INV, context, exp, null);
	}
	
	/**
	 * A classifier context, or an operation context when the name holds "::".
	 */
	public static Context context(String name, String type)
	{
		Context context = new Context();
		context.setName(name);
		context.setType(type);
		// Whether the context is an operation is decided only by "::" in the name; type is then
		// the result type, otherwise the classifier.
		context.setIsClassifier(name.indexOf("::") == -1);
		return context;
	}
	
	public static VariableDeclaration variable(String name, String type)
	{
		VariableDeclaration variable = new VariableDeclaration();
		variable.setVarName(name);
		variable.setType(type);
		return variable;
	}
	
	/**
	 * A classifier role; varName may be null.
	 */
	public static ClassifierRole role(String varName, String type)
	{
		ClassifierRole role = new ClassifierRole();
		// The role's name and type are both the class name.
		role.setName(type);
		role.setType(type);
		if (varName != null)
			role.setClassifierVar(DiagramBuilder.variable(varName, type));
		return role;
	}
	
	public static ClassifierRoleSet roleSet(String type, String operationKind, String callVar, String iteratorVar)
	{
		ClassifierRoleSet set = new ClassifierRoleSet();
		set.setType(type);
		set.setOperationKind(operationKind);
		// Call and iterator variables are both typed Integer, and a null name still creates a
		// declaration, one whose name is null.
		OpKindEnum opKind = new OpKindEnum();
		opKind.setCallVar(DiagramBuilder.variable(callVar, "Integer"));
		opKind.setIteratorVar(DiagramBuilder.variable(iteratorVar, "Integer"));
		set.setOpKindEnum(opKind);
		return set;
	}
	
	/**
	 * Adds an attribute with a value, or bound to a variable when varName is not null.
	 */
	public static Attribute attribute(ClassifierNode node, String name, String type, String value, String varName)
	{
		Attribute attribute = new Attribute();
		attribute.setName(name);
		attribute.setType(type);
		attribute.setValue(value);
		if (varName != null)
			attribute.setVariableDeclaration(DiagramBuilder.variable(varName, type));
		node.getAttribute().add(attribute);
		return attribute;
	}
	
	/**
	 * Joins source to target by an association role whose target end is named targetEnd.
	 */
	public static AssociationRole associate(ClassifierNode source, ClassifierNode target, String targetEnd)
	{
		// The source end is named "from" plus the target end name, e.g. "fromlens". The returned
		// role is added to no list; the shown code links it only through the two ends'
		// setClassifierNode calls.
		AssociationEndRoleSource sourceEnd = new AssociationEndRoleSource();
		sourceEnd.setName("from" + targetEnd);
		sourceEnd.setClassifierNode(source);
		AssociationEndRoleTarget targetEndRole = new AssociationEndRoleTarget();
		targetEndRole.setName(targetEnd);
		targetEndRole.setClassifierNode(target);
		AssociationRole role = new AssociationRole();
		role.setAssociationEndRoleSource(sourceEnd);
		role.setAssociationEndRoleTarget(targetEndRole);
		return role;
	}
	
	public static NavExp navExp(ClassifierNode[] nodes)
	{
		NavExp navExp = new NavExp();
		// Nodes are added in the given order.
		for (int i = 0; i < nodes.length; i++)
			navExp.getClassifierNode().add(nodes[i]);
		return navExp;
	}
	
	/**
	 * A navigation expression of one "self" node with one attribute.
	 */
	public static NavExp selfAttribute(String name, String type, String value, String varName)
	{
		// Each call makes a fresh self role, so two results of selfAttribute share no node.
		ClassifierRole self = DiagramBuilder.role("self", "Camera");
		DiagramBuilder.attribute(self, name, type, value, varName);
		return DiagramBuilder.navExp(new ClassifierNode[] { self });
	}
	
	/**
	 * "left op value" when right is null, else "left op right".
	 */
	public static Condition condition(String left, String op, String right, String value)
	{
		Condition condition = new Condition();
		condition.setOp(op);
		// Both sides are typed Integer. op may be null, which ModelValidatorTest uses to build a
		// condition without an operation.
		condition.setLeft(DiagramBuilder.variable(left, "Integer"));
		if (right != null)
			condition.setRight(DiagramBuilder.variable(right, "Integer"));
		condition.setValue(value);
		return condition;
	}
	
	public static String[] ocl(VOCLDiagram diagram) throws Exception
	{
		// A new ModelConverter for each call; its constructor throws for an invalid diagram, hence
		// the throws clause.
		return new ModelConverter(diagram).convertToOclStrings();
	}
}

/*
 * Builds a VOCL diagram in memory holding three constraints on a Camera classifier. It then prints
 * whether ModelValidator accepts the diagram and prints each string ModelConverter returns for it.
 * Each constraint comes from the constraint helper, which wraps one classifier node in a fresh
 * NavExp, attaches the kind, context and optional condition, and appends the constraint to the
 * diagram. The returned NavExp lets the caller add more nodes and association roles afterwards.
 */
import LorsaVan.ModelConverter;
import LorsaVan.ModelValidator;

import VOCLModel.AssociationEndRoleSource;
import VOCLModel.AssociationEndRoleTarget;
import VOCLModel.AssociationRole;
import VOCLModel.Attribute;
import VOCLModel.ClassifierRole;
import VOCLModel.Condition;
import VOCLModel.Constraint;
import VOCLModel.ConstraintKind;
import VOCLModel.Context;
import VOCLModel.NavExp;
import VOCLModel.VOCLDiagram;
import VOCLModel.VariableDeclaration;

/**
 * The caller's part: builds a small VOCL diagram, validates it and prints its constraints as OCL.
 */
public class ConvertExample
{
	/**
	 * Builds the diagram, validates and converts it, and prints each OCL constraint.
	 */
	public static void main(String[] args) throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		
		//	context Camera inv zoomValue: the camera's zoom is 3.
		ClassifierRole camera = ConvertExample.node("self", "Camera");
		camera.getAttribute().add(ConvertExample.attribute("zoom", "3", null));
		// No condition here; the zoom attribute carries the literal value 3 instead of a variable.
		ConvertExample.constraint(diagram, "zoomValue", ConstraintKind.INV, ConvertExample.context("Camera", "Camera", true), camera, null);
		
		//	context Camera::zoom(f:Integer) pre: the camera's maxZoom m is at least f.
		camera = ConvertExample.node("self", "Camera");
		// maxZoom is bound to a variable m, and the condition below makes its own m through
		// variable(), a separate object that shares only the name.
		camera.getAttribute().add(ConvertExample.attribute("maxZoom", null, ConvertExample.variable("m")));
		Condition atLeast = new Condition();
		atLeast.setOp(">=");
		atLeast.setLeft(ConvertExample.variable("m"));
		atLeast.setRight(ConvertExample.variable("f"));
		// An operation context: its type is the return type Boolean, isClassifier is false, and
		// the constraint is left unnamed.
		ConvertExample.constraint(diagram, null, ConstraintKind.PRE, ConvertExample.context("Camera::zoom(f:Integer)", "Boolean", false), camera, atLeast);
		
		//	context Camera inv lensFocus: the focal length l of the camera's lens is above 10.
		camera = ConvertExample.node("self", "Camera");
		// Passing null skips setClassifierVar, so the lens node has no bound variable, unlike the
		// self nodes.
		ClassifierRole lens = ConvertExample.node(null, "Lens");
		lens.getAttribute().add(ConvertExample.attribute("focalLength", null, ConvertExample.variable("l")));
		AssociationEndRoleSource source = new AssociationEndRoleSource();
		source.setName("camera");
		// setClassifierNode also appends this end to the node's association-end list.
		source.setClassifierNode(camera);
		AssociationEndRoleTarget target = new AssociationEndRoleTarget();
		target.setName("lens");
		target.setClassifierNode(lens);
		AssociationRole role = new AssociationRole();
		// This setter also points the source end back at the role; the target setter sets no such
		// link.
		role.setAssociationEndRoleSource(source);
		role.setAssociationEndRoleTarget(target);
		Condition above = new Condition();
		above.setOp(">");
		above.setLeft(ConvertExample.variable("l"));
		// A value with no right variable makes the condition unary: l compared with 10.
		above.setValue("10");
		// The NavExp starts with the camera node and the lens is added after it, so the node list
		// runs camera, then lens.
		NavExp navExp = ConvertExample.constraint(diagram, "lensFocus", ConstraintKind.INV, ConvertExample.context("Camera", "Camera", true), camera, above);
		navExp.getClassifierNode().add(lens);
		navExp.getAssociationRole().add(role);
		
		//	Validate, then convert:
		System.out.println("valid: " + new ModelValidator(diagram).isValid());
		String[] ocl = new ModelConverter(diagram).convertToOclStrings();
		for (int i = 0; i < ocl.length; i++)
			System.out.println(ocl[i]);
	}
	
	private static NavExp constraint(VOCLDiagram diagram, String name, ConstraintKind kind, Context context, ClassifierRole node, Condition condition)
	{
		// The condition is set on the Constraint, so the NavExp's own condition stays null;
		// setConstraintContext and setVOCLExpression also point the context and the expression
		// back at this constraint.
		NavExp navExp = new NavExp();
		navExp.getClassifierNode().add(node);
		Constraint constraint = new Constraint();
		constraint.setName(name);
		constraint.setKind(kind);
		constraint.setConstraintContext(context);
		constraint.setCondition(condition);
		constraint.setVOCLExpression(navExp);
		diagram.getConstraint().add(constraint);
		return navExp;
	}
	
	private static Context context(String name, String type, boolean isClassifier)
	{
		Context context = new Context();
		context.setName(name);
		context.setType(type);
		context.setIsClassifier(isClassifier);
		return context;
	}
	
	private static ClassifierRole node(String varName, String type)
	{
		ClassifierRole node = new ClassifierRole();
		node.setType(type);
		if (varName != null)
			node.setClassifierVar(ConvertExample.variable(varName));
		return node;
	}
	
	private static Attribute attribute(String name, String value, VariableDeclaration variable)
	{
		Attribute attribute = new Attribute();
		attribute.setName(name);
		// Every attribute is typed Integer; value and variable may each be null.
		attribute.setType("Integer");
		attribute.setValue(value);
		attribute.setVariableDeclaration(variable);
		return attribute;
	}
	
	private static VariableDeclaration variable(String name)
	{
		// Each call makes a new object, so equal names never share an instance.
		VariableDeclaration variable = new VariableDeclaration();
		variable.setVarName(name);
		variable.setType("Integer");
		return variable;
	}
}

/*
 * Builds small VOCL diagrams with DiagramBuilder, converts them through ModelConverter to OCL
 * strings and fixes the exact text expected for each rule. The rules cover navigation paths
 * between roles, attribute values and variables, role-set collection operations, method calls,
 * conditions, and composed boolean, if, let and negated expressions. Each test either reads the
 * single string of a one-invariant diagram through invariant, or adds several constraints to one
 * diagram and compares the whole array. In the second case the order of the expected strings
 * follows the order in which the constraints were added.
 */
package LorsaVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import VOCLModel.BoolExp;
import VOCLModel.BoolExpKind;
import VOCLModel.ClassifierNode;
import VOCLModel.ClassifierRole;
import VOCLModel.ClassifierRoleSet;
import VOCLModel.ConstraintKind;
import VOCLModel.Context;
import VOCLModel.IfExp;
import VOCLModel.LetExp;
import VOCLModel.Method;
import VOCLModel.NavExp;
import VOCLModel.VOCLDiagram;

import org.junit.Test;

/**
 * The rules by which ModelConverter turns navigation expressions, conditions and composed
 * expressions into OCL, read through convertToOclStrings.
 */
public class ConversionRulesTest
{
	/**
	 * The name holds no "::", so DiagramBuilder.context marks it as a classifier context, giving
	 * the "context Camera" prefix seen in every expected string.
	 */
	private static Context camera()
	{
		return DiagramBuilder.context("Camera", "Camera");
	}
	
	/**
	 * The OCL text of a diagram with a single invariant on Camera.
	 */
	private static String invariant(NavExp navExp) throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), navExp);
		String[] ocl = DiagramBuilder.ocl(diagram);
		// Fails at once when the converter drops the constraint or emits extra ones, so callers
		// can compare one plain string.
		assertEquals(1, ocl.length);
		return ocl[0];
	}
	
	@Test
	public void navigationPaths() throws Exception
	{
		//	A round trip ends at its start node:
		ClassifierRole self = DiagramBuilder.role("self", "Camera");
		// A null variable leaves the Lens role without a classifier variable, so only the "self"
		// node can start a path.
		ClassifierRole lens = DiagramBuilder.role(null, "Lens");
		DiagramBuilder.associate(self, lens, "lens");
		DiagramBuilder.associate(lens, self, "camera");
		// The associations lead self to lens and lens back to self, so the path self.lens.camera
		// ends where it began and is expected as an equation with self.
		assertEquals("context Camera inv: self.lens.camera = self", ConversionRulesTest.invariant(DiagramBuilder.navExp(new ClassifierNode[] { self, lens })));
		
		//	Two paths from the start to the same node are equal:
		self = DiagramBuilder.role("self", "Camera");
		lens = DiagramBuilder.role(null, "Lens");
		ClassifierRole body = DiagramBuilder.role(null, "Body");
		ClassifierRole mount = DiagramBuilder.role(null, "Mount");
		DiagramBuilder.associate(self, lens, "lens");
		DiagramBuilder.associate(lens, mount, "mount");
		DiagramBuilder.associate(self, body, "body");
		DiagramBuilder.associate(body, mount, "mount");
		// Both paths end at mount; the expected text puts the body path first although the lens
		// nodes come first in the navigation expression.
		assertEquals("context Camera inv: self.body.mount = self.lens.mount",
			ConversionRulesTest.invariant(DiagramBuilder.navExp(new ClassifierNode[] { self, lens, body, mount })));
		
		//	A node whose variable is not a start variable begins no path, so nothing is said:
		VOCLDiagram diagram = new VOCLDiagram();
		// The only node's variable is "c", not "self", so no path starts and the converter yields
		// no string at all; that is why the length is checked instead of comparing text.
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), DiagramBuilder.navExp(new ClassifierNode[] { DiagramBuilder.role("c", "Camera") }));
		assertEquals(0, DiagramBuilder.ocl(diagram).length);
	}
	
	@Test
	public void attributes() throws Exception
	{
		//	Values, as literals of the attribute's type, joined in reverse order:
		NavExp navExp = DiagramBuilder.selfAttribute("zoom", "Integer", "3", null);
		DiagramBuilder.attribute((ClassifierNode)navExp.getClassifierNode().get(0), "model", "String", "X100", null);
		// The String value is quoted as 'X100' while the Integer 3 stays bare; model, added
		// second, comes first, and each clause is bracketed and joined by and.
		assertEquals("context Camera inv: (self.model = 'X100') and (self.zoom = 3)", ConversionRulesTest.invariant(navExp));
		
		//	A variable stays only where it is bound, here by the operation's parameter:
		navExp = DiagramBuilder.selfAttribute("maxZoom", "Integer", null, "f");
		// "free" is bound nowhere, while "f" matches the parameter of the operation context below.
		DiagramBuilder.attribute((ClassifierNode)navExp.getClassifierNode().get(0), "minZoom", "Integer", null, "free");
		VOCLDiagram diagram = new VOCLDiagram();
		DiagramBuilder.constraint(diagram, ConstraintKind.PRE, DiagramBuilder.context("Camera::zoom(f:Integer)", "Boolean"), navExp, null);
		// Only maxZoom = f survives and the clause with the unbound variable is dropped; the
		// parameter list is rewritten as "f : Integer", with the result type after a colon.
		assertArrayEquals(new String[] { "context Camera::zoom(f : Integer) : Boolean pre: self.maxZoom = f" }, DiagramBuilder.ocl(diagram));
	}
	
	@Test
	public void roleSetOperations() throws Exception
	{
		ClassifierRole self = DiagramBuilder.role("self", "Camera");
		// The kinds are passed as "empty " with a trailing blank and as "NOT_EMPTY" in upper case,
		// yet the test expects empty() and notEmpty().
		DiagramBuilder.associate(self, DiagramBuilder.roleSet("Lens", "empty ", "n", "i"), "lenses");
		DiagramBuilder.associate(self, DiagramBuilder.roleSet("Filter", "NOT_EMPTY", "n", "i"), "filters");
		// Role-set clauses are joined by and without the brackets that attribute clauses get.
		assertEquals("context Camera inv: self.lenses->empty() and self.filters->notEmpty()", ConversionRulesTest.invariant(DiagramBuilder.navExp(new ClassifierNode[] { self })));
		
		VOCLDiagram diagram = new VOCLDiagram();
		self = DiagramBuilder.role("self", "Camera");
		DiagramBuilder.associate(self, DiagramBuilder.roleSet("Lens", "SIZE", "n", null), "lenses");
		// SIZE binds its result to the call variable n, so the condition n > 2 is expected to
		// become self.lenses->size() > 2.
		DiagramBuilder.constraint(diagram, ConstraintKind.INV, ConversionRulesTest.camera(), DiagramBuilder.navExp(new ClassifierNode[] { self }), DiagramBuilder.condition("n", ">", null, "2"));
		self = DiagramBuilder.role("self", "Camera");
		// The iterator variable w is also the variable of the weight attribute, so the sum is
		// expected over weight and not over length.
		ClassifierRoleSet lenses = DiagramBuilder.roleSet("Lens", "SUM", "total", "w");
		DiagramBuilder.attribute(lenses, "length", "Integer", null, "l");
		DiagramBuilder.attribute(lenses, "weight", "Integer", null, "w");
		DiagramBuilder.associate(self, lenses, "lenses");
		DiagramBuilder.constraint(diagram, ConstraintKind.INV, ConversionRulesTest.camera(), DiagramBuilder.navExp(new ClassifierNode[] { self }), DiagramBuilder.condition("total", "<", null, "900"));
		// Both constraints of one diagram come back in the order in which they were added.
		assertArrayEquals(new String[] { "context Camera inv: self.lenses->size() > 2", "context Camera inv: self.lenses.weight->sum() < 900" }, DiagramBuilder.ocl(diagram));
	}
	
	@Test
	public void methodCalls() throws Exception
	{
		//	Without a return the call is a query:
		ClassifierRole self = DiagramBuilder.role("self", "Camera");
		// A method with no call variables and no return variable.
		Method ready = new Method();
		ready.setName("isReady");
		self.setMethod(ready);
		// Without a return variable the call stands alone as the boolean body of the invariant.
		assertEquals("context Camera inv: self.isReady()", ConversionRulesTest.invariant(DiagramBuilder.navExp(new ClassifierNode[] { self })));
		
		//	A returned value is bound to a variable, which a condition uses:
		self = DiagramBuilder.role("self", "Camera");
		ClassifierRole lens = DiagramBuilder.role(null, "Lens");
		DiagramBuilder.associate(self, lens, "lens");
		Method focus = new Method();
		focus.setName("focus");
		focus.getCall().add(DiagramBuilder.variable("d", "Integer"));
		// The condition refers to r, so r is replaced by the call text self.lens.focus(d).
		focus.setReturns(DiagramBuilder.variable("r", "Integer"));
		lens.setMethod(focus);
		VOCLDiagram diagram = new VOCLDiagram();
		DiagramBuilder.constraint(diagram, ConstraintKind.INV, ConversionRulesTest.camera(), DiagramBuilder.navExp(new ClassifierNode[] { self, lens }), DiagramBuilder.condition("r", "<>", null, "0"));
		// The call argument is written as the name of its variable, d.
		assertArrayEquals(new String[] { "context Camera inv: self.lens.focus(d) <> 0" }, DiagramBuilder.ocl(diagram));
	}
	
	@Test
	public void conditions() throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		//	Unary, on a variable bound before the navigation expression, here by a let:
		LetExp letExp = new LetExp();
		letExp.setVariableDeclaration(DiagramBuilder.variable("x", "Integer"));
		letExp.setDef(DiagramBuilder.selfAttribute("zoom", "Integer", null, "x"));
		NavExp in = DiagramBuilder.navExp(new ClassifierNode[] { DiagramBuilder.role("self", "Camera") });
		// The unary form: a left variable, an operator and a literal value, with no right
		// variable.
		in.setCondition(DiagramBuilder.condition("x", ">", null, "0"));
		letExp.setInExp(in);
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), letExp);
		//	Binary, on two attribute variables, in the condition's order:
		NavExp navExp = DiagramBuilder.selfAttribute("zoom", "Integer", null, "a");
		DiagramBuilder.attribute((ClassifierNode)navExp.getClassifierNode().get(0), "maxZoom", "Integer", null, "b");
		// a and b are attribute variables of the same node, and each is replaced by its own
		// attribute path in the condition's order.
		DiagramBuilder.constraint(diagram, ConstraintKind.INV, ConversionRulesTest.camera(), navExp, DiagramBuilder.condition("a", "<=", "b", null));
		//	Binary, with a bound variable on the left:
		Context zoom = DiagramBuilder.context("Camera::zoom(f:Integer)", "Boolean");
		// f is the operation's parameter and stays as written, while m is replaced by
		// self.maxZoom.
		DiagramBuilder.constraint(diagram, ConstraintKind.PRE, zoom, DiagramBuilder.selfAttribute("maxZoom", "Integer", null, "m"), DiagramBuilder.condition("f", "<", "m", null));
		assertArrayEquals(new String[] {
			"context Camera inv: let x : Integer = self.zoom in x > 0",
			"context Camera inv: self.zoom <= self.maxZoom",
			"context Camera::zoom(f : Integer) : Boolean pre: f < self.maxZoom" }, DiagramBuilder.ocl(diagram));
	}
	
	@Test
	public void composedExpressions() throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		// One invariant per BoolExpKind; the expected array lists and, or, xor and implies in that
		// order, so it depends on the enum declaring exactly these four in that order.
		BoolExpKind[] kinds = BoolExpKind.values();
		for (int i = 0; i < kinds.length; i++)
		{
			BoolExp boolExp = new BoolExp();
			boolExp.setKind(kinds[i]);
			boolExp.setFirstOp(DiagramBuilder.selfAttribute("zoom", "Integer", "3", null));
			boolExp.setSecondOp(DiagramBuilder.selfAttribute("iso", "Integer", "100", null));
			DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), boolExp);
		}
		
		IfExp ifExp = new IfExp();
		ifExp.setIfCondition(DiagramBuilder.selfAttribute("zoom", "Integer", "3", null));
		ifExp.setThenExp(DiagramBuilder.selfAttribute("iso", "Integer", "100", null));
		ifExp.setElseExp(DiagramBuilder.selfAttribute("iso", "Integer", "200", null));
		// Condition, then-part and else-part are each navigation expressions with values, expected
		// unbracketed between if, then, else and endif.
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), ifExp);
		
		LetExp letExp = new LetExp();
		letExp.setVariableDeclaration(DiagramBuilder.variable("x", "Integer"));
		letExp.setDef(DiagramBuilder.selfAttribute("zoom", "Integer", null, "x"));
		// maxZoom is bound to x, the variable the let declares, so the in-part comes out as
		// self.maxZoom = x.
		letExp.setInExp(DiagramBuilder.selfAttribute("maxZoom", "Integer", null, "x"));
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), letExp);
		
		NavExp negated = DiagramBuilder.selfAttribute("zoom", "Integer", "3", null);
		// Negation is expected to wrap the whole expression in brackets after not.
		negated.setIsNegated(true);
		DiagramBuilder.invariant(diagram, ConversionRulesTest.camera(), negated);
		
		// Seven strings: the four from the loop, then the if, the let and the negated expression,
		// in the order in which they were added.
		assertArrayEquals(new String[] {
			"context Camera inv: (self.zoom = 3) and (self.iso = 100)",
			"context Camera inv: (self.zoom = 3) or (self.iso = 100)",
			"context Camera inv: (self.zoom = 3) xor (self.iso = 100)",
			"context Camera inv: (self.zoom = 3) implies (self.iso = 100)",
			"context Camera inv: if self.zoom = 3 then self.iso = 100 else self.iso = 200 endif",
			"context Camera inv: let x : Integer = self.zoom in self.maxZoom = x",
			"context Camera inv: not (self.zoom = 3)" }, DiagramBuilder.ocl(diagram));
	}
}

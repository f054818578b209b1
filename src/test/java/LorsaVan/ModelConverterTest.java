/*
 * Runs ModelConverter end to end. Its constructor rejects the invalid diagram of
 * ModelValidatorTest. convertToOclModels yields one OCL model per constraint, keeping names and
 * contexts, and convertContext maps operation and classifier contexts to metamodel objects.
 * convertToOclStrings leaves out a constraint without an expression and prints a warning instead
 * of failing.
 */
package LorsaVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import VOCLModel.ConstraintKind;
import VOCLModel.Context;
import VOCLModel.VOCLDiagram;

import de.tuberlin.tfs.ocl.metamodel.expressions.MAttributeCallExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOclConstraint;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOperationCallExp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import ru.novosoft.uml.foundation.core.MClassifier;

public class ModelConverterTest
{
	@Test
	public void refusesAnInvalidDiagram()
	{
		VOCLDiagram diagram = ModelValidatorTest.invalidDiagram();
		try
		{
			// Construction alone must throw, before any conversion is called.
			new ModelConverter(diagram);
			fail("an invalid diagram was accepted");
		}
		catch (InvalidModelException e)
		{
			assertEquals(IStatus.ERROR, e.getStatus().getSeverity());
			// The exception's status must carry the same child statuses the validator reports,
			// checked by the shared helper.
			ModelValidatorTest.assertInvalidStates(diagram, e.getStatus().getChildren());
		}
	}
	
	@Test
	public void convertsKindsAndContextsToModels() throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		// The name has no parentheses, and the expected text adds "()".
		Context reset = DiagramBuilder.context("Camera::reset", "Boolean");
		Context zoom = DiagramBuilder.context("Camera::zoom(f:Integer, g:Real)", "Integer");
		Context camera = DiagramBuilder.context("Camera", "Camera");
		// The variable c on this context is expected to make convertContext name the classifier
		// "c:Camera".
		camera.getVariableDeclaration().add(DiagramBuilder.variable("c", "Camera"));
		DiagramBuilder.constraint(diagram, ConstraintKind.PRE, reset, DiagramBuilder.selfAttribute("zoom", "Integer", "1", null), null);
		DiagramBuilder.constraint(diagram, ConstraintKind.POST, zoom, DiagramBuilder.selfAttribute("zoom", "Integer", "2", null), null);
		// A separate Camera context without the variable; the constraint's name is expected to
		// appear as "inv three".
		DiagramBuilder.invariant(diagram, DiagramBuilder.context("Camera", "Camera"), DiagramBuilder.selfAttribute("zoom", "Integer", "3", null)).setName("three");
		
		ModelConverter converter = new ModelConverter(diagram);
		MOclConstraint[] models = converter.convertToOclModels();
		assertEquals(3, models.length);
		assertEquals("context Camera::reset() : Boolean pre: self.zoom = 1", models[0].convert2OclString());
		assertEquals("context Camera::zoom(f : Integer, g : Real) : Integer post: self.zoom = 2", models[1].convert2OclString());
		assertEquals("three", models[2].getName());
		assertEquals("context Camera inv three: self.zoom = 3", models[2].convert2OclString());
		
		// An operation context becomes an operation call; its operation keeps the class prefix in
		// its name, and its type is the result type.
		MOperationCallExp operation = (MOperationCallExp)converter.convertContext(zoom);
		assertEquals("Camera::zoom", operation.getReferredOperation().getName());
		assertEquals("Integer", operation.getType().getName());
		// Parameters become attribute-call arguments in declaration order, so index 1 is g : Real.
		MAttributeCallExp g = (MAttributeCallExp)operation.getArguments().get(1);
		assertEquals("g", g.getReferredAttribute().getName());
		assertEquals("Real", g.getType().getName());
		assertEquals("Camera::reset", ((MOperationCallExp)converter.convertContext(reset)).getReferredOperation().getName());
		assertEquals("c:Camera", ((MClassifier)converter.convertContext(camera)).getName());
	}
	
	@Test
	public void convertsToOclTextAndSkipsWhatHasNone() throws Exception
	{
		VOCLDiagram diagram = new VOCLDiagram();
		DiagramBuilder.invariant(diagram, DiagramBuilder.context("Camera", "Camera"), DiagramBuilder.selfAttribute("zoom", "Integer", "3", null));
		DiagramBuilder.invariant(diagram, DiagramBuilder.context("Camera", "Camera"), null);
		
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Redirects System.out to catch the warning; the finally block restores it so a failed
		// assertion doesn't leave later output going into the buffer.
		System.setOut(new PrintStream(printed, true));
		try
		{
			assertArrayEquals(new String[] { "context Camera inv: self.zoom = 3" }, DiagramBuilder.ocl(diagram));
		}
		finally
		{
			System.setOut(out);
		}
		// The constraint without an expression produced a warning rather than an exception.
		assertTrue(printed.toString().indexOf("[Warning] Unable to convert MOclConstraint") >= 0);
	}
}

/*
 * Checks ModelValidator on a diagram with one fault per constraint. Each fault must yield an ERROR
 * ElementStatus with a fixed code, the faulty element and the diagram as root. Fixing the faults
 * and calling isValid again must clear the earlier statuses, and the statuses are capped at 100.
 * invalidDiagram and assertInvalidStates are shared with ModelConverterTest.
 */
package LorsaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import VOCLModel.Condition;
import VOCLModel.Constraint;
import VOCLModel.Context;
import VOCLModel.VOCLDiagram;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

public class ModelValidatorTest
{
	/**
	 * A constraint without context, a context without type and a condition without operation.
	 */
	static VOCLDiagram invalidDiagram()
	{
		VOCLDiagram diagram = new VOCLDiagram();
		DiagramBuilder.invariant(diagram, null, null);
		// The type is a single blank, which the validator must treat as missing.
		DiagramBuilder.invariant(diagram, DiagramBuilder.context("Camera", " "), null);
		Constraint constraint = DiagramBuilder.invariant(diagram, DiagramBuilder.context("Camera", "Camera"), null);
		constraint.setName("noOp");
		// A null operator makes the condition lack an operation; the name noOp lets the message
		// quote the constraint.
		constraint.setCondition(DiagramBuilder.condition("x", null, null, "1"));
		return diagram;
	}
	
	/**
	 * Checks the statuses 201, 301 and 401 of invalidDiagram, with their elements.
	 */
	static void assertInvalidStates(VOCLDiagram diagram, IStatus[] states)
	{
		assertEquals(3, states.length);
		int[] codes = { IElementStatusConstants.CONSTRAINT__NO_CONTEXT, IElementStatusConstants.CONTEXT__NO_TYPE, IElementStatusConstants.CONDITION__NO_OPERATION };
		Constraint[] constraints = new Constraint[3];
		diagram.getConstraint().toArray(constraints);
		// The faulty element is the constraint itself for a missing context, the context for a
		// missing type, and the condition for a missing operation; statuses must come in
		// constraint order.
		Object[] elements = { constraints[0], constraints[1].getConstraintContext(), constraints[2].getCondition() };
		for (int i = 0; i < 3; i++)
		{
			assertEquals(codes[i], states[i].getCode());
			assertEquals(IStatus.ERROR, states[i].getSeverity());
			assertEquals("LorsaVan", states[i].getPlugin());
			assertSame(elements[i], ((ElementStatus)states[i]).getElement());
			assertSame(diagram, ((ElementStatus)states[i]).getRoot());
		}
		// Compared with > 0, not >= 0, so the quoted name must appear after the start of the
		// message.
		assertTrue(states[2].getMessage().indexOf("\"noOp\"") > 0);
	}
	
	@Test
	public void validatesDiagram()
	{
		VOCLDiagram diagram = ModelValidatorTest.invalidDiagram();
		ModelValidator validator = new ModelValidator(diagram);
		assertFalse(validator.isValid());
		List states = validator.getInvalidElementStates();
		ModelValidatorTest.assertInvalidStates(diagram, (IStatus[])states.toArray(new IStatus[0]));
		
		//	Mended, the same diagram is valid and the statuses of the last run are gone:
		Constraint[] constraints = (Constraint[])diagram.getConstraint().toArray(new Constraint[0]);
		constraints[0].setConstraintContext(DiagramBuilder.context("Camera", "Camera"));
		constraints[1].getConstraintContext().setType("Camera");
		constraints[2].getCondition().setOp("=");
		// isValid runs the validation again on the same validator, which must drop the states of
		// the previous run.
		assertTrue(validator.isValid());
		assertTrue(validator.getInvalidElementStates().isEmpty());
	}
	
	@Test
	public void keepsAtMostOneHundredStates()
	{
		VOCLDiagram diagram = new VOCLDiagram();
		for (int i = 0; i < 150; i++)
			DiagramBuilder.invariant(diagram, null, null);
		ModelValidator validator = new ModelValidator(diagram);
		assertFalse(validator.isValid());
		assertEquals(100, validator.getInvalidElementStates().size());
	}
}

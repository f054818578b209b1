/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import de.tuberlin.tfs.ocl.metamodel.converter.NoSuchAttributeException;
import de.tuberlin.tfs.ocl.metamodel.types.MOclConstraintKind;

import ru.novosoft.uml.foundation.core.MModelElement;

/**
 * An OCL constraint: a kind, a constrained element and a body, with its name as the element's name.
 */
public interface MOclConstraint extends MModelElement
{
	/**
	 * Sets the kind of this constraint.
	 */
	public void setKind(MOclConstraintKind kind);
	
	/**
	 * Sets the constrained element: a classifier, or an operation call for an operation context.
	 */
	public void setConstrainedElement(MModelElement constrainedElement);
	
	/**
	 * Sets the body of this constraint.
	 */
	public void setBody(MOclExpression body);
	
	/**
	 * Returns this constraint as OCL text.
	 * @throws NoSuchAttributeException if a part that the text needs is missing.
	 */
	public String convert2OclString() throws NoSuchAttributeException;
}

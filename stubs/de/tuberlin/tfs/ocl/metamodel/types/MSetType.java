/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.types;

import ru.novosoft.uml.foundation.core.MClassifier;

/**
 * The type of a set; operations on an expression of this type are called with "->".
 */
public interface MSetType extends MClassifier
{
	/**
	 * Sets the type of the set's elements.
	 */
	public void setElementType(MClassifier elementType);
}

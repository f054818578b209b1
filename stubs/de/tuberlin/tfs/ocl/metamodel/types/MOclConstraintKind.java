/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.types;

/**
 * The kind of an OCL constraint; its OCL keyword is its name in lower case.
 */
public enum MOclConstraintKind
{
	/**
	 * An invariant.
	 */
	INV,
	/**
	 * A precondition.
	 */
	PRE,
	/**
	 * A postcondition.
	 */
	POST
}

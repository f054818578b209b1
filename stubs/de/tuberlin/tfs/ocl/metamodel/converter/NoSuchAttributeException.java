/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.converter;

/**
 * Indicates that a part which the OCL text needs is missing from the metamodel tree.
 */
public class NoSuchAttributeException extends Exception
{
	/**
	 * Constructs a new exception naming the missing part.
	 * @param message the detail message.
	 */
	public NoSuchAttributeException(String message)
	{
		super(message);
	}
}

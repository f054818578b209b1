/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.types;

import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MClassifierImpl;

/**
 * The type of a set.
 */
public class MSetTypeImpl extends MClassifierImpl implements MSetType
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private MClassifier	elementType	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Sets the type of the set's elements.
	 */
	public void setElementType(MClassifier elementType)
	{
		this.elementType = elementType;
	}
}

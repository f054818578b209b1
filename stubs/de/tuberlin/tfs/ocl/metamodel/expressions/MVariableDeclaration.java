/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MModelElement;

/**
 * A variable declaration: a name, a type and an optional initial expression.
 */
public interface MVariableDeclaration extends MModelElement
{
	/**
	 * Returns the name of this variable.
	 */
	public String getVarname();
	
	/**
	 * Sets the name of this variable.
	 */
	public void setVarname(String varname);
	
	/**
	 * Returns the type of this variable.
	 */
	public MClassifier getType();
	
	/**
	 * Sets the type of this variable.
	 */
	public void setType(MClassifier type);
	
	/**
	 * Returns the initial expression of this variable.
	 */
	public MOclExpression getInitExpression();
	
	/**
	 * Sets the initial expression of this variable.
	 */
	public void setInitExpression(MOclExpression initExpression);
}

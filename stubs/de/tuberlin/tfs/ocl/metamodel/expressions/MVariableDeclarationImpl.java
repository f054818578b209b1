/*
 * Stand-in for the OCL metamodel library (packages de.tuberlin.tfs.ocl.metamodel.*), which no
 * registry serves: only the members that LorsaVan calls, written from its calls.
 */
package de.tuberlin.tfs.ocl.metamodel.expressions;

import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MModelElementImpl;

/**
 * A variable declaration: a name, a type and an optional initial expression.
 */
public class MVariableDeclarationImpl extends MModelElementImpl implements MVariableDeclaration
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private String			varname			= null;
	private MClassifier		type			= null;
	private MOclExpression	initExpression	= null;
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the name of this variable.
	 */
	public String getVarname()
	{
		return this.varname;
	}
	
	/**
	 * Sets the name of this variable.
	 */
	public void setVarname(String varname)
	{
		this.varname = varname;
	}
	
	/**
	 * Returns the type of this variable.
	 */
	public MClassifier getType()
	{
		return this.type;
	}
	
	/**
	 * Sets the type of this variable.
	 */
	public void setType(MClassifier type)
	{
		this.type = type;
	}
	
	/**
	 * Returns the initial expression of this variable.
	 */
	public MOclExpression getInitExpression()
	{
		return this.initExpression;
	}
	
	/**
	 * Sets the initial expression of this variable.
	 */
	public void setInitExpression(MOclExpression initExpression)
	{
		this.initExpression = initExpression;
	}
}

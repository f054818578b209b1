package VOCLModel;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A VOCL diagram: the root of the model, holding the diagram's constraints.
 */
public class VOCLDiagram extends MinimalEObjectImpl.Container
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private List	constraint	= new Vector();
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the constraints of this diagram (a live list of Constraint).
	 */
	public List getConstraint()
	{
		return this.constraint;
	}
}

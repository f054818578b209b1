package LorsaVan;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Indicates an invalid VOCL model or a model element. This exception is first used on
 * validation of VOCL models before converting  the model into an OCL constraint expression.
 */
public class InvalidModelException extends CoreException
{
	/**
	 * Constructs an invalid model exception for the specified list of <code>ElementStatus</code>
	 * objects describing invalid features of a VOCL model elements.  
	 */
	public InvalidModelException(List invalidElementStates)
	{
		//	Call super constructor for a new multi status container:
		super(new MultiStatus(LorsaVanPlugin.PLUGIN_ID, IStatus.OK, "", null));
		
		//	Retrieve the status container from super class:
		MultiStatus status = (MultiStatus)this.getStatus();
		
		//	Add invalid states to the model criticals to the container:
		for (Iterator it = invalidElementStates.iterator(); it.hasNext(); )
		{
			// Every list entry must be an IStatus or this cast throws ClassCastException; an empty
			// list gives a container with no children.
			IStatus elementStatus = (IStatus)it.next();
			// MultiStatus.add raises the container's severity to its worst child, so one
			// ElementStatus makes it ERROR.
			status.add(elementStatus);
		}
	}
}

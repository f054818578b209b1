package LorsaVan;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * A status object for features or model elements of a VOCL diagram.
 */
public class ElementStatus extends Status
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private EObject	root	= null;
	private EObject	element	= null;
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	/**
	 * Constructs a new feature status object for the specified element of the
	 * VOCL model specified as root. 
	 */
	public ElementStatus(int statusCode, String message, EObject root, EObject element)
	{
		// Severity is always ERROR, whatever status code is passed, and no exception is attached;
		// the plugin id ties the status to this plugin.
		super(Status.ERROR, LorsaVanPlugin.PLUGIN_ID, statusCode, message, null);
		// Root and element are stored as given without null checks, so consumers of getRoot and
		// getElement must allow null.
		this.root = root;
		this.element = element;
	}

	//--------------------------------------------------------------------------
	//  Property Getter/Setter methods:
	//--------------------------------------------------------------------------
	/**
	 * Returns the root of the VOCL model this status belongs to.
	 */
	public EObject getRoot()
	{
		return this.root;
	}

	/**
	 * Returns the element in the VOCL model this status belongs to.
	 */
	public EObject getElement()
	{
		return this.element;
	}
}

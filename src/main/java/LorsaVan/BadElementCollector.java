package LorsaVan;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

/**
 * A collector for bad elements found in a VOCL model.
 */
public class BadElementCollector 
{
	//------------------------------------------
	//	Member attributes
	//------------------------------------------
	private EObject		root		= null;
	/**
	 * After construction this is always at least 1; addElement silently drops any status beyond
	 * this count.
	 */
	private int			capacity	= 0;
	private Vector		elements	= null;
	
	//------------------------------------------
	//  Constructors
	//------------------------------------------
	/**
	 * Initialises a new container for bad elements, either found in a complete VOCL
	 * model or in one of the model's elements (that is, a sub tree of the model).
	 * @param	root a diagram the collector shall be used for.
	 * @param	capacity a limit for bad elements to be collected as an optimization.  
	 */
	public BadElementCollector(EObject root, int capacity)
	{
		this.root = root;
		
		//	Container capacity must not be zero:
		if (capacity < 1)
			capacity = 1;
		
		//	Assign properties:
		this.capacity = capacity;
		this.elements = new Vector(capacity);
	}
	
	//--------------------------------------------------------------------------
	//  Property getters/setters:
	//--------------------------------------------------------------------------
	/**
	 * Returns the root element (diagram) the container was initialized for.
	 */
	public EObject getRoot()
	{
		return this.root;
	}
	
	/**
	 * Returns the maximum number of bad elements the container may hold.
	 */
	public int getCapacity()
	{
		return this.capacity;
	}
	
	/**
	 * Returns a list of ElementStatus objects.
	 */
	public List getElements()
	{
		// Returns the collector's own Vector, not a copy, so a later reset() also empties lists
		// handed out earlier.
		return this.elements;
	}
	
	//--------------------------------------------------------------------------
	//  Public interface
	//--------------------------------------------------------------------------
	/**
	 * Adds a new ElementStatus object describing a bad element to the container.
	 * The new element is added to the container only if the container's capacity
	 * limit is not exceeded.
	 * @param statusCode a status code.
	 * @param message a human readable for the bad element.
	 * @param element the bad element found in the complete model or in a model element.
	 */
	public void addElement(int statusCode, String message, EObject element)
	{
		//	Only add the status if new element does not exceed the capacity limit:
		if (this.elements.size() < this.capacity)
			this.elements.add(new ElementStatus(statusCode, message, this.root, element));
	}
	
	/**
	 * Resets the container: all status elements are deleted and the capacity limit
	 * is kept.
	 */
	public void reset()
	{
		// Clears in place and keeps the capacity, so the same Vector instance is reused for the
		// next run.
		this.elements.removeAllElements();
	}
}

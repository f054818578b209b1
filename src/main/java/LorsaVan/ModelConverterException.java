package LorsaVan;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Indicates a converter error.
 */
public class ModelConverterException extends CoreException
{
	/**
	 * Constructs a new ModelConverterException object for the specified error code and message.
	 * @param	errorCode the error code.
	 * @param	message the message describing the ocurred conversion problem.
	 */
	public ModelConverterException(int errorCode, String message)
	{
		//	Call super constructor with an IStatus object:
		super(new Status(Status.ERROR, LorsaVanPlugin.PLUGIN_ID, errorCode, message, null));
	}

	/**
	 * Returns a concise, human-readable description of this exception.
	 */
	public String toString()
	{
		// Returns only the message given to the constructor, without class name or error code.
		return this.getStatus().getMessage();
	}
}

package LorsaVan;

/**
 * The plug-in's class: holds the plug-in id that every status of this plug-in carries.
 */
public class LorsaVanPlugin
{
	/**
	 * The id of this plug-in.
	 */
	public static final String	PLUGIN_ID	= "LorsaVan";
}

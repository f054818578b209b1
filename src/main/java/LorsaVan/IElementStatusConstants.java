package LorsaVan;

/**
 * Status constants for invalid features in a VOCL model element. Codes are grouped by hundreds
 * per element kind: 2xx constraint, 3xx context, 4xx condition, 5xx navigation expression, 6xx
 * variable declaration.
 */
public interface IElementStatusConstants 
{
	// 2xx codes
	static final int CONSTRAINT__NO_CONTEXT						= 201;
	static final int CONSTRAINT__NO_VOCL_EXPRESSION				= 202;
	
	// 3xx codes
	static final int CONTEXT__NO_TYPE							= 301;

	// 4xx codes
	static final int CONDITION__NO_OPERATION					= 401;
	static final int CONDITION__NO_LEFT_VARIABLE_DECLARATION	= 402;
	
	// 5xx codes
	static final int NAVEXP__NO_SELF_VARIABLE_DECLARATION		= 501;
	static final int NAVEXP__MORE_THAN_ONE_SELF_VARIABLE_DECLARATION = 502;
	
	// 6xx codes
	static final int VARIABLE_DECLARATION__NO_TYPE				= 601;
	static final int VARIABLE_DECLARATION__NO_NAME				= 602;
}

package LorsaVan;

/**
 * Error codes for model converting exceptions.
 */
public interface IModelConverterErrorCodes 
{
	// 1xx codes
	static final int OCL_CONVERTER_ERROR				= 100;
	
	// 2xx codes
	static final int CONSTRAINT__NO_START_ROLE			= 200;
	
	// 3xx codes
	static final int CONTEXT__NO_SUCH_METHOD			= 300;
}

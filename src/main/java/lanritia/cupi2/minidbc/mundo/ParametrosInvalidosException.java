/*
 * Checked exception signalling a malformed connection string or connection parameters; it carries
 * only a message.
 */
package lanritia.cupi2.minidbc.mundo;

public class ParametrosInvalidosException extends Exception 
{
	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------
	
	public ParametrosInvalidosException(String mensaje) 
	{
		super(mensaje);
	}
}

/*
 * General checked exception of the library, built from a message alone or from a message plus the
 * underlying cause.
 */
package lanritia.cupi2.minidbc.mundo;

public class MiniDBCException extends Exception 
{
	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------
	
	public MiniDBCException(String mensaje) 
	{
		super(mensaje);
	}
	
	public MiniDBCException(String mensaje, Exception interna) 
	{
		super(mensaje, interna);
	}
}

/*
 * Checked exception raised when a connection string names a driver key with no registered driver;
 * it keeps that key so callers can read it back after catching.
 */
package lanritia.cupi2.minidbc.mundo;

public class DriverNoEncontradoException extends Exception 
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------
    
    private String nombreDriver;

    // -----------------------------------------------------------------
    // Constructores
    // -----------------------------------------------------------------

    public DriverNoEncontradoException(String pNombreDriver) 
    {
        super("El driver '" + pNombreDriver + "' no se encuentra instalado");
        // Stored apart from the message so darNombreDriver returns the bare key without the
        // surrounding text.
        nombreDriver = pNombreDriver;
    }
    
    // -----------------------------------------------------------------
    // Métodos
    // -----------------------------------------------------------------

    public String darNombreDriver() 
    {
        return nombreDriver;
    }
}

/*
 * Checked exception wrapping why a configured driver class could not load.
 */
package lanritia.cupi2.minidbc.mundo;

public class DriversInvalidosException extends Exception 
{
    public DriversInvalidosException(String mensaje, Exception interna) 
    {
        super(mensaje, interna);
    }
}

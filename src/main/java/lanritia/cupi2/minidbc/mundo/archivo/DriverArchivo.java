package lanritia.cupi2.minidbc.mundo.archivo;

import java.io.File;
import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.IConexion;
import lanritia.cupi2.minidbc.mundo.IDriver;
import lanritia.cupi2.minidbc.mundo.MiniDBCException;
import lanritia.cupi2.minidbc.mundo.ParametrosInvalidosException;

/**
 * Driver registered as archivo: a connection is one table kept in the text file named by the
 * parameter ruta, as in archivo;ruta='personas.csv'.
 */
public class DriverArchivo implements IDriver 
{
	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public int darVersion() 
	{
		return 1;
	}

	public int darRevision() 
	{
		return 0;
	}

	public IConexion conectar(Properties parametros) throws ParametrosInvalidosException, MiniDBCException 
	{
		String ruta = parametros.getProperty("ruta");
		
		if (ruta == null) 
		{
			throw new ParametrosInvalidosException("El driver archivo necesita el parámetro ruta");
		}
		
		File archivo = new File(ruta);
		
		if (!archivo.isFile()) 
		{
			throw new MiniDBCException("El archivo no existe: " + ruta);
		}
		return new ConexionArchivo(archivo);
	}
}

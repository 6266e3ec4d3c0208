/*
 * Lazily creates one shared factory that, while being built, reads drivers.properties from the
 * classpath and instantiates each listed class as an IDriver, keyed by its property name. conectar
 * splits a connection string on ';', uses the first piece to pick a driver, turns the remaining
 * key='value' pieces into Properties and hands them to that driver. Any driver class that fails to
 * load aborts construction, so no factory is returned.
 */
package lanritia.cupi2.minidbc.mundo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FabricaConexiones 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private static FabricaConexiones instancia;
	/**
	 * Filled only by cargarDrivers during construction; keys are the property names from
	 * drivers.properties.
	 */
	private HashMap<String, IDriver> drivers;

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------
	
	public static FabricaConexiones darInstancia() throws IOException, DriversInvalidosException 
	{
		// If construction throws, instancia stays null, so the next call tries loading the drivers
		// again.
		if (instancia == null) 
		{
			instancia = new FabricaConexiones();
		}
		return instancia;
	}

	private FabricaConexiones() throws IOException, DriversInvalidosException 
	{
		drivers = new HashMap<String, IDriver>();
		cargarDrivers();
	}
	
	public IConexion conectar(String infoConexion) throws DriverNoEncontradoException, ParametrosInvalidosException, MiniDBCException 
	{
		String[] partes = infoConexion.split(";");
		
		// For "miDriver;usuario='ana'" the lookup key is "miDriver"; a string with no ';' uses the
		// whole text as the key.
		IDriver driver = drivers.get(partes[0]);
		
		if (driver == null) 
		{
			throw new DriverNoEncontradoException(partes[0]);
		} 
		else 
		{
			return driver.conectar(crearProperties(partes));
		}
	}
	
	// -----------------------------------------------------------------
	// Métodos privados 
	// -----------------------------------------------------------------
	
	private Properties crearProperties(String[] partes) throws ParametrosInvalidosException 
	{
		Properties propiedades = new Properties();
		
		// Piece 0 is the driver key and is skipped; each later piece must split on '=' into
		// exactly two parts, so a value containing '=' or an empty value fails.
		for (int i = 1; i < partes.length; i++) 
		{
			String[] valores = partes[i].split("=");
			
			if (valores.length != 2) 
			{
				throw new ParametrosInvalidosException("El string de conexión es inválido");
			} 
			else 
			{
				// Drops the first and last character of the value, so usuario='ana' is stored as
				// usuario=ana; the quotes themselves are not checked.
				propiedades.setProperty(valores[0], valores[1].substring(1, valores[1].length() - 1));
			}
		}
		
		return propiedades;
	}
 
	private void cargarDrivers() throws IOException, DriversInvalidosException 
	{
		Properties properties = new Properties();
		
		try (InputStream flujo = getClass().getClassLoader().getResourceAsStream("drivers.properties"))
		{
			properties.load(flujo);
		}
		
		Iterator<Map.Entry<Object, Object>> iterador = properties.entrySet().iterator();
		
		while (iterador.hasNext()) 
		{
			Map.Entry<Object, Object> entrada = iterador.next();
			
			// If a later class fails, the exception leaves the constructor, so the partly filled
			// map never reaches a caller.
			drivers.put((String) entrada.getKey(), cargarDriver((String) entrada.getValue()));
		}
	}
	
	private IDriver cargarDriver(String nombreClase) throws DriversInvalidosException 
	{
		Class<?> driverClass;
		
		try 
		{	
			driverClass = Class.forName(nombreClase);
		} 
		catch (ClassNotFoundException e) 
		{
			throw new DriversInvalidosException("La clase del driver no fue encontrada: " + nombreClase, e);
		}
		
		try 
		{
			// The cast to IDriver is what raises ClassCastException when the class does not
			// implement that interface.
			return (IDriver) driverClass.newInstance();
		} 
		catch (InstantiationException e) 
		{
			throw new DriversInvalidosException("Error al instanciar la clase del driver: " + nombreClase, e);
		} 
		catch (IllegalAccessException e) 
		{
			throw new DriversInvalidosException("Error al instanciar la clase del driver: " + nombreClase, e);
		} 
		catch (ClassCastException e) 
		{
			throw new DriversInvalidosException("La clase no implementa IDriver: " + nombreClase, e);
		}
	}
}

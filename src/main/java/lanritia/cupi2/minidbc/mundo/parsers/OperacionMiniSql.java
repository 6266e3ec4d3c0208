/*
 * Base type of the parsed miniSQL commands: each subclass reports its command word through
 * darOperacion and uses leerParejasCampoValor to turn comma-separated field='value' text into
 * Properties.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public abstract class OperacionMiniSql 
{
	// -----------------------------------------------------------------
	// Constantes
	// -----------------------------------------------------------------
	
	public static final String SELECT = "SELECT";
	public static final String UPDATE = "UPDATE";
	public static final String INSERT = "INSERT";
	public static final String DELETE = "DELETE";
	
	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public abstract String darOperacion();
	
	protected Properties leerParejasCampoValor(String parejas) throws MiniDBCException 
	{
		Properties resultado = new Properties();
		// Pairs are split on ',' and each pair on '=', so a value may contain neither character.
		String[] pedazos = parejas.split(",");
		
		for (int i = 0; i < pedazos.length; i++) 
		{
			String pedazo = pedazos[i].trim();
			String[] valores = pedazo.split("=");
			
			if (valores.length != 2) 
			{
				throw new MiniDBCException("La consulta contiene valores incorrectos: " + pedazo);
			} 
			else 
			{
				String campo = valores[0].trim();
				String valor = valores[1].trim();
				
				// Only single-quoted values are accepted; " x = 'a b' " yields field X and value
				// "a b", the surrounding spaces trimmed first.
				if(valor.startsWith("'") && valor.endsWith("'"))
				{
					// A repeated field keeps the last value.
					resultado.setProperty(campo.toUpperCase(), valor.substring(1, valor.length() - 1));
				}
				else
				{
					throw new MiniDBCException("La consulta contiene un valor sin el formato especificado: " + pedazo);
				}
			}
		}
		
		return resultado;
	}
}

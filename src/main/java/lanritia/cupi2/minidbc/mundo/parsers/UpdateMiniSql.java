/*
 * Parses the text after UPDATE into the assignments to apply and an optional single-condition
 * filter. Assignments and filter both go through leerParejasCampoValor, so field names come back
 * upper-cased and values unquoted.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import java.util.Map;
import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public class UpdateMiniSql extends OperacionMiniSql 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------

	private Properties valores;
	private String campoFiltro;
	private String valorFiltro;

	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public UpdateMiniSql(String parametros) throws MiniDBCException 
	{
		// "nombre='Ana', edad='3' WHERE id='7'" splits into the assignment list and "id='7'";
		// without WHERE the whole text is the assignment list.
		String[] partes = parametros.split(" [w|W][h|H][e|E][r|R][e|E] ");

		if (partes.length > 2) 
		{
			throw new MiniDBCException("El UPDATE debe tener solo una cláusula WHERE");
		} 
		else 
		{
			// Assignments are parsed before the filter, so a malformed assignment is reported even
			// when the WHERE clause is also bad.
			valores = leerParejasCampoValor(partes[0].trim());
			
			if(partes.length > 1) 
			{
				Properties where = leerParejasCampoValor(partes[1].trim());
				
				// One distinct filter field only; the assignment list may hold any number of
				// pairs.
				if (where.size() != 1) 
				{
					throw new MiniDBCException("El WHERE de un UPDATE debe contener una condición: " + partes[1]);
				}
				
				Map.Entry<Object, Object> filtroCompleto = where.entrySet().iterator().next();
				campoFiltro = (String) filtroCompleto.getKey();
				valorFiltro = (String) filtroCompleto.getValue();
			}
		}
	}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public String darOperacion() 
	{
		return OperacionMiniSql.UPDATE;
	}

	public Properties darValores() 
	{
		return valores;
	}

	public boolean tieneFiltro() 
	{
		return campoFiltro != null;
	}

	public String darCampoFiltro() 
	{
		return campoFiltro;
	}

	public String darValorFiltro() 
	{
		return valorFiltro;
	}
}

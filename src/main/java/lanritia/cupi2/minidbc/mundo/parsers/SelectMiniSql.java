/*
 * Parses the text after SELECT, accepting only "*" as the field list and at most one WHERE clause
 * with exactly one field='value' condition. The filter is kept as an upper-cased field name and an
 * unquoted value, or both null when absent.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import java.util.Map;
import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public class SelectMiniSql extends OperacionMiniSql 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------

	private String camposSeleccionados;
	private String campoFiltro;
	private String valorFiltro;

	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public SelectMiniSql(String parametros) throws MiniDBCException 
	{
		// Here the separator needs a space on both sides because the field list precedes it: "*
		// where id='7'" splits into "*" and "id='7'".
		String[] partes = parametros.split(" [w|W][h|H][e|E][r|R][e|E] ");

		if (partes.length > 2) 
		{
			throw new MiniDBCException("El SELECT no puede tener dos cláusulas WHERE");
		} 
		else 
		{
			camposSeleccionados = partes[0].trim();
			
			// A WHERE with no condition, like "* WHERE", does not match the separator, so the
			// whole text is compared with "*" and rejected.
			if (!camposSeleccionados.equals("*")) 
			{
				throw new MiniDBCException("El SELECT debe realizar selección sobre todos los campos (*)");
			} 
			else if (partes.length > 1) 
			{
				Properties where = leerParejasCampoValor(partes[1].trim());
				
				// Exactly one distinct field is allowed; "a='1', b='2'" fails.
				if (where.size() != 1) 
				{
					throw new MiniDBCException("El WHERE de un select debe contener una condición: " + partes[1]);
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
		return OperacionMiniSql.SELECT;
	}

	public String darCamposSeleccionados() 
	{
		return camposSeleccionados;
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

/*
 * Parses the text after the DELETE keyword into an optional filter of one field and one value.
 * With no WHERE clause both filter fields stay null and tieneFiltro reports false; the field name
 * comes back upper-cased from leerParejasCampoValor while the value keeps its case.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import java.util.Map;
import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public class DeleteMiniSql extends OperacionMiniSql 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private String campoFiltro;
	private String valorFiltro;
	
	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public DeleteMiniSql(String parametros) throws MiniDBCException 
	{
		// The separator needs a trailing space but no leading one, because the text arrives
		// trimmed and starting at WHERE: "WHERE id='7'" splits into "" and "id='7'". Empty text
		// yields one part and no filter.
		String[] partes = parametros.split("[w|W][h|H][e|E][r|R][e|E] ");
		
		if(partes.length > 2) 
		{
			throw new MiniDBCException("El DELETE debe tener solo una cláusula WHERE");
		} 
		else if(partes.length > 1) 
		{
			Properties where = leerParejasCampoValor(partes[1]);
			
			// Rejects more than one distinct condition; "a='1', b='2'" gives a size of 2.
			if (where.size() != 1) 
			{
				throw new MiniDBCException("El WHERE de un DELETE debe contener una condición: " + partes[1]);
			}
			
			Map.Entry<Object, Object> filtroCompleto = where.entrySet().iterator().next();
			campoFiltro = (String) filtroCompleto.getKey();
			valorFiltro = (String) filtroCompleto.getValue();
		}
	}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------
	
	public String darOperacion() 
	{
		return OperacionMiniSql.DELETE;
	}
	
	public String darCampoFiltro() 
	{
		return campoFiltro;
	}
	
	public String darValorFiltro()
	{
		return valorFiltro;
	}

	public boolean tieneFiltro() 
	{
		return campoFiltro != null;
	}
}

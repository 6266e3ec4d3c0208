/*
 * Static entry point that turns a raw miniSQL string into the matching OperacionMiniSql subclass:
 * it replaces line breaks and tabs with spaces, trims, takes the first word case-insensitively as
 * the command and passes the rest, trimmed, to that subclass's constructor.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public class ParserOperaciones 
{
	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	private ParserOperaciones() {}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public static OperacionMiniSql parsear(String operacion) throws MiniDBCException 
	{
		String texto = limpiar(operacion);
		
		int finPalabra = texto.indexOf(' ');
		
		String palabra = null;

		// Un DELETE sin parámetros es el único comando válido de una sola palabra
		if (finPalabra < 1 && !texto.equalsIgnoreCase("DELETE")) 
		{
			throw new MiniDBCException("Comando miniSQL inválido");
			
		} 
		else 
		{
			// Only the bare DELETE case reaches the else branch, which leaves empty text so
			// DeleteMiniSql builds a delete without a filter.
			if (finPalabra >= 0) 
			{
				palabra = texto.substring(0, finPalabra).toUpperCase();
				texto = texto.substring(finPalabra).trim();
			} 
			else 
			{
				palabra = texto.toUpperCase();
				texto = "";
			}
		}

		// The keyword was upper-cased, so "select" and "SeLeCt" both match here; any other word,
		// such as "DROP", ends in the final exception.
		if (OperacionMiniSql.SELECT.equals(palabra)) 
		{
			return new SelectMiniSql(texto);
		} 
		else if (OperacionMiniSql.DELETE.equals(palabra)) 
		{
			return new DeleteMiniSql(texto);
		} 
		else if (OperacionMiniSql.INSERT.equals(palabra)) 
		{
			return new InsertMiniSql(texto);
		} 
		else if (OperacionMiniSql.UPDATE.equals(palabra)) 
		{
			return new UpdateMiniSql(texto);
		} 
		else 
		{
			throw new MiniDBCException("Comando no reconocido: " + palabra);
		}
	}

	private static String limpiar(String texto) 
	{
		String resultado = texto.replace("\n", " ").replace("\r", " ");
		resultado = resultado.replace("\t", " ");
		return resultado.trim();
	}
}

/*
 * Parses the text after INSERT into Properties of upper-cased field names mapped to unquoted
 * values, e.g. "nombre='Ana', edad='3'" becomes NOMBRE=Ana and EDAD=3; any malformed pair fails
 * construction.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

public class InsertMiniSql extends OperacionMiniSql 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private Properties valores;
	
	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public InsertMiniSql(String parametros) throws MiniDBCException 
	{
		valores = leerParejasCampoValor(parametros.trim());
	}
	
	// -------------------------------------------------------------------------
	// Métodos
	// -------------------------------------------------------------------------
	
	public String darOperacion() 
	{
		return OperacionMiniSql.INSERT;
	}
	
	public Properties darValores() 
	{
		// Returns the field itself, so changes made by the caller are seen by this object.
		return valores;
	}
}

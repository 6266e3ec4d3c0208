/*
 * Each execute call parses the command, reads the whole table file through its connection, changes
 * the lines in memory and, for a change, writes them all back. Rows are the arrays read from the
 * file, so filtering hands back those same arrays and edits to them reach the write. Closing only
 * sets a flag that parsing checks.
 */
package lanritia.cupi2.minidbc.mundo.archivo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import lanritia.cupi2.minidbc.mundo.AbstractStatement;
import lanritia.cupi2.minidbc.mundo.IResultado;
import lanritia.cupi2.minidbc.mundo.MiniDBCException;
import lanritia.cupi2.minidbc.mundo.parsers.DeleteMiniSql;
import lanritia.cupi2.minidbc.mundo.parsers.InsertMiniSql;
import lanritia.cupi2.minidbc.mundo.parsers.OperacionMiniSql;
import lanritia.cupi2.minidbc.mundo.parsers.ParserOperaciones;
import lanritia.cupi2.minidbc.mundo.parsers.SelectMiniSql;
import lanritia.cupi2.minidbc.mundo.parsers.UpdateMiniSql;

/**
 * Runs miniSQL on the table of its connection. Every change is written to the file at once.
 */
public class StatementArchivo extends AbstractStatement 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private ConexionArchivo conexion;
	private boolean cerrado;

	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public StatementArchivo(ConexionArchivo pConexion) 
	{
		conexion = pConexion;
	}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public void cerrar() throws MiniDBCException 
	{
		cerrado = true;
	}

	public void ejecutarUpdate(String operacion) throws MiniDBCException 
	{
		OperacionMiniSql comando = parsear(operacion);
		// Read anew on every call, so changes made through another connection are seen.
		ArrayList<String[]> lineas = conexion.leer();
		String[] columnas = lineas.get(0);
		
		if (OperacionMiniSql.INSERT.equals(comando.darOperacion())) 
		{
			String[] fila = new String[columnas.length];
			// Columns the INSERT leaves out are written as empty text, as in 3,Eva, for a table
			// ID,NOMBRE,EDAD.
			Arrays.fill(fila, "");
			combinar(fila, ubicarValores(columnas, ((InsertMiniSql) comando).darValores()));
			lineas.add(fila);
		} 
		else if (OperacionMiniSql.UPDATE.equals(comando.darOperacion())) 
		{
			UpdateMiniSql update = (UpdateMiniSql) comando;
			// Computed once and applied to each matching row in place.
			String[] nuevos = ubicarValores(columnas, update.darValores());
			for (String[] fila : darFilasFiltradas(lineas, update.darCampoFiltro(), update.darValorFiltro())) 
			{
				combinar(fila, nuevos);
			}
		} 
		else if (OperacionMiniSql.DELETE.equals(comando.darOperacion())) 
		{
			DeleteMiniSql delete = (DeleteMiniSql) comando;
			// Array equality is identity, so only the very rows found are removed, even when
			// another row holds the same text; the header is never among them.
			lineas.removeAll(darFilasFiltradas(lineas, delete.darCampoFiltro(), delete.darValorFiltro()));
		} 
		else 
		{
			throw new MiniDBCException("Un SELECT se ejecuta con ejecutarConsulta: " + operacion);
		}
		// Reached only if no lookup threw, so an unknown column leaves the file untouched.
		conexion.escribir(lineas);
	}

	public IResultado ejecutarConsulta(String pSelect) throws MiniDBCException 
	{
		OperacionMiniSql comando = parsear(pSelect);
		
		if (!OperacionMiniSql.SELECT.equals(comando.darOperacion())) 
		{
			throw new MiniDBCException("ejecutarConsulta solo ejecuta un SELECT: " + pSelect);
		}
		
		SelectMiniSql select = (SelectMiniSql) comando;
		ArrayList<String[]> lineas = conexion.leer();
		// The cursor works on the rows read now; later writes do not change it.
		return new ResultadoArchivo(lineas.get(0), darFilasFiltradas(lineas, select.darCampoFiltro(), select.darValorFiltro()));
	}

	// -----------------------------------------------------------------
	// Métodos privados
	// -----------------------------------------------------------------

	/**
	 * Refuses every command once the statement is closed; otherwise parses it.
	 */
	private OperacionMiniSql parsear(String pComando) throws MiniDBCException 
	{
		if (cerrado) 
		{
			throw new MiniDBCException("El statement está cerrado");
		}
		return ParserOperaciones.parsear(pComando);
	}

	/**
	 * Gives the rows (every line but the first) whose value in the filter's column equals the
	 * filter's value; with no filter field, every row.
	 */
	private ArrayList<String[]> darFilasFiltradas(ArrayList<String[]> pLineas, String pCampoFiltro, String pValorFiltro) throws MiniDBCException 
	{
		ArrayList<String[]> filas = new ArrayList<String[]>();
		// -1 means no WHERE, and every row passes.
		int columna = pCampoFiltro == null ? -1 : ConexionArchivo.buscarColumna(pLineas.get(0), pCampoFiltro);
		
		for (int i = 1; i < pLineas.size(); i++) 
		{
			// The column name matches ignoring case, but the value must match exactly.
			if (columna < 0 || pLineas.get(i)[columna].equals(pValorFiltro)) 
			{
				filas.add(pLineas.get(i));
			}
		}
		return filas;
	}

	/**
	 * Places each value under its column; columns without a value stay null.
	 */
	private String[] ubicarValores(String[] pColumnas, Properties pValores) throws MiniDBCException 
	{
		String[] ubicados = new String[pColumnas.length];
		for (String campo : pValores.stringPropertyNames()) 
		{
			// An unknown field throws here, before anything is written.
			ubicados[ConexionArchivo.buscarColumna(pColumnas, campo)] = pValores.getProperty(campo);
		}
		return ubicados;
	}

	private void combinar(String[] pFila, String[] pNuevos) 
	{
		for (int i = 0; i < pFila.length; i++) 
		{
			// null marks a column the command did not name, so UPDATE edad='40' turns 1,Ana, into
			// 1,Ana,40.
			if (pNuevos[i] != null) 
			{
				pFila[i] = pNuevos[i];
			}
		}
	}
}

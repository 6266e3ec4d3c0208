/*
 * Holds the header and the matching rows of one query and moves an index over them; siguiente
 * advances it, esFilaValida bounds it, and each read checks it first.
 */
package lanritia.cupi2.minidbc.mundo.archivo;

import java.util.ArrayList;

import lanritia.cupi2.minidbc.mundo.IResultado;
import lanritia.cupi2.minidbc.mundo.MiniDBCException;

/**
 * Cursor over the rows that a SELECT read from a table file.
 */
public class ResultadoArchivo implements IResultado 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private String[] columnas;
	private ArrayList<String[]> filas;
	/**
	 * Runs from -1, before the first row, to filas.size(), past the last.
	 */
	private int actual;

	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public ResultadoArchivo(String[] pColumnas, ArrayList<String[]> pFilas) 
	{
		columnas = pColumnas;
		filas = pFilas;
		actual = -1;
	}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public void reiniciar() throws MiniDBCException 
	{
		actual = -1;
	}

	public boolean siguiente() throws MiniDBCException 
	{
		// The index stops at filas.size(), so with two rows the calls give true, true, false, and
		// every later call stays false.
		if (actual < filas.size()) 
		{
			actual++;
		}
		return esFilaValida();
	}

	public boolean esFilaValida() throws MiniDBCException 
	{
		return actual >= 0 && actual < filas.size();
	}

	public String darValorColumna(int pColumna) throws MiniDBCException 
	{
		if (!esFilaValida()) 
		{
			throw new MiniDBCException("No hay una fila válida para leer");
		}
		// Checked against the header, not against the row.
		if (pColumna < 0 || pColumna >= columnas.length) 
		{
			throw new MiniDBCException("La columna no existe: " + pColumna);
		}
		return filas.get(actual)[pColumna];
	}

	public String darValorColumna(String pColumna) throws MiniDBCException 
	{
		// Looks the name up in the header ignoring case, so 'nombre' finds NOMBRE.
		return darValorColumna(ConexionArchivo.buscarColumna(columnas, pColumna));
	}

	public String[] darNombreColumnas() 
	{
		return columnas;
	}
}

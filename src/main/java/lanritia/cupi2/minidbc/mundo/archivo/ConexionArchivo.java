package lanritia.cupi2.minidbc.mundo.archivo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import lanritia.cupi2.minidbc.mundo.IConexion;
import lanritia.cupi2.minidbc.mundo.IStatement;
import lanritia.cupi2.minidbc.mundo.MiniDBCException;

/**
 * Connection to one table file: UTF-8 text whose first line holds the column names and each
 * further line one row, all separated by ','. It reads and writes the file for its statements.
 */
public class ConexionArchivo implements IConexion 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------
	
	private File archivo;
	private ArrayList<StatementArchivo> statements;
	private boolean cerrada;

	// -----------------------------------------------------------------
	// Constructores
	// -----------------------------------------------------------------

	public ConexionArchivo(File pArchivo) 
	{
		archivo = pArchivo;
		statements = new ArrayList<StatementArchivo>();
	}

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public void cerrar() throws MiniDBCException 
	{
		for (int i = 0; i < statements.size(); i++) 
		{
			statements.get(i).cerrar();
		}
		statements.clear();
		cerrada = true;
	}

	public IStatement crearStatement() throws MiniDBCException 
	{
		if (cerrada) 
		{
			throw new MiniDBCException("La conexión está cerrada");
		}
		StatementArchivo statement = new StatementArchivo(this);
		statements.add(statement);
		return statement;
	}

	/**
	 * Reads the whole file; the first element holds the column names and each further one a row.
	 */
	ArrayList<String[]> leer() throws MiniDBCException 
	{
		try 
		{
			ArrayList<String[]> lineas = new ArrayList<String[]>();
			for (String linea : Files.readAllLines(archivo.toPath(), StandardCharsets.UTF_8)) 
			{
				lineas.add(linea.split(",", -1));
			}
			return lineas;
		} 
		catch (IOException e) 
		{
			throw new MiniDBCException("Error leyendo el archivo " + archivo, e);
		}
	}

	/**
	 * Writes back the lines given by leer, column names first.
	 */
	void escribir(ArrayList<String[]> pLineas) throws MiniDBCException 
	{
		ArrayList<String> texto = new ArrayList<String>();
		for (String[] linea : pLineas) 
		{
			texto.add(String.join(",", linea));
		}
		
		try 
		{
			Files.write(archivo.toPath(), texto, StandardCharsets.UTF_8);
		} 
		catch (IOException e) 
		{
			throw new MiniDBCException("Error escribiendo el archivo " + archivo, e);
		}
	}

	/**
	 * Gives the index of the named column, ignoring case.
	 */
	static int buscarColumna(String[] pColumnas, String pNombre) throws MiniDBCException 
	{
		for (int i = 0; i < pColumnas.length; i++) 
		{
			if (pColumnas[i].equalsIgnoreCase(pNombre)) 
			{
				return i;
			}
		}
		throw new MiniDBCException("La columna no existe: " + pNombre);
	}
}

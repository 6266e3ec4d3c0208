/*
 * Shows the order of calls a client follows: a connection from the factory, a statement from it,
 * queued changes run together, a query, a walk over its cursor, and closing the connection.
 */
import lanritia.cupi2.minidbc.mundo.FabricaConexiones;
import lanritia.cupi2.minidbc.mundo.IConexion;
import lanritia.cupi2.minidbc.mundo.IResultado;
import lanritia.cupi2.minidbc.mundo.IStatement;

/**
 * Inserts two rows through a batch into the table file given as argument, then prints every row
 * by column name.
 */
public class Ejemplo 
{
	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	public static void main(String[] args) throws Exception 
	{
		// The part before ';' picks the archivo driver, which throws unless ruta names an existing
		// file.
		IConexion conexion = FabricaConexiones.darInstancia().conectar("archivo;ruta='" + args[0] + "'");
		IStatement statement = conexion.crearStatement();
		
		statement.agregarBatch("INSERT id='1', nombre='Ana'");
		statement.agregarBatch("INSERT id='2', nombre='Luis'");
		statement.ejecutarBatch();
		
		IResultado resultado = statement.ejecutarConsulta("SELECT *");
		String[] columnas = resultado.darNombreColumnas();
		
		while (resultado.siguiente()) 
		{
			String fila = "";
			for (int i = 0; i < columnas.length; i++) 
			{
				fila += columnas[i] + "=" + resultado.darValorColumna(columnas[i]) + " ";
			}
			System.out.println(fila.trim());
		}
		// Closing the connection also closes the statement it created.
		conexion.cerrar();
	}
}

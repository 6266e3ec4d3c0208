package lanritia.cupi2.minidbc.mundo;

/**
 * A connection opened by an IDriver; it creates statements that run miniSQL commands.
 */
public interface IConexion 
{
	/**
	 * Cierra todos los recursos relacionados con la conexión
	 * 
	 * @throws MiniDBCException Si hay un problema cerrando la conexión
	 */
	void cerrar() throws MiniDBCException;
	
	/**
	 * Crea una consulta a partir de esta conexión
	 * @return Una consulta que se puede ejecutar en esta conexión
	 * @throws MiniDBCException Para indicar algún problema al preparar
	 * la consulta
	 */
	IStatement crearStatement() throws MiniDBCException;
}

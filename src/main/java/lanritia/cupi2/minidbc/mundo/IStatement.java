package lanritia.cupi2.minidbc.mundo;

/**
 * Runs miniSQL commands either directly or as a batch. Queued commands run only on ejecutarBatch,
 * and AbstractStatement sends each one through ejecutarUpdate in order. SELECT goes through
 * ejecutarConsulta and never through the batch.
 */
public interface IStatement 
{
	/**
	 * Agrega el comando indicado al lote de operaciones en el caché éste se 
	 * procesará hasta que se ejecute <b>ejecutarBatch()</b>.
	 * @param operacion El comando (<b>UPDATE</b>, <b>INSERT</b> o <b>DELETE</b>)  de miniSQL a guardar en el caché
	 */
	void agregarBatch(String operacion);
	
	/**
	 * Limpia las operaciones en el caché
	 */
	void limpiarBatch();
	
	/**
	 * Cierra el Statement y los recursos asociadas a éste
	 * @throws MiniDBCException Si falla el cierre de la consulta o de sus recursos asociados
	 */
	void cerrar() throws MiniDBCException;
	
	/**
	 * Ejecuta las operaciones almacenadas en el caché y lo limpia al final (a menos que haya una excepción)
	 * @throws MiniDBCException Si ocurre algún problema ejecutando el lote de operaciones 
	 */
	void ejecutarBatch() throws MiniDBCException;
	
	/**
	 * Ejecuta la operación indicada (<b>UPDATE</b>, <b>INSERT</b> o <b>DELETE</b>)
	 * @param operacion El comando de miniSQL a ejecutar
	 * @throws MiniDBCException Si ocurre algún problema ejecutando la operación
	 */
	void ejecutarUpdate(String operacion) throws MiniDBCException;
	
	/**
	 * Ejecuta el comando <b>SELECT</b> indicado
	 * @param pSelect El comando <b>SELECT</b> a ejecutar
	 * @return Un objeto que contiene el resultado de ejecutar el comando
	 * @throws MiniDBCException Si ocurre algún problema ejecutando la consulta
	 */
	IResultado ejecutarConsulta(String pSelect) throws MiniDBCException;
}

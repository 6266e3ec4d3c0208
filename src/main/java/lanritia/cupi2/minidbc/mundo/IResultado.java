package lanritia.cupi2.minidbc.mundo;

/**
 * Cursor over the rows of a query. It starts before the first row, so siguiente must be called
 * before reading values, and reiniciar returns to that start. Values are strings, looked up by
 * column index or name.
 */
public interface IResultado 
{
	/**
	 * Devuelve el recorrido del resultado al estado inicial, que es justo antes de llegar a la primera fila
	 * @throws MiniDBCException Para indicar algún problema reiniciando
	 * el resultado
	 */
	void reiniciar() throws MiniDBCException;
	
	/**
	 * Avanza a la fila posterior en este resultado (ignora las filas ya cargadas o que se puedan insertar 
	 * entre la actual y una futura)
	 * @return <b>true</b> si se puede avanzar a la siguiente posición, <b>false</b> si se ha llegado
	 * al final del resultado
	 * @throws MiniDBCException Para indicar algún problema avanzando a la 
	 * siguiente fila del resultado
	 */
	boolean siguiente() throws MiniDBCException;
	
	/**
	 * Indica si la fila actual es válida
	 * @return <b>true</b> si la fila es válida, <b>false</b> si no (en el caso
	 * de que no se haya avanzado a una fila en el resultado)
	 * @throws MiniDBCException Para indicar algún problema sobre el estado de 
	 * la fila
	 */
	boolean esFilaValida() throws MiniDBCException;
	
	/**
	 * Obtiene el la columna del parámetro dado que se encuentra en esta fila
	 * @param pColumna El índice de la columna en la base de datos
	 * @return El valor dado en esa columna
	 * @throws MiniDBCException Si ocurre algún problema tratando de extraer 
	 * el valor
	 */
	String darValorColumna(int pColumna) throws MiniDBCException;

	/**
	 * Obtiene el la columna del parámetro dado que se encuentra en esta fila
	 * @param pColumna El nombre de la columna en la base de datos
	 * @return El valor dado en esa columna
	 * @throws MiniDBCException Si ocurre algún problema tratando de extraer 
	 * el valor
	 */
	String darValorColumna(String pColumna) throws MiniDBCException;
	
	/**
	 * @return Los nombres de las columnas devueltas por esta consulta
	 */
	String[] darNombreColumnas();
}

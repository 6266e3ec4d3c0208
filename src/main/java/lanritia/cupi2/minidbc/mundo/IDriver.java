package lanritia.cupi2.minidbc.mundo;

import java.util.Properties;

/**
 * Built by reflection from drivers.properties, so each needs a public no-argument constructor.
 * Connection values arrive with their outer characters stripped.
 */
public interface IDriver 
{
	/**
	 * @return La versión de la implementación del driver
	 */
	int darVersion();
	
	/**
	 * @return La revisión de la implementación del driver
	 */
	int darRevision();
	
	/**
	 * Realiza una conexión a una base de datos a través de este driver con los parámetros especificados
	 * @param parametros Parámetros necesarios para realizar la conexión a la base de datos
	 * @return Una conexión a la base de datos indicada
	 * @throws ParametrosInvalidosException Si han parámetros inválidos en el
	 * argumento de conexión
	 * @throws MiniDBCException Si se presenta algún otro problema al conectar
	 * a la base de datos
	 */
	IConexion conectar(Properties parametros) throws ParametrosInvalidosException, MiniDBCException;
}

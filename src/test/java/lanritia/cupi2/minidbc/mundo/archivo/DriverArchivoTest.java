/*
 * Each test writes a small table into a fresh file, connects to it with the connection string the
 * factory parses, runs commands or reads a cursor, and checks the file text or the values read.
 * Rows are compared as whole lines, so an empty value shows as a trailing comma.
 */
package lanritia.cupi2.minidbc.mundo.archivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import lanritia.cupi2.minidbc.mundo.DriverNoEncontradoException;
import lanritia.cupi2.minidbc.mundo.FabricaConexiones;
import lanritia.cupi2.minidbc.mundo.IConexion;
import lanritia.cupi2.minidbc.mundo.IResultado;
import lanritia.cupi2.minidbc.mundo.IStatement;
import lanritia.cupi2.minidbc.mundo.MiniDBCException;
import lanritia.cupi2.minidbc.mundo.ParametrosInvalidosException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the jobs of the archivo driver through FabricaConexiones on table files in a temporary
 * folder.
 */
public class DriverArchivoTest 
{
	// -----------------------------------------------------------------
	// Atributos
	// -----------------------------------------------------------------

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	@Test
	public void testInsertUpdateDeleteYSelect() throws Exception 
	{
		File tabla = crearTabla("ID,NOMBRE,EDAD");
		IStatement statement = conectar(tabla).crearStatement();
		
		statement.ejecutarUpdate("INSERT id='1', nombre='Ana'");
		statement.ejecutarUpdate("INSERT id='2', nombre='Luis', edad='30'");
		statement.ejecutarUpdate("INSERT id='3', nombre='Eva'");
		statement.ejecutarUpdate("UPDATE edad='40' WHERE id='1'");
		statement.ejecutarUpdate("DELETE WHERE id='2'");
		// Trace: the inserts give 1,Ana, then 2,Luis,30 then 3,Eva,; the UPDATE sets 40 on row 1
		// and the DELETE drops row 2.
		assertEquals(Arrays.asList("ID,NOMBRE,EDAD", "1,Ana,40", "3,Eva,"), leerTabla(tabla));
		
		// A second connection sees these rows because every call reads the file again.
		IStatement otro = conectar(tabla).crearStatement();
		IResultado resultado = otro.ejecutarConsulta("SELECT * WHERE nombre='Eva'");
		assertTrue(resultado.siguiente());
		assertEquals("3", resultado.darValorColumna("ID"));
		assertFalse(resultado.siguiente());
		
		// Without WHERE the UPDATE changes every row.
		otro.ejecutarUpdate("UPDATE edad='50'");
		assertEquals(Arrays.asList("ID,NOMBRE,EDAD", "1,Ana,50", "3,Eva,50"), leerTabla(tabla));
		// The first statement still works after another connection wrote, and its DELETE with no
		// filter leaves only the header.
		statement.ejecutarUpdate("DELETE");
		assertFalse(otro.ejecutarConsulta("SELECT *").siguiente());
	}

	@Test
	public void testRecorrerResultado() throws Exception 
	{
		IStatement statement = conectar(crearTabla("ID,NOMBRE", "1,Ana", "2,Luis")).crearStatement();
		IResultado resultado = statement.ejecutarConsulta("SELECT *");
		
		assertArrayEquals(new String[] { "ID", "NOMBRE" }, resultado.darNombreColumnas());
		// The cursor starts before the first row.
		assertFalse(resultado.esFilaValida());
		assertTrue(resultado.siguiente());
		assertTrue(resultado.esFilaValida());
		assertEquals("1", resultado.darValorColumna(0));
		assertEquals("Ana", resultado.darValorColumna("nombre"));
		assertTrue(resultado.siguiente());
		assertEquals("Luis", resultado.darValorColumna(1));
		assertFalse(resultado.siguiente());
		// Past the end it stays invalid.
		assertFalse(resultado.esFilaValida());
		
		// reiniciar returns to before the first row, so the walk can start over.
		resultado.reiniciar();
		assertFalse(resultado.esFilaValida());
		assertTrue(resultado.siguiente());
		assertEquals("1", resultado.darValorColumna("ID"));
	}

	@Test
	public void testEjecutarBatch() throws Exception 
	{
		File tabla = crearTabla("ID");
		IStatement statement = conectar(tabla).crearStatement();
		
		statement.agregarBatch("INSERT id='1'");
		statement.agregarBatch("UPDATE id='2'");
		statement.agregarBatch("INSERT id='3'");
		statement.ejecutarBatch();
		statement.ejecutarBatch();
		// The first run gives 1, then 2 since the UPDATE has no filter, then 2 and 3; the second
		// run changes nothing, so running empties the batch.
		assertEquals(Arrays.asList("ID", "2", "3"), leerTabla(tabla));
		
		statement.agregarBatch("DELETE");
		// limpiarBatch drops the queued DELETE, so running the empty batch leaves the rows.
		statement.limpiarBatch();
		statement.ejecutarBatch();
		assertEquals(Arrays.asList("ID", "2", "3"), leerTabla(tabla));
		
		statement.agregarBatch("DELETE WHERE id='2'");
		statement.agregarBatch("INSERT nada='1'");
		assertThrows(MiniDBCException.class, () -> statement.ejecutarBatch());
		// The DELETE was written before the INSERT failed on column nada, so its change stays.
		assertEquals(Arrays.asList("ID", "3"), leerTabla(tabla));
		// A second run throws again, so a failed run does not empty the batch.
		assertThrows(MiniDBCException.class, () -> statement.ejecutarBatch());
	}

	@Test
	public void testCerrar() throws Exception 
	{
		IConexion conexion = conectar(crearTabla("ID", "1"));
		IStatement statement = conexion.crearStatement();
		// Closing the connection closes its statement and refuses new ones.
		conexion.cerrar();
		
		assertThrows(MiniDBCException.class, () -> statement.ejecutarUpdate("DELETE"));
		assertThrows(MiniDBCException.class, () -> statement.ejecutarConsulta("SELECT *"));
		assertThrows(MiniDBCException.class, () -> conexion.crearStatement());
	}

	@Test
	public void testConectarRechazaDriverOParametrosInvalidos() throws Exception 
	{
		FabricaConexiones fabrica = FabricaConexiones.darInstancia();
		
		// The text before ';' names the driver; an unknown one is reported with its name.
		DriverNoEncontradoException sinDriver = assertThrows(DriverNoEncontradoException.class, () -> fabrica.conectar("otro;ruta='a.csv'"));
		assertEquals("otro", sinDriver.darNombreDriver());
		// A parameter with no value, or a missing ruta, counts as invalid parameters, while a file
		// that does not exist is refused by the driver.
		assertThrows(ParametrosInvalidosException.class, () -> fabrica.conectar("archivo;ruta"));
		assertThrows(ParametrosInvalidosException.class, () -> fabrica.conectar("archivo;camino='a.csv'"));
		assertThrows(MiniDBCException.class, () -> fabrica.conectar("archivo;ruta='" + new File(carpeta.getRoot(), "no.csv") + "'"));
	}

	@Test
	public void testEjecutarRechazaComandosInvalidos() throws Exception 
	{
		File tabla = crearTabla("ID,NOMBRE", "1,Ana");
		IStatement statement = conectar(tabla).crearStatement();
		
		// The message shows NADA upper-cased, as the parser gives field names; the valid nombre is
		// not applied either.
		assertEquals("La columna no existe: NADA", assertThrows(MiniDBCException.class, () -> statement.ejecutarUpdate("UPDATE nombre='Eva', nada='1'")).getMessage());
		assertEquals("La columna no existe: NADA", assertThrows(MiniDBCException.class, () -> statement.ejecutarUpdate("DELETE WHERE nada='1'")).getMessage());
		assertThrows(MiniDBCException.class, () -> statement.ejecutarConsulta("SELECT * WHERE nada='1'"));
		assertThrows(MiniDBCException.class, () -> statement.ejecutarUpdate("SELECT *"));
		assertThrows(MiniDBCException.class, () -> statement.ejecutarConsulta("DELETE"));
		// None of the rejected commands changed the file.
		assertEquals(Arrays.asList("ID,NOMBRE", "1,Ana"), leerTabla(tabla));
		
		IResultado resultado = statement.ejecutarConsulta("SELECT *");
		// Before siguiente there is no row to read.
		assertThrows(MiniDBCException.class, () -> resultado.darValorColumna(0));
		resultado.siguiente();
		// Index 2 is past the two columns.
		assertThrows(MiniDBCException.class, () -> resultado.darValorColumna(2));
		assertThrows(MiniDBCException.class, () -> resultado.darValorColumna("NADA"));
	}

	// -----------------------------------------------------------------
	// Métodos privados
	// -----------------------------------------------------------------

	private File crearTabla(String... pLineas) throws Exception 
	{
		// newFile gives a new empty file in the folder, which the rule deletes after each test.
		File tabla = carpeta.newFile();
		Files.write(tabla.toPath(), Arrays.asList(pLineas), StandardCharsets.UTF_8);
		return tabla;
	}

	private List<String> leerTabla(File pTabla) throws Exception 
	{
		return Files.readAllLines(pTabla.toPath(), StandardCharsets.UTF_8);
	}

	private IConexion conectar(File pTabla) throws Exception 
	{
		// The path is quoted as the value of ruta.
		return FabricaConexiones.darInstancia().conectar("archivo;ruta='" + pTabla + "'");
	}
}

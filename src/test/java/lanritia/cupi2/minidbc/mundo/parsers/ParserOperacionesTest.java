/*
 * Each command is parsed by ParserOperaciones.parsear and checked for its operation, its values
 * and its WHERE filter, or, for a bad command, for the exact message of the MiniDBCException it
 * throws.
 */
package lanritia.cupi2.minidbc.mundo.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import lanritia.cupi2.minidbc.mundo.MiniDBCException;

import org.junit.Test;

/**
 * Parses each miniSQL command through ParserOperaciones.parsear and checks what it gives.
 */
public class ParserOperacionesTest 
{
	// -----------------------------------------------------------------
	// Métodos
	// -----------------------------------------------------------------

	@Test
	public void testParsearComandos() throws MiniDBCException 
	{
		// Keywords are accepted in lower case.
		SelectMiniSql select = (SelectMiniSql) ParserOperaciones.parsear("select *");
		assertEquals(OperacionMiniSql.SELECT, select.darOperacion());
		assertFalse(select.tieneFiltro());

		// A newline and a tab separate the parts, and the field name comes back upper-cased.
		select = (SelectMiniSql) ParserOperaciones.parsear("SELECT *\n\tWHERE id='1'");
		assertEquals("ID", select.darCampoFiltro());
		assertEquals("1", select.darValorFiltro());

		InsertMiniSql insert = (InsertMiniSql) ParserOperaciones.parsear("INSERT id='2', nombre='Ana'");
		assertEquals(OperacionMiniSql.INSERT, insert.darOperacion());
		// Values are keyed by upper-cased field name, so ID and not id is looked up.
		assertEquals("2", insert.darValores().getProperty("ID"));
		assertEquals("Ana", insert.darValores().getProperty("NOMBRE"));

		// A carriage return and newline before WHERE are accepted too.
		UpdateMiniSql update = (UpdateMiniSql) ParserOperaciones.parsear("UPDATE a='1', b='2'\r\nWHERE id='5'");
		assertEquals(OperacionMiniSql.UPDATE, update.darOperacion());
		assertEquals("1", update.darValores().getProperty("A"));
		assertEquals("2", update.darValores().getProperty("B"));
		assertEquals("ID", update.darCampoFiltro());
		assertEquals("5", update.darValorFiltro());
		// Without WHERE tieneFiltro is false.
		assertFalse(((UpdateMiniSql) ParserOperaciones.parsear("UPDATE a='1'")).tieneFiltro());

		DeleteMiniSql delete = (DeleteMiniSql) ParserOperaciones.parsear("DELETE");
		assertEquals(OperacionMiniSql.DELETE, delete.darOperacion());
		assertFalse(delete.tieneFiltro());

		delete = (DeleteMiniSql) ParserOperaciones.parsear("delete where id='3'");
		assertTrue(delete.tieneFiltro());
		assertEquals("ID", delete.darCampoFiltro());
		assertEquals("3", delete.darValorFiltro());
	}

	@Test
	public void testParsearRechazaComandosInvalidos() 
	{
		// An unknown first word is named in the message.
		verificarRechazo("BORRAR id='1'", "Comando no reconocido: BORRAR");
		verificarRechazo("SELECT", "Comando miniSQL inválido");
		// SELECT accepts only *, and at most one WHERE.
		verificarRechazo("SELECT id, nombre", "El SELECT debe realizar selección sobre todos los campos (*)");
		verificarRechazo("SELECT * WHERE a='1' WHERE b='2'", "El SELECT no puede tener dos cláusulas WHERE");
		verificarRechazo("UPDATE a='1' WHERE b='2' WHERE c='3'", "El UPDATE debe tener solo una cláusula WHERE");
		verificarRechazo("DELETE WHERE a='1' WHERE b='2'", "El DELETE debe tener solo una cláusula WHERE");
		// A DELETE's WHERE holds one condition, so a list is refused.
		verificarRechazo("DELETE WHERE a='1', b='2'", "El WHERE de un DELETE debe contener una condición: a='1', b='2'");
		// Values must be quoted, and a bare name is refused as an incorrect value.
		verificarRechazo("INSERT a=1", "La consulta contiene un valor sin el formato especificado: a=1");
		verificarRechazo("INSERT a", "La consulta contiene valores incorrectos: a");
	}

	// -----------------------------------------------------------------
	// Métodos privados
	// -----------------------------------------------------------------

	private void verificarRechazo(String pComando, String pMensaje) 
	{
		// fail throws AssertionError, which this catch does not take, so a command that parses
		// makes the test fail; a thrown one must carry the exact message.
		try 
		{
			ParserOperaciones.parsear(pComando);
			fail("Debió rechazar: " + pComando);
		} 
		catch (MiniDBCException e) 
		{
			assertEquals(pMensaje, e.getMessage());
		}
	}
}

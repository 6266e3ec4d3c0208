/*
 * Queues commands and replays them in order through the subclass's ejecutarUpdate.
 */
package lanritia.cupi2.minidbc.mundo;

import java.util.ArrayList;

public abstract class AbstractStatement implements IStatement 
{
	private ArrayList<String> comandos = new ArrayList<String>();
	
	public void agregarBatch(String operacion) 
	{
		comandos.add(operacion);
	}
	
	public void limpiarBatch() 
	{
		comandos.clear();
	}
	
	public void ejecutarBatch() throws MiniDBCException 
	{
		for(int i = 0; i < comandos.size(); i++)
		{	
			ejecutarUpdate(comandos.get(i));
		}
		// Reached only when no command threw, so a failed batch stays queued.
		comandos.clear();
	}
}

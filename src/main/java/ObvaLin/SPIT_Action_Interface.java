package ObvaLin;

import DorneTra.SPIT_Object_Interface;

/**
 * <p>Interface für Objekte, welche Action in SPIT-Komponenten eingreifen können</p>
 * <p>(eingesetzt beim Abspielen)</p>
 *
 **/
public interface SPIT_Action_Interface {
	
	/**
	 * <p>Funktion zum Anstossen der Action<p>
	 * @param p_SPITObject		-> Referenz auf das SPIT Objekt, welches die Action durchfuehrt
	 * @param p_ActionStatus	-> Status der SPIT-Komponente
	 * @param p_SAData			-> Eigenes Data Objekt
	 */
	public void playStarted(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData);

	 /**
	  * <p>Funktion zum Ausfuehren der Action<p>
	  * @param SPITObject	-> Referenz auf das SPIT Objekt, welches die Action durchfuehrt
	  * @param ActionStatus	-> Status der SPIT-Komponente
	  * @param SAData		-> Eigenes Data Objekt
	  */
	public void play(SPIT_Object_Interface SPITObject, SPIT_ActionStatus ActionStatus, Object SAData);
	 
	/**
	 * <p>Funktion zum Beenden der Action<p>
	*/
	public void playEnd(SPIT_Object_Interface SPITObject, SPIT_ActionStatus ActionStatus, Object SAData);

}

package DorneTra;

/**
 * A SPIT client as the library sees it.
 * <p>
 * On the client it is the SPIT_Client; in a server program it stands for one connected client.
 * </p>
 */
public interface SPIT_ClientInterface
{
	/**
	 * @return String ID of the client
	 */
	public String getID ();

	/**
	 * @return String name of the client
	 */
	public String getName ();

	/**
	 * @return String name of the computer the client runs on
	 */
	public String getClientComputerName ();

	/**
	 * @return int frames per second of the server project
	 */
	public int getServerFramesPerSecond ();

	/**
	 * send a SPIT_Message to the other side.
	 *
	 * @param p_SPIT_Message message to send
	 * @return true if sent
	 */
	public boolean sendSPIT_Message (SPIT_Message p_SPIT_Message);

	/**
	 * called by the SPIT_Watchdog when the answers stay away.
	 */
	public void watchdogMissed ();
}

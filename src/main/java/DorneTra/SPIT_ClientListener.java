package DorneTra;

/**
 * Listener for the events of a SPIT client.
 */
public interface SPIT_ClientListener
{
	/**
	 * the server accepted the connection.
	 * @param p_SPIT_ClientInterface client
	 */
	public void eventConnected (SPIT_ClientInterface p_SPIT_ClientInterface);

	/**
	 * the client is disconnected.
	 * @param p_SPIT_ClientInterface client
	 * @param p_ConnectionLost true if the connection was lost (watchdog)
	 */
	public void eventDisconnected (SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_ConnectionLost);

	/**
	 * the server reported its project.
	 * @param p_SPIT_ClientInterface client
	 */
	public void eventServer_SPITProject (SPIT_ClientInterface p_SPIT_ClientInterface);

	/**
	 * the server closed its project.
	 * @param p_SPIT_ClientInterface client
	 */
	public void eventServer_SPITProject_Closed (SPIT_ClientInterface p_SPIT_ClientInterface);

	/**
	 * the server starts the transfer of its project.
	 * @param p_SPIT_ClientInterface client
	 */
	public void eventServer_SPITProject_TransferStart (SPIT_ClientInterface p_SPIT_ClientInterface);

	/**
	 * the server ended the transfer of its project.
	 * @param p_SPIT_ClientInterface client
	 */
	public void eventServer_SPITProject_TransferEnd (SPIT_ClientInterface p_SPIT_ClientInterface);
}

package SPITServerPackage;

import DorneTra.SPIT_Message;

/**
 * The SPIT server as SPITRemote sees it.
 * <p>
 * Only a server program implements it and hands it to SPITRemote.setSPIT_ServerInterface.
 * </p>
 */
public interface SPIT_ServerInterface {

  /**
   @return number of connected clients
  **/
  public int getSPIT_ClientInterfaceCount();

  /**
   @return true once the server has reported its project to the clients
  **/
  public boolean sendedReportProject();

  /**
   sends a SPIT_Message to every client
   @param p_SPIT_Message message to send
   @return true if sent
  **/
  public boolean sendSPIT_Message( SPIT_Message p_SPIT_Message );

}

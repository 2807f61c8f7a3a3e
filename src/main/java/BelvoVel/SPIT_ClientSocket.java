/*
 * Sends and receives protocol messages over UDP for one client. connect binds a datagram socket,
 * starts a background receive thread, and asks SPIT_Client to send a connect message naming the
 * server host and port. disconnect sends a disconnect message before closing the socket. The
 * receive thread turns each datagram into a SPIT_Message and hands it to the owning SPIT_Client
 * once both header and operation part parse. sendSPIT_Message addresses each packet to the server
 * address and port stored by the last connect, and the socket field and stop flag are shared with
 * the receive thread, so a new connect first tears down the previous socket.
 */
package BelvoVel;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class SPIT_ClientSocket 
{
  /**
   * When true, each sent and received message prints its operation type to standard output, and
   * the receive loop also reports messages whose header or operation part could not be parsed.
   */
  public static boolean s_DEBUGON = true;
  
  /**
   * Owner that gets the parsed messages; it also serves as the SPIT_ClientInterface whose names go
   * into the connect message, and sendDisconnect refuses to send while it is null.
   */
  private SPIT_Client m_SPITClient;
  /**
   * Null while not connected and replaced by each connect; readers copy it to a local first, so a
   * concurrent disconnect that nulls it cannot turn a passed null check into a null dereference
   * later in the same method.
   */
  private DatagramSocket m_DatagramSocket;
  /**
   * Destination of each outgoing packet; set by connect and cleared only when socket creation
   * fails, so it and the port keep the last server after disconnect.
   */
  private InetAddress m_ServerInetAddress;
  private int m_ServerPort;
  
  /* Thread for Socket Listener */
  private Runnable m_RunnableReceive;
  /**
   * Volatile so the receive thread sees a disconnect without locking; connect clears it again
   * before starting a new thread, so an older thread depends on its own socket being closed to
   * end.
   */
  private volatile boolean m_StopReceive;
  private Thread m_ThreadReceive;
  /**
   * Lock held only while the receive loop checks its socket for null or closed.
   */
  private final Object m_Sync = new Object();  
  
  /**************************************************************************************
   * Constructor                                                                        *
   *                                                                                    *
   **************************************************************************************/  
  public SPIT_ClientSocket(SPIT_Client p_SPITClient)
  {
    // Builds the receive Runnable once; each connect starts a new Thread from this same Runnable.
    initMembers();
    
    m_SPITClient = p_SPITClient;
  }
  
  /**************************************************************************************
   * InitMembers                                                                        *
   *                                                                                    *
   **************************************************************************************/   
  private void initMembers()
  {
    m_DatagramSocket = null;
    m_ServerInetAddress = null;
    m_ServerPort = 0;
    initRunnableReceive();     
  }  
  
  /**************************************************************************************
   * connect                                                                            *
   *                                                                                    *
   **************************************************************************************/
  public boolean connect(InetAddress p_ServerInetAddress, int p_ServerPort, int p_ClientPort, String p_LoginName, String p_LoginPassword) 
  {
	// Invalid targets are rejected before anything is torn down, so a bad call leaves an existing
	// connection running.
	if (p_ServerInetAddress == null) {
		return false;
	}
	
	// Server port 0 is accepted here; only values outside 0..65535 fail.
	if (p_ServerPort < 0 || p_ServerPort > 65535) {
		return false;
	}
	// The client port has no lower bound: zero or any negative value, for example -1, later
	// selects an ephemeral port, while 70000 is rejected.
	if (p_ClientPort > 65535) {
		return false;
	}

	// Closes any previous socket and, if one was open, first sends a disconnect message while the
	// old server address is still stored, before the fields are overwritten.
	disconnect();
	
	// SPIT_Client is used through its SPIT_ClientInterface view to supply the computer and client
	// names for the connect message.
	SPIT_ClientInterface o_SPIT_Client = m_SPITClient;
	if (o_SPIT_Client == null) {
		return false;
	}

	try {
		m_ServerInetAddress = p_ServerInetAddress;
		m_ServerPort = p_ServerPort;
		// Zero or below lets the system pick a free local port; a positive value binds exactly
		// that port and throws into the catch below if it cannot be bound.
		if (p_ClientPort <= 0) {
			m_DatagramSocket = new DatagramSocket();
		} else {
			m_DatagramSocket = new DatagramSocket(p_ClientPort);
		}
	} catch (Exception e) {
		/* Cleanup Server, Port and DatagramSocket */
		m_ServerInetAddress = null;
		m_ServerPort = 0;
		m_DatagramSocket = null;
		System.out.println("SPIT_ClientSocket connect ERROR: " + e.getMessage());
		return false;
	}

	// A failed buffer resize is ignored, because the socket still works with the system's default
	// send buffer size.
	try {
		/* Set send buffer size */
		m_DatagramSocket.setSendBufferSize(128 * 1024);
	} catch (Exception e) {
		/* do nothing */
	}

	// Must be cleared after disconnect has set it and before start, or the new thread would return
	// on its first check.
	m_StopReceive = false;
	// Started before the connect message is sent; the new thread reads m_DatagramSocket when it
	// begins running, and by then that field holds the socket just created.
	m_ThreadReceive = new Thread(m_RunnableReceive);
	m_ThreadReceive.start();

	/* Build Connect Message to server */
	SPIT_Message o_SPIT_Message = SPIT_Message.createConnect(o_SPIT_Client.getClientComputerName(), o_SPIT_Client.getName(), p_LoginName, p_LoginPassword,
			SPIT_Client.cleanIPAddress(m_ServerInetAddress.getHostAddress()), m_ServerPort);

	/* send message */
	return SPIT_Client.sendMessage(o_SPIT_Message);
  }

  /**************************************************************************************
   * disconnect                                                                         *
   *                                                                                    *
   **************************************************************************************/
  public boolean disconnect() 
  {
	// Set first so the current receive thread stops at its next loop check, even when the socket
	// is already null or closed.
	m_StopReceive = true;

	// Returns true when there is nothing to close, so repeated calls are harmless; connect relies
	// on this when it calls disconnect at its start.
	DatagramSocket o_DatagramSocket = m_DatagramSocket;
	if (o_DatagramSocket == null) {
		return true;
	}

	// A socket that is already closed is just forgotten, and no disconnect message is sent.
	if (o_DatagramSocket.isClosed()) {
		m_DatagramSocket = null;
		return true;
	}

	/* first send Disconnect as long as we have an open connection */
	boolean boolOK = sendDisconnect();

	/* close DatagramSocket */
	o_DatagramSocket.close();
	m_DatagramSocket = null;

	// Returns only the send result; the socket is closed and cleared even when sending failed.
	return boolOK;
  }

  /**************************************************************************************
   * initRunnableReceive                                                                *
   *                                                                                    *
   **************************************************************************************/    
  private void initRunnableReceive()
  {
    // The same Runnable serves each thread that connect starts, so per-connection state lives in
    // locals of run rather than in fields.
    m_RunnableReceive = new Runnable()
      {
        public void run() 
        {
          // DatagramSocket.receive truncates datagrams longer than 512 bytes to this buffer, and
          // the same buffer is reused for each packet.
          byte[] o_BytesReceived = new byte[512];
          /* this thread's own socket: a new connect runs its own thread on its own socket */
          DatagramSocket o_DatagramSocket = m_DatagramSocket;
          while(true)
          {
            // Checked before each receive; a thread blocked inside receive notices the flag only
            // after the next datagram arrives or when close makes receive throw.
            if(m_StopReceive) return;
            
            synchronized(m_Sync)
            {
              if(o_DatagramSocket == null || o_DatagramSocket.isClosed())
              {
                return;
              }
            }
          
            /* wait here for a receive message from the Server */
            DatagramPacket o_DatagramPacket = new DatagramPacket(o_BytesReceived, o_BytesReceived.length);
            try
            {
              // This class sets no receive timeout on the socket, so this blocks until a datagram
              // arrives or the socket is closed, and the timeout branch only loops back.
              o_DatagramSocket.receive(o_DatagramPacket);
            } catch (SocketTimeoutException e_SocketTimeoutException)
            {
              o_DatagramPacket = null;
            } catch (Exception e) 
            { /* socket closed: end this thread only, a new connect may run its own */
              return;
            }
            // A timed-out wait leaves the packet null and goes back to the stop and socket checks.
            if(o_DatagramPacket == null) continue;
            
            SPIT_Client o_SPITClient = m_SPITClient;
            
			SPIT_Message o_SPIT_Message = new SPIT_Message(o_DatagramPacket.getData());
			SPIT_Message.Header o_SPIT_Message_Header = o_SPIT_Message.getHeader();
            // Packets whose header or operation part cannot be parsed are dropped, logged only
            // when debugging is on, and the loop waits for the next datagram.
            if(o_SPIT_Message_Header == null) 
            {
              if(s_DEBUGON)
              {
                System.out.println("SPIT_ClientSocket RunnableReceive ERROR SPIT_Message_Header is NULL");
              }
              continue;
            }
            /* Here we parse the Message and send it to the Client
             * for further parsing */
            SPIT_Message.OPPart o_SPIT_Message_OPPart = o_SPIT_Message.getOPPart();
            if(o_SPIT_Message_OPPart == null) 
            {
              if (s_DEBUGON)
              {
                System.out.println("Error SPIT_ClientSocket RunnableReceive ERROR SPIT_Message_OPPart is NULL");
              }
              continue;
            }
            
            // Only fully parsed messages reach parseSPIT_Message, which runs on this receive
            // thread, so the next datagram is not read until it returns.
            if(o_SPITClient != null)
            {
              if(s_DEBUGON)
              {
                System.out.println("<- Client receiveSPIT_Message OP " + o_SPIT_Message.getOPPart().getClass().getSimpleName());
              }
              o_SPITClient.parseSPIT_Message(o_SPIT_Message);
            }
          }
        }
      };
  }
  
  /**************************************************************************************
   * getPort                                                                            *
   *                                                                                    *
   **************************************************************************************/   
  public int getPort()
  {
    // Returns 0 while not connected; otherwise the bound local port, which shows the system-chosen
    // port when connect got a client port of zero or below.
    DatagramSocket o_DatagramSocket = m_DatagramSocket;
    if(o_DatagramSocket == null) return 0;
    
    return o_DatagramSocket.getLocalPort();
  }
  
  /**************************************************************************************
   * getIPAddress                                                                       *
   *                                                                                    *
   **************************************************************************************/   
  public String getIPAddress()
  {
    // Returns an empty string when not connected, or when getLocalAddress yields null, as
    // DatagramSocket does once the socket is closed.
    DatagramSocket o_DatagramSocket = m_DatagramSocket;
    if(o_DatagramSocket == null) return "";
    
    // A socket bound to all interfaces reports the wildcard address here, not the address of a
    // specific interface.
    InetAddress o_InetAddress = o_DatagramSocket.getLocalAddress();
    if(o_InetAddress == null) return "";
    String stringIPAddress = SPIT_Client.cleanIPAddress(o_InetAddress.getHostAddress());
    
    return stringIPAddress;
  }
  
  /**************************************************************************************
   * getInetAddress                                                                     *
   *                                                                                    *
   **************************************************************************************/   
  public InetAddress getInetAddress()
  {
    // Same lookup as getIPAddress but returns the raw address, null when not connected or when the
    // socket is closed.
    DatagramSocket o_DatagramSocket = m_DatagramSocket;
    if(o_DatagramSocket == null) return null;
    
    InetAddress o_InetAddress = o_DatagramSocket.getLocalAddress();
    return o_InetAddress;
  }

  /**************************************************************************************
   * sendSPIT_Message                                                                   *
   *                                                                                    *
   **************************************************************************************/
  public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message)
  {
    // Returns false without sending for a null message, no open socket, or a message that yields
    // no bytes; a send error is printed and also returns false.
    if(p_SPIT_Message == null) return false;
    
    DatagramSocket o_DatagramSocket = m_DatagramSocket; 
    if(o_DatagramSocket == null) return false;
    
    byte[] o_MessageBytes = p_SPIT_Message.getMessageBytes();
    if(o_MessageBytes == null) return false;
    
    if(s_DEBUGON)
    {
      System.out.println("-> Client sendSPIT_Message OP " + p_SPIT_Message.getOPPart().getClass().getSimpleName());
    }
    
    // Packets go to the server address and port stored by connect, not to the sender of any
    // received datagram.
    DatagramPacket o_DatagramPacket = new DatagramPacket(o_MessageBytes, o_MessageBytes.length, m_ServerInetAddress, m_ServerPort);
    
    try
    {
      o_DatagramSocket.send(o_DatagramPacket);
    } catch(Exception e)
    {
      System.out.println("SPIT_ClientSocket sendSPIT_Message ERROR " + e.getMessage());
      return false; 
    }
    return true;
  }
   
  /**************************************************************************************
   * sendDisconnect                                                                     *
   *                                                                                    *
   **************************************************************************************/
  private boolean sendDisconnect() 
  {
    // Returns false when there is no owner; otherwise the result of SPIT_Client.sendMessage, which
    // disconnect calls while the socket is still open and only closes the socket afterwards.
    if(m_SPITClient == null) return false;
    
	SPIT_Message o_SPIT_Message = SPIT_Message.createDisconnect(); 
    /* send message */
    return SPIT_Client.sendMessage(o_SPIT_Message); 
  }

  /**************************************************************************************
   * getServerInetAddress                                                               *
   *                                                                                    *
   **************************************************************************************/   
  public InetAddress getServerInetAddress()
  {
    // Keeps the last server after disconnect, because only a failed socket creation clears it.
    return m_ServerInetAddress;
  }
  
  /**************************************************************************************
   * getServerHostAddress                                                               *
   *                                                                                    *
   **************************************************************************************/   
  public String getServerHostAddress()
  {
    // Empty string until a connect has got past socket creation.
    if(m_ServerInetAddress == null) return "";
    String stringIPAddress = SPIT_Client.cleanIPAddress(m_ServerInetAddress.getHostAddress());
    
    return stringIPAddress;
  }  
   
  /**************************************************************************************
   * getServerPort                                                                      *
   *                                                                                    *
   **************************************************************************************/   
  public int getServerPort()
  {
    // 0 until a connect has created its socket; the value stays after disconnect.
    return m_ServerPort;
  } 
}

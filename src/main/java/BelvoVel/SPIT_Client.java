package BelvoVel;

import ObvaLin.SPIT_ActionPlayer;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_ClientListener;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_Type_Interface;
import DorneTra.SPIT_Watchdog;

import DorlaNor.SPITRemote;

import MiviRia.SPIT_ObjectModel;
import MiviRia.SPIT_TypeModel;
import MiviRia.SinglePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.UUID;

public class SPIT_Client implements SPIT_ClientInterface {

    /**
     * Number written into the next outgoing header; it is read and advanced only inside the
     * m_SyncMessageNumber block of sendSPIT_Message.
     */
    private byte m_MessageNumber_Send;
    /**
     * Number from the header of the latest incoming message, recorded in parseSPIT_Message before
     * dispatch.
     */
    private byte m_MessageNumber_Received;
    /**
     * Lock that keeps stamping a header and advancing the send counter together as one step.
     */
    private final Object m_SyncMessageNumber;
    
    /**
     * Random UUID made once per instance and written as the client ID into every header sent
     * through sendSPIT_Message.
     */
    private String m_ID;
    /**
     * Host name of this machine, or an empty string when the lookup in initMembers throws.
     */
    private String m_ClientComputerName;
    private String m_Name;
    
    /**
     * Server ID taken from the header of an accepted ConnectAnswer and copied into every outgoing
     * header.
     */
    private String m_ServerID;
    private String m_ServerComputerName;
    private String m_ServerName;
    /**
     * Server project ID and name are set by the server's ReportSPITProject and cleared again by
     * its CloseSPITProject.
     */
    private String m_ServerProjectID;
    private String m_ServerProjectName;
    /**
     * Step time from the ConnectAnswer; it stays at -1 until a connection is accepted.
     */
    private int m_ServerStepTime;
    /**
     * Frames per second from the server's project report; initMembers does not set it, so until
     * that report arrives it is 0, and 0 is the value setClientProjectName reports until then.
     */
    private int m_ServerFramesPerSecond;
    /**
     * True only from an accepted ConnectAnswer until the next call to disconnect or a refused
     * answer.
     */
    private boolean m_Connected;
    
    /**
     * Project loaded on the client side; an empty string means no value has been set.
     */
    private String m_ProjectID;
    private String m_ProjectName;

    /**
     * True between the server's StartProjectTransfer and EndProjectTransfer; it is handed to the
     * type and object report parsers so they know a transfer is running.
     */
    private boolean m_TransferringProject;

    /**
     * Created once in the constructor; the getters that depend on it fall back to "", 0 or null
     * when it is absent.
     */
    private SPIT_ClientSocket m_SPIT_ClientSocket;
    /**
     * Created in initMembers, started by an accepted ConnectAnswer and stopped by disconnect;
     * watchdogMissed is the hook that ends the connection when an answer is missing.
     */
    private SPIT_Watchdog m_SPIT_Watchdog;
    
    /**
     * Registered listeners, changed only under m_SyncListener; the notify methods copy the list
     * before calling out.
     */
    private ArrayList<SPIT_ClientListener> m_SPITClientListeners;
    private final Object m_SyncListener;
    
    /**
     * Most recently constructed client; each new SPIT_Client overwrites it, and the static helpers
     * act on it.
     */
    public static SPIT_Client s_SelfReference;
    
    
    /**
     * Property change support shared by the whole class, keyed on SPIT_Client.class.
     */
    private static SinglePropertyChangeSupport s_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(SPIT_Client.class);

    /**
     * Returns the shared class-level support object, not a per-instance one.
     */
    public static SinglePropertyChangeSupport getPropertyChangeSupport() {
        return s_SinglePropertyChangeSupport;
    }
    
    /**
     * Creates a new instance of SPIT_Client
     */
    public SPIT_Client(String p_ClientName) {
        
        // Both locks are created before initMembers so that they exist before anything can send or
        // register listeners.
        m_SyncMessageNumber = new Object();
        
        m_SyncListener = new Object();

        // Published before the socket exists, so a static helper called during construction
        // reaches a client whose getters still report no socket.
        s_SelfReference = this;
        
        // initMembers sets m_Name to the class's simple name, so the given name has to be assigned
        // after it or it would be overwritten.
        initMembers();
        
        // Assigned directly here, so unlike setName a null argument is stored as null.
        m_Name = p_ClientName;
        
        // The socket is created last, once every field is set, and it receives this client.
        m_SPIT_ClientSocket = new SPIT_ClientSocket(this);
        
    }

    private void initMembers() {
        
        // A fresh UUID on each construction means two clients in one process never share an ID.
        m_ID = UUID.randomUUID().toString();
        m_MessageNumber_Send = 0;
        m_MessageNumber_Received = 0;
        
        m_ProjectID = "";
        m_ProjectName = "";
        m_ServerID = "";
        
        // Default name only; the constructor replaces it right after this method returns.
        m_Name = getClass().getSimpleName();
        // getLocalHost can throw when the local name does not resolve; the catch stores an empty
        // string so the field is never null.
        try {
            m_ClientComputerName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            m_ClientComputerName = "";
        }
        m_ServerComputerName = "";
        m_ServerName = "";
        m_ServerProjectID = "";
        m_ServerProjectName = "";
        m_ServerStepTime = -1;
        // The client counts as connected only after the server accepts, not when the socket opens.
        m_Connected = false;
        
        m_SPITClientListeners = new ArrayList<SPIT_ClientListener>();
        
        // The watchdog is built here but is not started until parseConnectionAnswer accepts a
        // connection.
        m_SPIT_Watchdog = new SPIT_Watchdog(this);
        
    }

    //------------ SPIT_ClientInterface ---------------------------------------
    public void close() {
        
        // The close report goes out before the socket is shut, so the server still receives it;
        // static registries are cleared in the same call.
        eventCloseProject_Client(m_ProjectID);
        
        // false marks a deliberate shutdown rather than a lost connection for the listeners.
        disconnect(false);
        
    }
    
    public boolean connect(java.net.InetAddress p_ServerInetAddress, int p_ServerPort, int p_ClientPort, String p_LoginName, String p_LoginPassword) {
        
        // The socket's result only says whether connecting succeeded; m_Connected stays false
        // until the server's ConnectAnswer passes through parseSPIT_Message.
        return m_SPIT_ClientSocket.connect(p_ServerInetAddress, p_ServerPort, p_ClientPort, p_LoginName, p_LoginPassword);
        
    }

    public boolean disconnect(boolean p_ConnectionLost) {
        
        // With no socket nothing is torn down and no listener hears of a disconnect.
        if (m_SPIT_ClientSocket == null) {
            return false;
        }
        
        // The flag is cleared first, so anything running during teardown already sees isConnected
        // return false.
        m_Connected = false;
        
        // The watchdog stops before the socket closes, so no watchdog handling overlaps with the
        // shutdown.
        m_SPIT_Watchdog.stopWatchdog();
        
        // Each of the three static registries gets its unconfirmeAll call while the client is
        // disconnecting.
        SPIT_Type.unconfirmeAll();
        SPIT_Object.unconfirmeAll();
        SPITRemote.unconfirmeAll();
        
        boolean boolDisconnected = m_SPIT_ClientSocket.disconnect();
        
        // Listeners are told even when the socket reports that its own disconnect failed;
        // p_ConnectionLost is true only when the call comes from watchdogMissed.
        notifyDisconnected(p_ConnectionLost);
        
        return boolDisconnected;
        
    }
    
    public boolean isConnected() {
        
        return m_Connected;
        
    }
    
    public String getID() {
        
        return m_ID;
        
    }
    
    public String getServerIP() {
        
        if (m_SPIT_ClientSocket == null) {
            return "";
        }
        
        return m_SPIT_ClientSocket.getServerHostAddress();
        
    }
    
    public int getServerPort() {
        
        if (m_SPIT_ClientSocket == null) {
            return 0;
        }
        
        return m_SPIT_ClientSocket.getServerPort();
        
    }
    
    public String getServerID() {
        
        return m_ServerID;
        
    }

    public String getServerComputerName() {
        
        return m_ServerComputerName;
        
    }

    public void setServerProjectName(String p_ServerProjectName) {
        
        // null is stored as an empty string, so the getter never returns null.
        if (p_ServerProjectName == null) {
            p_ServerProjectName = "";
        }
        
        m_ServerProjectName = p_ServerProjectName;
        
    }
    
    public String getServerProjectName() {
        
        return m_ServerProjectName;
        
    }

    public String getClientComputerName() {
        
        return m_ClientComputerName;
        
    }
    
    public void setName(String p_ClientName) {
        
        // A null name falls back to the class's simple name, the same default initMembers sets.
        if (p_ClientName == null) {
            p_ClientName = this.getClass().getSimpleName();
        }
        
        m_Name = p_ClientName;
        
    }

    public String getName() {
        
        return m_Name;
        
    }

    public String getServerName() {
        
        return m_ServerName;
        
    }

    public int getServerStepTime() {
        
        return m_ServerStepTime;
        
    }

    public int getServerFramesPerSecond() {
        
        return m_ServerFramesPerSecond;
        
    }

    public java.net.InetAddress getInetAddress() {
        
        if (m_SPIT_ClientSocket == null) {
            return null;
        }
        
        return m_SPIT_ClientSocket.getInetAddress();
        
    }
    
    public String getIPAddress() {
        
        if (m_SPIT_ClientSocket == null) {
            return "";
        }
        
        return m_SPIT_ClientSocket.getIPAddress();
        
    }
    
    public int getPort() {
        
        if (m_SPIT_ClientSocket == null) {
            return 0;
        }
        
        return m_SPIT_ClientSocket.getPort();
        
    }
    
    public SPIT_ClientSocket getSPIT_ClientSocket() {
        
        return m_SPIT_ClientSocket;
        
    }
    
    public void setClientProjectID(String p_ProjectID) {
        
        // null becomes an empty string, and setting the current value again returns early; unlike
        // the name setter, this setter sends nothing to the server.
        if (p_ProjectID == null) {
            p_ProjectID = "";
        }
        
        if (m_ProjectID.equals(p_ProjectID) == true) {
            return;
        }
        
        m_ProjectID = p_ProjectID;
        
    }
    
    public String getClientProjectID() {
        
        return m_ProjectID;
        
    }
    
    public void setClientProjectName(String p_ProjectName) {
        
        if (p_ProjectName == null) {
            p_ProjectName = "";
        }
        
        // An unchanged name returns before the report, so calling this twice with the same name
        // sends only one message.
        if (m_ProjectName.equals(p_ProjectName) == true) {
            return;
        }
        
        m_ProjectName = p_ProjectName;
        
        // The report takes the current m_ProjectID, so the ID must be set first, as
        // eventLoadedProject_Client does.
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITProject(m_ProjectID, p_ProjectName, m_ServerFramesPerSecond);
        
        sendSPIT_Message(o_SPIT_Message);
        
    }
    
    public String getClientProjectName() {
        
        return m_ProjectName;
        
    }
    
    public byte getMessageNumberSend() {
        
        return m_MessageNumber_Send;
        
    }

    public void setMessageNumberSend(byte p_MessageNumber) {
        
        m_MessageNumber_Send = p_MessageNumber;
        
    }
    
    public byte getMessageNumberReceived() {
        
        return m_MessageNumber_Received;
        
    }

    public void setMessageNumberReceived(byte p_MessageNumber) {

        m_MessageNumber_Received = p_MessageNumber;
        
    }
    
    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message) {
        
        // Returns false without touching the counter when there is no message or no socket, so no
        // number is used up.
        if (p_SPIT_Message == null) {
            return false;
        }
        
        SPIT_ClientSocket o_Spit_ClientSocket = getSPIT_ClientSocket();
        
        if (o_Spit_ClientSocket == null) {
            return false;
        }
        
        // Stamping and advancing happen under one lock, so two threads sending at once never get
        // the same message number.
        synchronized (m_SyncMessageNumber) {
            
            p_SPIT_Message.getHeader().setClientID(getID());
            p_SPIT_Message.getHeader().setServerID(getServerID());
            
            // The number stamped is the value before the increment: the first message after
            // construction carries 0, the next 1.
            p_SPIT_Message.getHeader().setMessageNumber(m_MessageNumber_Send);
            
            if (m_MessageNumber_Send == 0xFF) {
                m_MessageNumber_Send = 0x00;
            } else {
                m_MessageNumber_Send++;
            }
            
        }
        
        // The send happens after the lock is released, so a slow socket write does not block other
        // threads from stamping their headers.
        return o_Spit_ClientSocket.sendSPIT_Message(p_SPIT_Message);
        
    }
    
    /**
     * Static entry that clears local project state and reports the close for the given ID.
     */
    public static void closeProject_Client(String p_ProjectID) {
        
        eventCloseProject_Client(p_ProjectID);
        
    }
    
    /**
     * Static entry used when the client side has loaded a project.
     */
    public static void loadedProject_Client(String p_ProjectID, String p_ProjectName) {
        
        eventLoadedProject_Client(p_ProjectID, p_ProjectName);
        
    }
    
    public boolean parseSPIT_Message(SPIT_Message p_SPIT_Message) {
        
        if (p_SPIT_Message == null) {
            return false;
        }
        
        SPIT_Message.Header o_Header = p_SPIT_Message.getHeader();
        SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();
        
        // A message with no header or OP part is logged and rejected before the received number is
        // updated.
        if ((o_Header == null) || (o_OPPart == null)) {
            System.out.println("SPIT_Client parseSPIT_Message Header or OPPart wrong");
            return false;
        }
        
        // Recorded before dispatch, so even a message with an OP part type that no handler accepts
        // updates the received number.
        setMessageNumberReceived(o_Header.getMessageNumber());
        
        // Each branch returns its handler's result; an OP part type not listed here falls through
        // to false.
        if (o_OPPart instanceof SPIT_Message.ConnectAnswer) {
            return parseConnectionAnswer((SPIT_Message.ConnectAnswer) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.Disconnect) {
            return parseDisconnect((SPIT_Message.Disconnect) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.Watchdog) {
            return parseWatchdog((SPIT_Message.Watchdog) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.WatchdogAnswer) {
            return parseWatchdogAnswer((SPIT_Message.WatchdogAnswer) o_OPPart);
        } else
        if (o_OPPart instanceof SPIT_Message.ReportSPITProject) {
            return parseReportSPITProject_Server((SPIT_Message.ReportSPITProject) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.CloseSPITProject) {
            return parseCloseSPITProject((SPIT_Message.CloseSPITProject) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.RequestProjectTransfer) {
            return parseRequestProjectTransfer((SPIT_Message.RequestProjectTransfer) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.StartProjectTransfer) {
            return parseStartProjectTransfer((SPIT_Message.StartProjectTransfer) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.EndProjectTransfer) {
            return parseEndProjectTransfer((SPIT_Message.EndProjectTransfer) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.ReportSPITType) {
            return parseReportSPITType((SPIT_Message.ReportSPITType) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.RemoveSPITType) {
            return parseRemoveSPITType((SPIT_Message.RemoveSPITType) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.ReportSPITObject) {
            return parseReportSPITObject((SPIT_Message.ReportSPITObject) o_OPPart);
        } else
        if (o_OPPart instanceof SPIT_Message.RemoveSPITObject) {
            return parseRemoveSPITObject((SPIT_Message.RemoveSPITObject) o_OPPart);
        } else 
        if (o_OPPart instanceof SPIT_Message.PlaySPITStart) {
            return parsePlaySPITStart((SPIT_Message.PlaySPITStart) o_OPPart);
        } else
        if (o_OPPart instanceof SPIT_Message.PlaySPITObject) {
            return parsePlaySPITObject((SPIT_Message.PlaySPITObject) o_OPPart);
        } else
        if (o_OPPart instanceof SPIT_Message.PlaySPITEnd) {
            return parsePlaySPITEnd((SPIT_Message.PlaySPITEnd) o_OPPart);
        } else
        if (o_OPPart instanceof SPIT_Message.ReportPlayStatus) {
            return parseReportPlayStatus((SPIT_Message.ReportPlayStatus) o_OPPart);
        } else {
            return false;
        }
        
    }
    
    /**
     * Static path for code that has no client reference; returns false when the message is null or
     * no client has been constructed.
     */
    public static boolean sendMessage(SPIT_Message p_SPIT_Message) {
        
        if (p_SPIT_Message == null) {
            return false;
        }
        
        if (s_SelfReference == null) {
            return false;
        }
        
        return s_SelfReference.sendSPIT_Message(p_SPIT_Message);
        
    }
    
    
    public boolean parseConnectionAnswer(SPIT_Message.ConnectAnswer p_ConnectAnswer) {
        
        if (p_ConnectAnswer == null) {
            return false;
        }
        
        // A refused answer runs the full disconnect, so listeners get a disconnected event even
        // though no connected event came first.
        if (p_ConnectAnswer.getConnected() == false) {
            
            m_Connected = false;
            
            disconnect(false);
            
            return false;
        }
        
        // The server ID comes from the message header, while name, computer name and step time
        // come from the answer body.
        SPIT_Message.Header o_Header = p_ConnectAnswer.getHeader();
        
        m_ServerID = o_Header.getServerID();
        m_ServerComputerName = p_ConnectAnswer.getServerComputerName();
        m_ServerName = p_ConnectAnswer.getServerName();
        m_ServerStepTime = p_ConnectAnswer.getStepTime();
        // The flag is set before the watchdog starts and before listeners are told, so their
        // handlers already see isConnected return true.
        m_Connected = true;
        
        startWatchdog();
        
        notifyConnected();

        return true;
        
    }
    
    public boolean parseDisconnect(SPIT_Message.Disconnect p_Disconnect) {
        
        if (p_Disconnect == null) {
            return false;
        }
        
        // A server-initiated disconnect is reported to listeners as deliberate, not as a lost
        // connection.
        disconnect(false);
        
        SPIT_Type.unconfirmeAll();
        SPIT_Object.unconfirmeAll();

        return true;
        
    }
    
    public boolean parseWatchdog(SPIT_Message.Watchdog p_Watchdog) {
        
        if (p_Watchdog == null) {
            return false;
        }
        
        // A server probe is answered at once; the answer goes through sendSPIT_Message and so uses
        // up one outgoing message number.
        SPIT_Message o_SPIT_Message = SPIT_Message.createWatchdogAnswer();
        sendSPIT_Message(o_SPIT_Message);
        
        return true;
        
    }
    
    public boolean parseWatchdogAnswer(SPIT_Message.WatchdogAnswer p_WatchdogAnswer) {
        
        if (p_WatchdogAnswer == null) {
            return false;
        }
        
        // A reply to this client's own watchdog probe is handed to the watchdog.
        m_SPIT_Watchdog.eventWatchdogAnswer();
        
        return true;
        
    }

    public void startWatchdog() {
        
        if (m_SPIT_Watchdog != null) {
            m_SPIT_Watchdog.startWatchdog();
        }
        
    }

    public void stopWatchdog() {
        
        if (m_SPIT_Watchdog != null) {
            m_SPIT_Watchdog.stopWatchdog();
        }
        
    }

    /**
     * Called when a watchdog answer is missing; true tells listeners that the connection was lost
     * rather than closed.
     */
    public void watchdogMissed() {
        
        disconnect(true);
        
    }
    
    public boolean parseReportSPITProject_Server(SPIT_Message.ReportSPITProject p_ReportSPITProject) {
        
        if (p_ReportSPITProject == null) {
            return false;
        }
        
        m_ServerProjectID = p_ReportSPITProject.getProjectID();
        m_ServerProjectName = p_ReportSPITProject.getProjectName();
        m_ServerFramesPerSecond = p_ReportSPITProject.getFramesPerSecond();
        
        // The server's frame rate goes into static fields of both model classes, so it applies to
        // every model in the process.
        SPIT_TypeModel.FRAMESPERSECOND = m_ServerFramesPerSecond;
        SPIT_ObjectModel.FRAMESPERSECOND = m_ServerFramesPerSecond;
        
        // The registries are updated before listeners hear of the project, so listeners see the
        // registries already updated.
        SPIT_Type.parseReportSPITProject();
        SPIT_Object.parseReportSPITProject();
        
        notifyServerProject();
        
        // The client first asks for the server's project transfer and then reports its own
        // project, sending back the server's frame rate.
        SPIT_Message o_SPIT_Message = SPIT_Message.createRequestProjectTransfer();
        
        sendSPIT_Message(o_SPIT_Message);

        o_SPIT_Message = SPIT_Message.createReportSPITProject(m_ProjectID, m_ProjectName, m_ServerFramesPerSecond);

        sendSPIT_Message(o_SPIT_Message);
        
        return true;
        
    }
    
    public boolean parseCloseSPITProject(SPIT_Message.CloseSPITProject p_CloseSPITProject) {
        
        if (p_CloseSPITProject == null) {
            return false;
        }
        
        // Objects are handled before types, the same order eventCloseProject_Client uses.
        SPIT_Object.parseCloseSPITProject_Server();
        
        SPIT_Type.parseCloseSPITProject_Server();
        
        m_ServerProjectID = "";
        m_ServerProjectName = "";
        
        // All action players are dropped with the server project, so a later PlaySPITStart creates
        // them again.
        SPIT_ActionPlayer.clearSPIT_ActionPlayers();
        
        notifyServerProject_Closed();
        
        return true;
        
    }
    
    private boolean parseRequestProjectTransfer(SPIT_Message.RequestProjectTransfer p_RequestProjectTransfer) {
        
        if (p_RequestProjectTransfer == null) {
            return false;
        }
        
        // Start marker, each type, each object, then the end marker: the server sees the transfer
        // window open before any report arrives.
        SPIT_Message o_SPIT_Message = SPIT_Message.createStartProjectTransfer();
        sendSPIT_Message(o_SPIT_Message);
        
        int intCount, intType;
        
        // Counts are read once before each loop; a type index that returns null is skipped without
        // sending.
        intCount = SPIT_Type.getSPIT_TypeCount();
        
        for (intType = 0; intType < intCount; intType++) {
            
            SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(intType);
            
            if (o_SPIT_Type_Interface != null) {
                
                o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
                sendSPIT_Message(o_SPIT_Message);
                
                // Each report is followed by a 5 ms pause on this thread; with 20 types and 30
                // objects the stream takes at least 250 ms.
                sleepSend();
                
            }
            
        }
        
        intCount = SPIT_Object.getSPIT_ObjectCount();
        
        for (int intObject = 0; intObject < intCount; intObject++) {
            
            // Unlike the type loop there is no null check; whatever getSPIT_Object returns is
            // passed to createReportSPITObject.
            SPIT_Object_Interface o_SPIT_Object_Interface = SPIT_Object.getSPIT_Object(intObject);
            
            o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object_Interface);
            sendSPIT_Message(o_SPIT_Message);
            
            sleepSend();
            
        }
        
        o_SPIT_Message = SPIT_Message.createEndProjectTransfer();
        sendSPIT_Message(o_SPIT_Message);
        
        return true;
        
    }
    
    /**
     * Pauses the current thread for 5 ms; an interrupt ends the pause early and is otherwise
     * ignored.
     */
    public void sleepSend() {
        
        try {
            Thread.sleep(5);
        } catch (Exception e) {
        }
        
    }
    
    private boolean parseStartProjectTransfer(SPIT_Message.StartProjectTransfer p_StartProjectTransfer) {
        
        if (p_StartProjectTransfer == null) {
            return false;
        }
        
        // The flag is set before listeners are told, so reports that arrive afterwards are parsed
        // as part of the transfer.
        m_TransferringProject = true;

        notifyServerProject_TransferStart();

        return true;
        
    }
    
    private boolean parseEndProjectTransfer(SPIT_Message.EndProjectTransfer p_EndProjectTransfer) {
        
        if (p_EndProjectTransfer == null) {
            return false;
        }
        
        // The flag is cleared and listeners are told before SPITRemote.clearUnconfirmed runs, so
        // that call comes last in handling the end marker.
        m_TransferringProject = false;

        notifyServerProject_TransferEnd();
        
        SPITRemote.clearUnconfirmed();

        return true;
        
    }
    
    private boolean parseReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType) {
        
        if (p_ReportSPITType == null) {
            return false;
        }
        
        // The transfer flag is passed along so the type registry can tell transfer reports from
        // live updates.
        return SPIT_Type.parseReportSPITType(p_ReportSPITType, this, m_TransferringProject);

    }

    private boolean parseRemoveSPITType(SPIT_Message.RemoveSPITType p_RemoveSPITType) {
        
        if (p_RemoveSPITType == null) {
            return false;
        }
        
        // The second argument is null here, while the object remove below passes this client.
        return SPIT_Type.parseRemoveSPITType(p_RemoveSPITType, null);

    }

    public boolean parseReportSPITObject(SPIT_Message.ReportSPITObject p_ReportSPITObject) {

        if (p_ReportSPITObject == null) {
            return false;
        }
        
        // Same pattern as types: the registry receives this client and the current transfer flag.
        return SPIT_Object.parseReportSPITObject(p_ReportSPITObject, this, m_TransferringProject);
        
    }
    
    public boolean parseRemoveSPITObject(SPIT_Message.RemoveSPITObject p_RemoveSPITObject) {
        
        if (p_RemoveSPITObject == null) {
            return false;
        }
        
        return SPIT_Object.parseSPITObject_Removed(p_RemoveSPITObject, this);
        
    }
    
    /**
     * Static: clears the remote, object and type registries, then reports the close; if no client
     * exists, sendMessage returns false and nothing is sent.
     */
    public static void eventCloseProject_Client(String p_ProjectID) {
        
        SPITRemote.parseCloseSPITProject_Client();
        
        SPIT_Object.parseCloseSPITProject_Client();
        
        SPIT_Type.parseCloseSPITProject_Client();
        
        SPIT_Message o_SPIT_Message = SPIT_Message.createCloseSPITProject(p_ProjectID);
        
        sendMessage(o_SPIT_Message);
        
    }
    
    public static void eventLoadedProject_Client(String p_ProjectID, String p_ProjectName) {
        
        // The ID is set before the name, so the report setClientProjectName sends when the name
        // changes carries the new ID.
        s_SelfReference.setClientProjectID(p_ProjectID);
        s_SelfReference.setClientProjectName(p_ProjectName);
        
        // This second report uses a frame rate of 0, so the server can get one or two project
        // reports depending on whether the name changed.
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITProject(p_ProjectID, p_ProjectName, 0);
        
        sendMessage(o_SPIT_Message);
        
        // Asks the server for its project right after reporting this one.
        o_SPIT_Message = SPIT_Message.createRequestProjectTransfer();
        
        sendMessage(o_SPIT_Message);
        
    }
    
    public boolean parsePlaySPITStart(SPIT_Message.PlaySPITStart p_PlaySPITStart) {
        
        if (p_PlaySPITStart == null) {
            return false;
        }
        
        // Players are looked up by ID and created and registered on first sight, so a start for an
        // unknown player is never rejected.
        SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITStart.getPlayerID());
        
        if (o_SPIT_ActionPlayer == null) {
            
            o_SPIT_ActionPlayer = new SPIT_ActionPlayer(p_PlaySPITStart.getPlayerID(), p_PlaySPITStart.getPlayerName(), p_PlaySPITStart.getPlayerType());
            SPIT_ActionPlayer.addSPIT_ActionPlayer(o_SPIT_ActionPlayer);
            
        }
        
        // The running flag and start time from the message are handed to the player together with
        // this client.
        o_SPIT_ActionPlayer.startPlayTransfer(this, p_PlaySPITStart.getPlayerIsRunning(), p_PlaySPITStart.getTime());
        
        return true;
        
    }
    
    public boolean parsePlaySPITObject(SPIT_Message.PlaySPITObject p_PlaySPITObject) {
        
        if (p_PlaySPITObject == null) {
            return false;
        }
        
        SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITObject.getPlayerID());
        
        // Object and end messages for a player that never got a start are rejected with false.
        if (o_SPIT_ActionPlayer == null) {
            return false;
        }
        
        // The object found by ID is passed on exactly as returned, which may be null when the ID
        // is unknown.
        SPIT_Object_Interface o_SPIT_Object_Interface = SPIT_Object.getSPIT_Object(p_PlaySPITObject.getID());
                        
        o_SPIT_ActionPlayer.playObjectTransfer(this, o_SPIT_Object_Interface, p_PlaySPITObject.getPlayPrePosition(), p_PlaySPITObject.getFrameInsideObject(), p_PlaySPITObject.getValue(), p_PlaySPITObject.getValueFlag());
        
        return true;
        
    }
    
    public boolean parsePlaySPITEnd(SPIT_Message.PlaySPITEnd p_PlaySPITEnd) {
        
        if (p_PlaySPITEnd == null) {
            return false;
        }
        
        SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITEnd.getPlayerID());
        
        if (o_SPIT_ActionPlayer == null) {
            return false;
        }
        
        o_SPIT_ActionPlayer.endPlayTransfer(this);
        
        return true;
        
    }
    
    public boolean parseReportPlayStatus(SPIT_Message.ReportPlayStatus p_ReportPlayStatus) {
        
        if (p_ReportPlayStatus == null) {
            return false;
        }
        
        // Play status goes to the object registry and its result is returned as it is.
        return SPIT_Object.parseReportPlayStatus(p_ReportPlayStatus);
        
    }
    
    /**
     * Strips every leading and then every trailing slash, for example "//abc/" becomes "abc" and
     * "/" becomes ""; null returns null and an empty string is returned as it is.
     */
    public static String cleanIPAddress(String p_IPAddress) {
        
        if (p_IPAddress == null) {
            return null;
        }
        
        if (p_IPAddress.length() <= 0) {
            return p_IPAddress;
        }
        
        String stringCleanIPAddress = p_IPAddress;
        
        try {
            
            while (stringCleanIPAddress.startsWith("/")) {
                stringCleanIPAddress = stringCleanIPAddress.substring(1);
            }
            
        } catch (Exception e) {
        }
        
        try {
            
            while (stringCleanIPAddress.endsWith("/")) {
                stringCleanIPAddress = stringCleanIPAddress.substring(0, stringCleanIPAddress.length() - 1);
            }
            
        } catch (Exception e) {
        }
        
        return stringCleanIPAddress;
        
    }
    
    public void addSPITClientListener(SPIT_ClientListener p_SPITClientListener) {
        
        // null is ignored, and a listener that is already present (by equals) is not added a
        // second time.
        if (p_SPITClientListener == null) {
            return;
        }
        
        synchronized (m_SyncListener) {
            
            if (m_SPITClientListeners.contains(p_SPITClientListener)) {
                return;
            }
            
            m_SPITClientListeners.add(p_SPITClientListener);
        }
        
    }
    
    public void removeSPITClientListener(SPIT_ClientListener p_SPITClientListener) {
        
        if (p_SPITClientListener == null) {
            return;
        }
        
        // Removing a listener that is not registered leaves the list unchanged.
        synchronized (m_SyncListener) {
            m_SPITClientListeners.remove(p_SPITClientListener);
        }
        
    }
    
    /**
     * The list is copied under the lock and the callbacks run outside it, so a listener can add or
     * remove listeners from inside its callback without a ConcurrentModificationException.
     */
    public void notifyConnected() {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventConnected(this);
            
        }
        
    }
    
    /**
     * Same snapshot pattern; the connection-lost flag is passed to each listener unchanged.
     */
    public void notifyDisconnected(boolean p_ConnectionLost) {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventDisconnected(this, p_ConnectionLost);
            
        }
        
    }
    
    /**
     * Called after the registries have processed the server's project report.
     */
    public void notifyServerProject() {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventServer_SPITProject(this);
            
        }
        
    }
    
    /**
     * Called after the server project fields and action players have been cleared.
     */
    public void notifyServerProject_Closed() {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventServer_SPITProject_Closed(this);
            
        }
        
    }
    
    /**
     * Listeners see the transfer flag already set to true.
     */
    public void notifyServerProject_TransferStart() {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventServer_SPITProject_TransferStart(this);
            
        }
        
    }
    
    /**
     * Listeners see the transfer flag already cleared, before the remote registry's
     * clearUnconfirmed runs.
     */
    public void notifyServerProject_TransferEnd() {
        
        ArrayList<SPIT_ClientListener> o_SPITClientListeners;
        
        synchronized (m_SyncListener) {
            o_SPITClientListeners = new ArrayList<SPIT_ClientListener>(m_SPITClientListeners.size());
            o_SPITClientListeners.addAll(m_SPITClientListeners);
        }
        
        for (int intListener = 0; intListener < o_SPITClientListeners.size(); intListener++) {
            
            SPIT_ClientListener o_SPITClientListener = o_SPITClientListeners.get(intListener);
            o_SPITClientListener.eventServer_SPITProject_TransferEnd(this);
            
        }
        
    }

    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        
    }
    
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        
    }
    
}

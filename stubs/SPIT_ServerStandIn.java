// Stand-in for the SPIT server (a show-control server that commands other machines),
// which is not available here. This is NOT the real SPIT server: it only answers the
// SPIT messages of its clients and offers a few commands typed on its standard input.
// Run: java -cp target/classes stubs/SPIT_ServerStandIn.java PORT LOGIN PASSWORD

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_Type_Interface;
import DorlaNor.SPITRemote;
import SPITServerPackage.SPIT_ServerInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.UUID;

public class SPIT_ServerStandIn implements SPIT_ServerInterface {

    private final String m_ID = UUID.randomUUID().toString();
    private final String m_ProjectID = UUID.randomUUID().toString();
    private final String m_ProjectName = "StandInProject";
    private final int m_FramesPerSecond = 25;
    private final int m_StepTime = 40;
    private final String m_LoginName;
    private final String m_LoginPassword;
    private final DatagramSocket m_DatagramSocket;

    /* connected clients, key: address:port */
    private final LinkedHashMap<String, StandInClient> m_Clients = new LinkedHashMap<String, StandInClient>();
    private final Object m_SyncSend = new Object();
    private volatile boolean m_SendedReportProject = false;

    public static void main(String[] p_Args) throws Exception {
        if (p_Args.length != 3) {
            System.out.println("usage: java -cp target/classes stubs/SPIT_ServerStandIn.java PORT LOGIN PASSWORD");
            System.exit(1);
        }
        SPIT_ServerStandIn o_Server = new SPIT_ServerStandIn(Integer.parseInt(p_Args[0]), p_Args[1], p_Args[2]);
        new Thread(o_Server::runReceive, "StandInReceive").start();
        o_Server.readCommands();
    }

    public SPIT_ServerStandIn(int p_Port, String p_LoginName, String p_LoginPassword) throws IOException {
        m_LoginName = p_LoginName;
        m_LoginPassword = p_LoginPassword;
        m_DatagramSocket = new DatagramSocket(p_Port, InetAddress.getLoopbackAddress());

        SPITRemote.setSPIT_ServerInterface(this);

        SPIT_Type_Interface o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(UUID.randomUUID().toString(), "StandIn", "StandInLight", false);
        SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
        SPITRemote.addRemoteSPIT_Object(SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, UUID.randomUUID().toString(), "StandInLamp", SPIT_Message.VALUEUSE_INRANGE));

        System.out.println("SPIT_ServerStandIn " + m_ID + " on " + m_DatagramSocket.getLocalSocketAddress()
                + ", commands: run, play NAME VALUE, status NAME VALUE, remove NAME, watchdog, close, disconnect, quit");
    }

    //------------ SPIT_ServerInterface ----------------------------------------
    public int getSPIT_ClientInterfaceCount() {
        synchronized (m_Clients) {
            return m_Clients.size();
        }
    }

    public boolean sendedReportProject() {
        return m_SendedReportProject;
    }

    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message) {
        boolean boolSent = true;
        for (StandInClient o_Client : getClients()) {
            boolSent &= o_Client.sendSPIT_Message(p_SPIT_Message);
        }
        return boolSent;
    }

    private ArrayList<StandInClient> getClients() {
        synchronized (m_Clients) {
            return new ArrayList<StandInClient>(m_Clients.values());
        }
    }

    private void removeClient(String p_Key) {
        synchronized (m_Clients) {
            if (m_Clients.remove(p_Key) != null) {
                System.out.println("   client " + p_Key + " dropped");
            }
        }
    }

    private static ArrayList<SPIT_Object_Interface> getObjects() {
        ArrayList<SPIT_Object_Interface> o_Objects = new ArrayList<SPIT_Object_Interface>();
        for (int intObject = 0; intObject < SPITRemote.getRemoteSPIT_ObjectCount(); intObject++) {
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(intObject);
            if (o_SPIT_Object_Interface != null) {
                o_Objects.add(o_SPIT_Object_Interface);
            }
        }
        return o_Objects;
    }

    //------------ receiving ---------------------------------------------------
    private void runReceive() {
        byte[] o_Bytes = new byte[1024];

        while (m_DatagramSocket.isClosed() == false) {
            DatagramPacket o_DatagramPacket = new DatagramPacket(o_Bytes, o_Bytes.length);
            try {
                m_DatagramSocket.receive(o_DatagramPacket);
            } catch (IOException e) {
                return;
            }

            String stringKey = o_DatagramPacket.getAddress().getHostAddress() + ":" + o_DatagramPacket.getPort();
            try {
                parseSPIT_Message(new SPIT_Message(Arrays.copyOf(o_Bytes, o_DatagramPacket.getLength())), stringKey, o_DatagramPacket);
            } catch (RuntimeException e) {
                System.out.println("   error on message from " + stringKey + ": " + e);
            }
        }
    }

    private void parseSPIT_Message(SPIT_Message p_SPIT_Message, String p_Key, DatagramPacket p_DatagramPacket) {
        SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();

        if (o_OPPart == null) {
            System.out.println("<- " + p_Key + " message not readable");
            return;
        }
        System.out.println("<- " + p_Key + " " + describe(o_OPPart));
        if (o_OPPart instanceof SPIT_Message.Connect o_Connect) {
            parseConnect(o_Connect, p_Key, p_DatagramPacket);
            return;
        }

        StandInClient o_Client;
        synchronized (m_Clients) {
            o_Client = m_Clients.get(p_Key);
        }

        if (o_Client == null) {
            System.out.println("   not a connected client, ignored");
        } else if (o_OPPart instanceof SPIT_Message.Watchdog) {
            o_Client.sendSPIT_Message(SPIT_Message.createWatchdogAnswer());
        } else if (o_OPPart instanceof SPIT_Message.Disconnect) {
            removeClient(p_Key);
        } else if (o_OPPart instanceof SPIT_Message.ReportSPITProject) {
            o_Client.sendSPIT_Message(SPIT_Message.createRequestProjectTransfer());
        } else if (o_OPPart instanceof SPIT_Message.RequestProjectTransfer) {
            sendProjectTransfer(o_Client);
        } else if (o_OPPart instanceof SPIT_Message.ReportSPITType o_ReportSPITType) {
            SPITRemote.parseRemoteSPIT_Type(o_ReportSPITType);
        } else if (o_OPPart instanceof SPIT_Message.ReportSPITObject o_ReportSPITObject) {
            SPITRemote.parseRemoteSPIT_Object(o_ReportSPITObject);
        } else if (o_OPPart instanceof SPIT_Message.RemoveSPITType o_RemoveSPITType) {
            SPITRemote.removeRemoteSPIT_Type(SPITRemote.getRemoteSPIT_Type(o_RemoveSPITType.getID()));
        } else if (o_OPPart instanceof SPIT_Message.RemoveSPITObject o_RemoveSPITObject) {
            SPITRemote.removeRemoteSPIT_Object(SPITRemote.getRemoteSPIT_Object(o_RemoveSPITObject.getID()));
        } else if (o_OPPart instanceof SPIT_Message.CloseSPITProject) {
            closeClientProject();
        } else if (o_OPPart instanceof SPIT_Message.PlaySPITObject o_PlaySPITObject) {
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_PlaySPITObject.getID());
            if ((o_SPIT_Object_Interface != null) && o_SPIT_Object_Interface.getServerRemote()) {
                System.out.println("   PLAYED " + o_SPIT_Object_Interface.getName() + " value " + o_PlaySPITObject.getValue()
                        + " valueflag " + o_PlaySPITObject.getValueFlag());
            }
        }
    }

    private void parseConnect(SPIT_Message.Connect p_Connect, String p_Key, DatagramPacket p_DatagramPacket) {
        StandInClient o_Client = new StandInClient(p_Key, p_DatagramPacket.getAddress(), p_DatagramPacket.getPort(), p_Connect);
        boolean boolOK = m_LoginName.equals(p_Connect.getLoginName()) && m_LoginPassword.equals(p_Connect.getLoginPassword());

        o_Client.sendSPIT_Message(SPIT_Message.createConnectAnswer(boolOK, InetAddress.getLoopbackAddress().getHostName(), "SPIT_ServerStandIn", m_StepTime));

        if (boolOK == false) {
            System.out.println("   login refused, client not kept");
            return;
        }

        synchronized (m_Clients) {
            m_Clients.put(p_Key, o_Client);
        }
        o_Client.sendSPIT_Message(SPIT_Message.createReportSPITProject(m_ProjectID, m_ProjectName, m_FramesPerSecond));
        m_SendedReportProject = true;
    }

    private void sendProjectTransfer(StandInClient p_Client) {
        p_Client.sendSPIT_Message(SPIT_Message.createStartProjectTransfer());
        for (int intType = 0; intType < SPITRemote.getRemoteSPIT_TypeCount(); intType++) {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(intType);
            if (o_SPIT_Type_Interface != null) {
                p_Client.sendSPIT_Message(SPIT_Message.createReportSPITType(o_SPIT_Type_Interface));
            }
        }
        for (SPIT_Object_Interface o_SPIT_Object_Interface : getObjects()) {
            p_Client.sendSPIT_Message(SPIT_Message.createReportSPITObject(o_SPIT_Object_Interface));
        }
        p_Client.sendSPIT_Message(SPIT_Message.createEndProjectTransfer());
    }

    private void closeClientProject() {
        for (SPIT_Object_Interface o_SPIT_Object_Interface : getObjects()) {
            if (o_SPIT_Object_Interface.getServerRemote() == false) {
                SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
            }
        }
        for (int intType = SPITRemote.getRemoteSPIT_TypeCount() - 1; intType >= 0; intType--) {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(intType);
            if ((o_SPIT_Type_Interface != null) && (o_SPIT_Type_Interface.getServerRemote() == false)) {
                SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);
            }
        }
    }

    //------------ commands ----------------------------------------------------
    private void readCommands() throws IOException {
        BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(System.in));
        String stringLine;
        while ((stringLine = o_BufferedReader.readLine()) != null) {
            try {
                runCommand(stringLine.trim().split("\\s+"));
            } catch (NumberFormatException | InterruptedException e) {
                System.out.println("   bad command: " + stringLine);
            }
        }
        System.out.println("   standard input closed, serving until killed");
    }

    private void runCommand(String[] p_Words) throws InterruptedException {
        String stringCommand = p_Words[0];
        SPIT_Object_Interface o_SPIT_Object_Interface = null;

        if ((p_Words.length >= 2) && (stringCommand.equals("play") || stringCommand.equals("status") || stringCommand.equals("remove"))) {
            for (SPIT_Object_Interface o_Object : getObjects()) {
                if (p_Words[1].equals(o_Object.getName())) {
                    o_SPIT_Object_Interface = o_Object;
                }
            }
            if (o_SPIT_Object_Interface == null) {
                System.out.println("   unknown object " + p_Words[1]);
                return;
            }
        }

        if (stringCommand.equals("run")) {
            runMainPlayer();
        } else if (stringCommand.equals("play") && (p_Words.length == 3)) {
            int intValue = Integer.parseInt(p_Words[2]);
            for (StandInClient o_Client : getClients()) {
                SPITRemote.playClientRemoteSPIT_Object(o_Client, o_SPIT_Object_Interface, intValue);
            }
        } else if (stringCommand.equals("status") && (p_Words.length == 3)) {
            SPIT_Message.ReportPlayStatus o_ReportPlayStatus = new SPIT_Message.ReportPlayStatus();
            o_ReportPlayStatus.setID(o_SPIT_Object_Interface.getID());
            o_ReportPlayStatus.setFrameInsideObject(0);
            o_ReportPlayStatus.setValue(Integer.parseInt(p_Words[2]));
            sendSPIT_Message(new SPIT_Message(o_ReportPlayStatus));
        } else if (stringCommand.equals("remove") && (p_Words.length == 2)) {
            sendSPIT_Message(SPIT_Message.createRemoveSPITObject(o_SPIT_Object_Interface.getID()));
        } else if (stringCommand.equals("watchdog")) {
            sendSPIT_Message(SPIT_Message.createWatchdog());
        } else if (stringCommand.equals("close")) {
            sendSPIT_Message(SPIT_Message.createCloseSPITProject(m_ProjectID));
        } else if (stringCommand.equals("disconnect")) {
            sendSPIT_Message(SPIT_Message.createDisconnect());
        } else if (stringCommand.equals("quit")) {
            m_DatagramSocket.close();
            System.exit(0);
        } else if (stringCommand.length() > 0) {
            System.out.println("   unknown command: " + String.join(" ", p_Words));
        }
    }

    /* plays the stored objects once as the main player, one step every m_StepTime ms */
    private void runMainPlayer() throws InterruptedException {
        ArrayList<SPIT_Object_Interface> o_Objects = getObjects();
        long longEnd = 0;
        for (SPIT_Object_Interface o_SPIT_Object_Interface : o_Objects) {
            longEnd = Math.max(longEnd, o_SPIT_Object_Interface.getFrameStart() + o_SPIT_Object_Interface.getFrameLength());
        }

        for (long longFrame = 0; longFrame <= longEnd; longFrame++) {
            sendSPIT_Message(SPIT_Message.createPlaySPITStart(m_ID, "StandInMain", SPIT_Message.PLAYERTYPE_MAIN, true, longFrame));
            for (SPIT_Object_Interface o_SPIT_Object_Interface : o_Objects) {
                long longStart = o_SPIT_Object_Interface.getFrameStart();
                if ((longStart <= longFrame) && (longFrame < longStart + o_SPIT_Object_Interface.getFrameLength())) {
                    sendSPIT_Message(SPIT_Message.createPlaySPITObject(m_ID, o_SPIT_Object_Interface.getID(), longFrame - longStart, false, 1000000, SPIT_Message.VALUEFLAG_DIRECT));
                }
            }
            sendSPIT_Message(SPIT_Message.createPlaySPITEnd(m_ID));
            Thread.sleep(m_StepTime);
        }
    }

    private static String describe(SPIT_Message.OPPart p_OPPart) {
        String stringText = p_OPPart.getClass().getSimpleName();

        if (p_OPPart instanceof SPIT_Message.Connect o_Connect) {
            stringText += " client " + o_Connect.getClientName() + " login " + o_Connect.getLoginName();
        } else if (p_OPPart instanceof SPIT_Message.ConnectAnswer o_ConnectAnswer) {
            stringText += " connected " + o_ConnectAnswer.getConnected() + " steptime " + o_ConnectAnswer.getStepTime();
        } else if (p_OPPart instanceof SPIT_Message.ReportSPITProject o_ReportSPITProject) {
            stringText += " '" + o_ReportSPITProject.getProjectName() + "' " + o_ReportSPITProject.getProjectID() + " fps " + o_ReportSPITProject.getFramesPerSecond();
        } else if (p_OPPart instanceof SPIT_Message.ReportSPITType o_ReportSPITType) {
            stringText += " " + o_ReportSPITType.getName() + " " + o_ReportSPITType.getID();
        } else if (p_OPPart instanceof SPIT_Message.ReportSPITObject o_ReportSPITObject) {
            stringText += " " + o_ReportSPITObject.getName() + " " + o_ReportSPITObject.getID()
                    + " start " + o_ReportSPITObject.getFrameStart() + " length " + o_ReportSPITObject.getFrameLength();
        } else if (p_OPPart instanceof SPIT_Message.RemoveSPITType o_RemoveSPITType) {
            stringText += " " + o_RemoveSPITType.getID();
        } else if (p_OPPart instanceof SPIT_Message.RemoveSPITObject o_RemoveSPITObject) {
            stringText += " " + o_RemoveSPITObject.getID();
        } else if (p_OPPart instanceof SPIT_Message.CloseSPITProject o_CloseSPITProject) {
            stringText += " " + o_CloseSPITProject.getProjectID();
        } else if (p_OPPart instanceof SPIT_Message.PlaySPITStart o_PlaySPITStart) {
            stringText += " player " + o_PlaySPITStart.getPlayerName() + " type " + o_PlaySPITStart.getPlayerType()
                    + " running " + o_PlaySPITStart.getPlayerIsRunning() + " frame " + o_PlaySPITStart.getTime();
        } else if (p_OPPart instanceof SPIT_Message.PlaySPITObject o_PlaySPITObject) {
            stringText += " " + o_PlaySPITObject.getID() + " inside " + o_PlaySPITObject.getFrameInsideObject()
                    + " value " + o_PlaySPITObject.getValue() + " valueflag " + o_PlaySPITObject.getValueFlag();
        } else if (p_OPPart instanceof SPIT_Message.ReportPlayStatus o_ReportPlayStatus) {
            stringText += " " + o_ReportPlayStatus.getID() + " inside " + o_ReportPlayStatus.getFrameInsideObject() + " value " + o_ReportPlayStatus.getValue();
        }
        return stringText;
    }

    //------------ one connected client ----------------------------------------
    private class StandInClient implements SPIT_ClientInterface {

        private final String m_Key;
        private final InetAddress m_InetAddress;
        private final int m_Port;
        private final SPIT_Message.Connect m_Connect;

        StandInClient(String p_Key, InetAddress p_InetAddress, int p_Port, SPIT_Message.Connect p_Connect) {
            m_Key = p_Key;
            m_InetAddress = p_InetAddress;
            m_Port = p_Port;
            m_Connect = p_Connect;
        }

        public String getID() { return m_Connect.getClientID(); }
        public String getName() { return m_Connect.getClientName(); }
        public String getClientComputerName() { return m_Connect.getClientComputerName(); }
        public int getServerFramesPerSecond() { return m_FramesPerSecond; }

        public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message) {
            if ((p_SPIT_Message == null) || (p_SPIT_Message.getHeader() == null)) {
                return false;
            }

            /* play messages come from a shared pool: set the header and send in one go */
            synchronized (m_SyncSend) {
                p_SPIT_Message.getHeader().setServerID(m_ID);
                p_SPIT_Message.getHeader().setClientID(getID());
                byte[] o_Bytes = p_SPIT_Message.getMessageBytes();
                if (o_Bytes == null) {
                    System.out.println("   message not writable: " + describe(p_SPIT_Message.getOPPart()));
                    return false;
                }
                try {
                    m_DatagramSocket.send(new DatagramPacket(o_Bytes, o_Bytes.length, m_InetAddress, m_Port));
                } catch (IOException e) {
                    System.out.println("   send to " + m_Key + " failed: " + e.getMessage());
                    return false;
                }
                System.out.println("-> " + m_Key + " " + describe(p_SPIT_Message.getOPPart()));
            }
            return true;
        }

        public void watchdogMissed() {
            removeClient(m_Key);
        }
    }

}
